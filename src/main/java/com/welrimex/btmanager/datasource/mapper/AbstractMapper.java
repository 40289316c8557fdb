/*
 * Defines the two-way conversion between domain models and persistence objects, with list helpers
 * that map element by element through the subclass's single-object methods.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.dao.DaoBaseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMapper <M extends BaseModel, D extends DaoBaseObject> {


    public abstract M toModel(D dao);
    public abstract D toDao(M model);

    public List<D> toDaoList(List<M> modelList) {
        // A null list yields an empty, unmodifiable list rather than null, so callers can iterate
        // without a check.
        if (modelList == null) {
            return Collections.emptyList();
        }

        List<D> daoList = new ArrayList<>();
        for (M model : modelList) {
            D dao = toDao(model);
            // Elements the subclass maps to null are dropped, so the result can be shorter than
            // the input; order is otherwise kept.
            if (dao != null) {
                daoList.add(dao);
            }
        }

        return daoList;

    }

    public List<M> toModelList(List<D> daoList) {
        if (daoList == null) {
            return Collections.emptyList();
        }

        List<M> modelList = new ArrayList<>();
        for (D dao : daoList) {
            M model = toModel(dao);
            if (model != null) {
                modelList.add(model);
            }
        }

        return modelList;
    }
}
