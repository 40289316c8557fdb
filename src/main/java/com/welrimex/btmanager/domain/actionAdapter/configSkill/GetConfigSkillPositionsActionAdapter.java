/*
 * Exposes the skill configuration positions to callers that hold only a Context, by building a
 * game-data repository once and returning its position list unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.configSkill;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryConfigSkillImpl;
import com.welrimex.btmanager.gameDomain.repository.RepositoryConfigSkill;

import java.util.List;

public class GetConfigSkillPositionsActionAdapter {
    private final RepositoryConfigSkill repositoryConfigSkill;

    public GetConfigSkillPositionsActionAdapter(Context context) {
        repositoryConfigSkill = new RepositoryConfigSkillImpl(context);
    }

    public List<Integer> getConfigSkillPositions() {
        return repositoryConfigSkill.getPositions();
    }
}
