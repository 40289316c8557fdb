/*
 * Holds one news item as three Strings (title, type, body) and two Integers (day, objectId), each
 * stored and returned through a plain setter and getter with no checks.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of News.
 */
public class NewsDao extends DaoBaseObject {

    private String title;
    private String type;
    private String body;
    private Integer day;
    /**
     * A bare Integer rather than a typed reference, so nothing here says which kind of object it
     * points at. It stays null until set.
     */
    private Integer objectId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }
}
