package com.welrimex.btmanager.domain.callback;

/**
 * Receives on the UI thread the result of a background action.
 */
public interface CallbackObjectAction<T> {

    void onResultOk(T result);
}
