package com.welrimex.btmanager.domain.callback;

/**
 * Told on the UI thread how a background action ended.
 */
public interface CallbackAction {

    void onResultOk();

    void onError(String errorMessage);
}
