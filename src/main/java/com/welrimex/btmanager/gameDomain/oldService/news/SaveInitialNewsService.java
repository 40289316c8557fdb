/*
 * Contract with one no-argument operation that stores the starting news.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

public interface SaveInitialNewsService {

	void saveInitialNews();

}
