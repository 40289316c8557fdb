/*
 * Declares three ways to obtain a list of Classification entries: with no input, from a supplied
 * team list, or filtered by a conference string.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface GetClassificationService {

    List<Classification> getClassification();

    List<Classification> getClassification(List<Team> teams);

    List<Classification> getClassificationByConference(String conference);
}
