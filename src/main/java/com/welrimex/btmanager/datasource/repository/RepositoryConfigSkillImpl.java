/*
 * Serves skill configuration rows from a lazy in-memory cache and writes lists through
 * BlankDaoManager. The skill list and the positions list derived from it are both static, so every
 * instance shares them. Reads fill them from storage on first use through loadConfigSkills.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.ConfigSkillMapper;
import com.welrimex.btmanager.datasource.model.ConfigSkillDao;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.repository.RepositoryConfigSkill;

import java.util.ArrayList;
import java.util.List;

public class RepositoryConfigSkillImpl implements RepositoryConfigSkill {

    /**
     * Shared by all instances and refilled from storage only while null or empty; save does not
     * change it.
     */
    private static List<ConfigSkill> configSkillList;
    private static List<Integer> positions;
    private final Context context;
    private final ConfigSkillMapper mapper;

    public RepositoryConfigSkillImpl(Context context) {
        this(context, new ConfigSkillMapper());
    }

    public RepositoryConfigSkillImpl(Context context, ConfigSkillMapper configSkillMapper) {
        this.context = context;
        this.mapper = configSkillMapper;
    }

    @Override
    public ConfigSkill getByPosition(Integer position) {
        loadConfigSkills();
        // Linear scan that returns the first skill whose position matches, or null when none does.
        for (ConfigSkill configSkill : configSkillList) {
            if (configSkill.getPosition() == position) {
                return configSkill;
            }
        }

        return null;
    }

    @Override
    public List<ConfigSkill> getAll() {
        loadConfigSkills();
        // Returns the cached list object itself, not a copy.
        return configSkillList;
    }

    @Override
    public void save(List<ConfigSkill> configSkillList) {
        if (configSkillList != null && !configSkillList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            daoManager.saveOrUpdate(mapper.toDaoList(configSkillList));
        }
    }

    @Override
    public List<Integer> getPositions() {
        // Built once from the cached skills in list order. An empty result is rebuilt on the next
        // call.
        if (positions == null || positions.isEmpty()) {
            loadConfigSkills();
            positions = new ArrayList<>();
            for (ConfigSkill configSkill : configSkillList) {
                positions.add(configSkill.getPosition());
            }
        }
        return positions;
    }

    private void loadConfigSkills() {
        // A table with no rows leaves the cache empty, so each later read queries storage again.
        if (configSkillList == null || configSkillList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            configSkillList = mapper.toModelList(daoManager.getAll(new ConfigSkillDao()));
        }
    }
}
