package com.welrimex.btmanager.gameDomain.model.base;

/**
 * Superclass of the models saved with a database id. Two models are equal when they are of the
 * same class and hold the same non-null id, so a copy loaded or mapped again (for example an
 * id-only lineup player) finds the full instance in a list through contains, indexOf or remove.
 * Models without an id are equal only to themselves.
 */
public class BaseModel {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || id == null) {
            return false;
        }
        return id.equals(((BaseModel) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
