/*
 * Saves news singly or in batches, lists news for a current day, and deletes all.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

public interface NewsDataSource {

    void save(News news);

    void save(List<News> news);

    List<News> getAll(int currentDay);

    void deleteAll();
}
