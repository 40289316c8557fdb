/*
 * Saves and reads the legend list through BlankDaoManager, mapping between Legend and LegendDao in
 * bulk in both directions.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.LegendMapper;
import com.welrimex.btmanager.datasource.model.LegendDao;
import com.welrimex.btmanager.gameDomain.model.Legend;
import com.welrimex.btmanager.gameDomain.repository.RepositoryLegend;

import java.util.List;

public class RepositoryLegendImpl implements RepositoryLegend {

    private final Context context;
    private final LegendMapper mapper;

    public RepositoryLegendImpl(Context context) {
        this(context, new LegendMapper());
    }

    public RepositoryLegendImpl(Context context, LegendMapper legendMapper) {
        this.context = context;
        this.mapper = legendMapper;
    }

    @Override
    public void save(List<Legend> legendList) {
        // Null or empty lists are ignored, so no database helper is created for them.
        if (legendList != null && !legendList.isEmpty()) {
            BlankDaoManager blankDaoManager = new BlankDaoManager(context);
            blankDaoManager.saveOrUpdate(mapper.toDaoList(legendList));
        }
    }

    @Override
    public List<Legend> getLegends() {
        LegendDao legendDao = new LegendDao();
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        // getAll takes a blank LegendDao as its example, and the result is mapped in the order
        // BlankDaoManager returns it.
        return mapper.toModelList(blankDaoManager.getAll(legendDao));
    }
}
