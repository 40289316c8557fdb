/*
 * Reads the news for a given game day straight from the news data source, without an action layer;
 * the day number is forwarded unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.news;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.repository.NewsDataSource;

import java.util.List;

public class GetAllNewsActionAdapter {

    private final NewsDataSource newsDataSource;

    public GetAllNewsActionAdapter(Context context) {
        this.newsDataSource = new NewsDataSourceImpl(context);
    }

    public List<News> getAllNews(int currentDay) {
        return newsDataSource.getAll(currentDay);
    }
}
