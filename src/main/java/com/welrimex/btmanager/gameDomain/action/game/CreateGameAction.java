/*
 * Builds a new saved game from a CreateGameJson by running the initial-save services in a fixed
 * order: the game record, skill configuration, teams, draft rounds, legends, players, then news.
 * The draft-round and news services receive nothing from the json. If any step throws
 * AppDomainException, the game record returned by the first step is deleted and the same exception
 * is rethrown to the caller. Other exception types pass through the catch untouched, so no delete
 * happens for them.
 */
package com.welrimex.btmanager.gameDomain.action.game;

import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SaveInitialDraftRoundsService;
import com.welrimex.btmanager.gameDomain.oldService.game.SaveInitialGameService;
import com.welrimex.btmanager.gameDomain.oldService.legend.SaveInitialLegendsService;
import com.welrimex.btmanager.gameDomain.oldService.news.SaveInitialNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.team.SaveInitialTeamsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class CreateGameAction {

    private final AllRepositories allRepositories;
    private final SaveInitialGameService saveInitialGameService;
    private final SaveInitialConfigSkillsService saveInitialConfigSkillsService;
    private final SaveInitialTeamsService saveInitialTeamsService;
    private final SaveInitialDraftRoundsService saveInitialDraftRoundsService;
    private final SaveInitialPlayersService saveInitialPlayersService;
    private final SaveInitialNewsService saveInitialNewsService;
    private final SaveInitialLegendsService saveInitialLegendsService;

    public CreateGameAction(AllRepositories allRepositories,
                            SaveInitialGameService saveInitialGameService,
                            SaveInitialConfigSkillsService saveInitialConfigSkillsService,
                            SaveInitialTeamsService saveInitialTeamsService,
                            SaveInitialDraftRoundsService saveInitialDraftRoundsService,
                            SaveInitialPlayersService saveInitialPlayersService,
                            SaveInitialNewsService saveInitialNewsService,
                            SaveInitialLegendsService saveInitialLegendsService) {
        this.allRepositories = allRepositories;
        this.saveInitialGameService = saveInitialGameService;
        this.saveInitialConfigSkillsService = saveInitialConfigSkillsService;
        this.saveInitialTeamsService = saveInitialTeamsService;
        this.saveInitialDraftRoundsService = saveInitialDraftRoundsService;
        this.saveInitialPlayersService = saveInitialPlayersService;
        this.saveInitialNewsService = saveInitialNewsService;
        this.saveInitialLegendsService = saveInitialLegendsService;
    }

    public void createGame(CreateGameJson createGameJson) throws AppDomainException {
        // This stays null if saveInitialGame itself throws, so in that case the catch passes null
        // to delete.
        Game game = null;
        try {
            // This is the only step whose result is kept. It is what the catch deletes when a
            // later step fails.
            game = saveInitialGameService.saveInitialGame(createGameJson.getGames());
            saveInitialConfigSkillsService.saveInitialConfigSkills(createGameJson.getConfigSkills());
            // Teams are saved before the draft-round step, which receives no arguments of its own.
            saveInitialTeamsService.saveInitialTeams(createGameJson.getTeams());
            saveInitialDraftRoundsService.saveInitialDraftRounds();
            saveInitialLegendsService.saveInitialLegends(createGameJson.getLegends());
            saveInitialPlayersService.saveInitialPlayers(createGameJson.getPlayers());
            saveInitialNewsService.saveInitialNews();
        } catch (AppDomainException e) {
            // Only the game record is deleted here. Nothing in this method removes what the later
            // services saved before the failure.
            allRepositories.getRepositoryGame().delete(game);
            throw e;
        }
    }

}
