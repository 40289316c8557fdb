package com.welrimex.dao;

/**
 * Base of every stored row: the row id plus the query template fields. When an object is passed
 * to BlankDaoManager as a filter, customSelect, customFrom and customWhere replace or extend the
 * generated SELECT, FROM and WHERE parts, and orderBy with the order type builds ORDER BY. Only
 * the id is a column; the template fields are never stored.
 */
public class DaoBaseObject {

    private static final String ORDER_TYPE_ASC = "ASC";
    private static final String ORDER_TYPE_DESC = "DESC";

    public String customSelect;
    public String customFrom;
    /**
     * Appended after the filters of the non-null fields, so it may end with GROUP BY.
     */
    public String customWhere;
    public String orderBy;

    private Integer id;
    private String orderType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The order type is written after orderBy, so it applies to its last key only.
     */
    public void setOrderTypeAsc() {
        this.orderType = ORDER_TYPE_ASC;
    }

    public void setOrderTypeDesc() {
        this.orderType = ORDER_TYPE_DESC;
    }

    public String getOrderType() {
        return orderType;
    }
}
