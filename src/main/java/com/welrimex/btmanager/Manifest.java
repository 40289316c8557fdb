package com.welrimex.btmanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name; its prefix matches APPLICATION_ID in BuildConfig.
         */
        public static final String C2D_MESSAGE="com.welrimex.basketManagerFree.permission.C2D_MESSAGE";
    }
}
