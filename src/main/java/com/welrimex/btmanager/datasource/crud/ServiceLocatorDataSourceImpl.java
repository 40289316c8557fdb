package com.welrimex.btmanager.datasource.crud;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;

/**
 * Reports which sport and edition this build is by comparing the fixed THIS_PACKAGE value against
 * six package-name constants. Each sport check accepts both its free and pro names, while isPro
 * accepts only the three pro names. proPackage and getRosterId are built on the sport checks.
 */
public class ServiceLocatorDataSourceImpl implements ServiceLocatorDataSource {

	/**
	 * Prefix for the package names below. Joined with BASKET_PRO it gives
	 * "com.welrimex.basketManagerPro".
	 */
	public static final String BASE_PACKAGE = "com.welrimex.";

	private static final boolean DEBUG = false;

	/**
	 * This equals BASKET_FREE, so isBasket is true, while isFootball, isSoccer, isFootballOrSoccer
	 * and isPro are all false.
	 */
	private static final String THIS_PACKAGE = "basketManagerFree";

	public static final String BASKET_PRO = "basketManagerPro";
	public static final String FOOTBALL_PRO = "footballManagerPro";
	public static final String SOCCER_PRO = "soccerManagerPro";

	public static final String BASKET_FREE = "basketManagerFree";
	public static final String FOOTBALL_FREE = "footballManagerFree";
	public static final String SOCCER_FREE = "soccerManagerFree";

	public ServiceLocatorDataSourceImpl() {}

	@Override
	public boolean isDebug() {
		return DEBUG;
	}

	@Override
	public boolean isBasket() {
		return THIS_PACKAGE.equals(BASKET_FREE) 
				|| THIS_PACKAGE.equals(BASKET_PRO);
	}

	@Override
	public boolean isFootball() {
		return THIS_PACKAGE.equals(FOOTBALL_FREE) 
				|| THIS_PACKAGE.equals(FOOTBALL_PRO);
	}

	@Override
	public boolean isSoccer() {
		return THIS_PACKAGE.equals(SOCCER_FREE) 
				|| THIS_PACKAGE.equals(SOCCER_PRO);
	}

	@Override
	public boolean isFootballOrSoccer() {
		// True for any football or soccer name, whether free or pro.
		return isFootball() || isSoccer();
	}

	@Override
	public boolean isPro() {
		return THIS_PACKAGE.equals(BASKET_PRO) 
				|| THIS_PACKAGE.equals(FOOTBALL_PRO) 
				|| THIS_PACKAGE.equals(SOCCER_PRO);
	}

	@Override
	public String proPackage() {
		// Returns the Pro name even in a Pro build, and null only if THIS_PACKAGE matches no
		// sport. For the current flavour, BASE_PACKAGE plus this value is
		// "com.welrimex.basketManagerPro".
		if (isBasket()) {
			return BASKET_PRO;
		}
		if (isFootball()) {
			return FOOTBALL_PRO;
		}
		if (isSoccer()) {
			return SOCCER_PRO;
		}
		return null;
	}

	@Override
	public int getRosterId() {
		// Only soccer builds use soccerdata. Every other build, football included, falls back to
		// basketdata.
		if (isSoccer()) {
			return R.raw.soccerdata;
		}
		return R.raw.basketdata;
	}
}
