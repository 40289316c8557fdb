package com.welrimex.btmanager.domain.infrastructure;

import android.util.Log;

/**
 * Writes a caught exception to the device log, tagged with the class that caught it.
 */
public class LogError {

    public static void log(Class<?> source, Exception exception) {
        Log.e(source.getSimpleName(), String.valueOf(exception.getMessage()), exception);
    }
}
