package com.welrimex.btmanager.domain.callback;

import com.welrimex.btmanager.gameDomain.model.Match;

import java.util.List;

/**
 * Shows the user's results while days are being played.
 */
public interface CallbackShowMatchResults {

    /**
     * The won, tied and lost counts as one text.
     */
    void showTotalResult(String totalResult);

    /**
     * The user's matches played so far, newest first.
     */
    void showMatches(List<Match> matches);
}
