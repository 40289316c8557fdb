/*
 * Stores and lists news items by mapping News domain objects to NewsDao records field for field,
 * using a new BlankDaoManager for every call. getAll selects items dated before a given day
 * through a raw where clause. The single-item save copies the stored id back onto the caller's
 * object, which the list save does not do.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.NewsDao;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.repository.NewsDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsDataSourceImpl implements NewsDataSource {

	private final Context context;

	public NewsDataSourceImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<News> getAll(int currentDay) {
		NewsDao newsDao = new NewsDao();
		// The comparison is strict, so with currentDay 10 an item of day 9 is returned and an item
		// of day 10 is left out.
		newsDao.customWhere = "day < " + currentDay;
		// The newest day comes first, and id breaks ties within a day. The descending order type
		// is also set on the template.
		newsDao.orderBy = "day DESC, id";
		newsDao.setOrderTypeDesc();

		BlankDaoManager dm = new BlankDaoManager(context);
		return toNewsList(dm.getFiltered(newsDao));
	}

	@Override
	public void save(News news) {
		if (news == null) {
			return;
		}

		BlankDaoManager dm = new BlankDaoManager(context);
		NewsDao newsDao = toNewsDao(news);
		dm.saveOrUpdate(newsDao);
		// The id is read from the DAO after saveOrUpdate and written to the caller's News, so the
		// caller sees whatever id the record holds once it has been stored.
		news.setId(newsDao.getId());
	}

	@Override
	public void save(List<News> newsList) {
		if (newsList == null || newsList.isEmpty()) {
			return;
		}

		BlankDaoManager dm = new BlankDaoManager(context);
		// No ids are copied back here, so the News objects in the list keep the ids they had
		// before the call.
		dm.saveOrUpdate(toNewsDaoList(newsList));
	}

	@Override
	public void deleteAll() {
		BlankDaoManager dm = new BlankDaoManager(context);
		dm.deleteTable(new NewsDao());
	}

	/**
	 * A null list gives an immutable empty list, and null items are skipped, so the output can be
	 * shorter than the input.
	 */
	public static List<NewsDao> toNewsDaoList(List<News> newsList) {
		List<NewsDao> res;
		if (newsList == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<NewsDao>();
			for (News news : newsList) {
				NewsDao newsDao = toNewsDao(news);
				if (newsDao != null) {
					res.add(newsDao);
				}
			}
		}
		return res;
	}

	public static List<News> toNewsList(List<NewsDao> newsDaoList) {
		List<News> res;
		if (newsDaoList == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<News>();
			for (NewsDao newsDao : newsDaoList) {
				News news = toNews(newsDao);
				if (news != null) {
					res.add(news);
				}
			}
		}
		return res;
	}

	/**
	 * Copies six fields: id, title, type, body, day and objectId. toNewsDao copies the same six,
	 * so the two must change together.
	 */
	public static News toNews(NewsDao newsDao) {
		if (newsDao == null) {
			return null;
		}

		News news = new News();

		news.setId(newsDao.getId());
		news.setTitle(newsDao.getTitle());
		news.setType(newsDao.getType());
		news.setBody(newsDao.getBody());
		news.setDay(newsDao.getDay());
		news.setObjectId(newsDao.getObjectId());

		return news;
	}

	public static NewsDao toNewsDao(News news) {
		if (news == null) {
			return null;
		}

		NewsDao newsDao = new NewsDao();

		newsDao.setId(news.getId());
		newsDao.setTitle(news.getTitle());
		newsDao.setType(news.getType());
		newsDao.setBody(news.getBody());
		newsDao.setDay(news.getDay());
		newsDao.setObjectId(news.getObjectId());

		return newsDao;
	}
}
