/*
 * Checks a one-element list of game settings and, when every check passes, builds and stores a new
 * Game from it. saveInitialGame runs the validators in a fixed order. Each validator throws its
 * own domain exception on the first broken rule, so nothing is saved for bad input. createGame
 * then copies the settings through toGame, adds the start-of-game defaults and saves the instance
 * through the game repository before returning that same object.
 */
package com.welrimex.btmanager.gameDomain.oldService.game.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.GameJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.GameModeException;
import com.welrimex.btmanager.gameDomain.exception.GameModifierEnergyDivisorException;
import com.welrimex.btmanager.gameDomain.exception.GameModifierSkillDefense1DivisorException;
import com.welrimex.btmanager.gameDomain.exception.GameNameException;
import com.welrimex.btmanager.gameDomain.exception.GameNumOfRegularLeagueMatchesException;
import com.welrimex.btmanager.gameDomain.exception.GameOneElementInListException;
import com.welrimex.btmanager.gameDomain.exception.GameSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.GameUseYouthTeamException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.oldService.game.SaveInitialGameService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SaveInitialGameServiceImpl implements SaveInitialGameService {

    /**
     * Written as the user team short name of every new game, together with gmMustSelectTeam set to
     * true.
     */
    public static final String PENDING_TO_SELECT = " ? ";
    private final AllRepositories allRepositories;

    public SaveInitialGameServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    /**
     * validateExistsOnlyOneGame has to run first, because getCurrentConfigGame reads index 0 with
     * no checks of its own and the later validators assume a non-null element. Only the first
     * failing check is reported: a game with an empty name and an odd match count fails with
     * GameNameException alone.
     */
    @Override
    public Game saveInitialGame(List<GameJson> gameJsonList) throws AppDomainException {
        //Validar sólo que me llega un elemento.
        validateExistsOnlyOneGame(gameJsonList);
        //Obtener el elemento.
        GameJson gameJson = getCurrentConfigGame(gameJsonList);
        //Validar el nombre del juego y el modo.
        validateNameAndMode(gameJson);
        //Validar ModifierEnergyDivider.
        validateModifierEnergyDivider(gameJson);
        //Validar ModifierSkillDefense1Divisor
        validateModifierSkillDefense1Divisor(gameJson);
        //Validar usar o no Canteranos
        validateUseYouthTeam(gameJson);
        //Validar que NumOfRegularLeagueMatches, si existe, sea par
        validateNumOfRegularLeagueMatches(gameJson);
        //Validar salaryCapMin < salaryCapMax.
        validateSalaryCap(gameJson);
        //Crear el juego.
        return createGame(gameJson);
    }

    /**
     * The size test comes after the null test and before the element test, so a null or empty list
     * is rejected without reading index 0. A list of two valid games is rejected too.
     */
    private void validateExistsOnlyOneGame(List<GameJson> gameJsonList) throws GameOneElementInListException {
        if (gameJsonList == null || gameJsonList.size() != 1 || getCurrentConfigGame(gameJsonList) == null) {
            throw new GameOneElementInListException();
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so it relies on validateExistsOnlyOneGame
     * having passed first.
     */
    private GameJson getCurrentConfigGame(List<GameJson> gameJsonList) {
        return gameJsonList.get(0);
    }

    /**
     * Only null and the empty string are refused, so a name made of spaces passes. The mode is not
     * compared with any known mode here.
     */
    private void validateNameAndMode(GameJson gameJson) throws AppDomainException {
        //GameName.
        if (gameJson.getGameName() == null || gameJson.getGameName().isEmpty()) {
            throw new GameNameException();
        }
        //GameMode.
        if (gameJson.getGameMode() == null || gameJson.getGameMode().isEmpty()) {
            throw new GameModeException();
        }
    }

    /**
     * Accepts 5 to 15 inclusive: 5 and 15 pass, while 4 and 16 throw. Null throws before any
     * comparison, so the unboxing in the range tests never sees it.
     */
    private void validateModifierEnergyDivider(GameJson gameJson) throws GameModifierEnergyDivisorException {
        if (gameJson.getModifierEnergyDivisor() == null
                || gameJson.getModifierEnergyDivisor() < 5 || gameJson.getModifierEnergyDivisor() > 15) {
            throw new GameModifierEnergyDivisorException();
        }
    }

    /**
     * Follows the same 5 to 15 inclusive range and null rule as the energy divisor, reported with
     * its own exception.
     */
    private void validateModifierSkillDefense1Divisor(GameJson gameJson) throws GameModifierSkillDefense1DivisorException {
        if (gameJson.getModifierSkillDefense1Divisor() == null
                || gameJson.getModifierSkillDefense1Divisor() < 5 || gameJson.getModifierSkillDefense1Divisor() > 15) {
            throw new GameModifierSkillDefense1DivisorException();
        }
    }

    /**
     * Only presence is required; true and false are both accepted.
     */
    private void validateUseYouthTeam(GameJson gameJson) throws GameUseYouthTeamException {
        if (gameJson.getUseYouthTeam() == null) {
            throw new GameUseYouthTeamException();
        }
    }

    /**
     * Optional, so null passes. When set it must be even, since SaveInitialGameDaysServiceImpl
     * halves it into match days before mirroring them. For example 82 passes and 81 throws, 0
     * passes, and -3 throws because -3 % 2 is -1.
     */
    private void validateNumOfRegularLeagueMatches(GameJson gameJson) throws GameNumOfRegularLeagueMatchesException {
        if (gameJson.getNumOfRegularLeagueMatches() != null
                && gameJson.getNumOfRegularLeagueMatches() % 2 != 0) {
            throw new GameNumOfRegularLeagueMatchesException();
        }
    }

    /**
     * Both bounds are required and the minimum must be strictly lower: 100 and 200 pass, while 200
     * and 200 throw.
     */
    private void validateSalaryCap(GameJson gameJson) throws GameSalaryCapException {
        if (gameJson.getSalaryCapMin() == null || gameJson.getSalaryCapMax() == null
                || gameJson.getSalaryCapMin() >= gameJson.getSalaryCapMax()) {
            throw new GameSalaryCapException();
        }
    }

    /**
     * New games start at season 1, day 1, with zero development points, both gm values at 1 and a
     * pending team choice. All of these are set before the save, so the stored game already
     * carries them.
     */
    private Game createGame(GameJson gameJson) {
        //TODO mover el formato a constante y hacer util para obtener cadena representativa de una fecha.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Game game = toGame(gameJson);
        // Stamps the creation moment as text in day-month-year hour:minute:second form, using the
        // JVM default time zone; a new formatter is built on each call.
        game.setDatabase(sdf.format(new Date()));
        //temporada = 1
        game.setCurrentSeason(1);
        //día = 1
        game.setCurrentDay(1);
        //puntos de desarrollo = 0
        game.setDevelopmentPoints(0);
        //gmValue
        game.setGmValue(1);
        //gmTeamValue
        game.setGmTeamValue(1);
        //gmMustSelectTeam
        game.setGmMustSelectTeam(true);
        //userTeamShortName
        game.setUserTeamShortName(PENDING_TO_SELECT);
        allRepositories.getRepositoryGame().save(game);
        return game;
    }

    /**
     * Copies the request fields one for one. gameSource is not validated and may be null.
     * numOfRegularLeagueMatches stays null when the request leaves it out, which makes the day
     * scheduler keep every generated round.
     */
    private Game toGame(GameJson gameJson) {
        Game game = new Game();
        game.setName(gameJson.getGameName());
        game.setGameMode(gameJson.getGameMode());
        game.setGameSource(gameJson.getGameSource());
        game.setModifierEnergyDivisor(gameJson.getModifierEnergyDivisor());
        game.setModifierSkillDefense1Divisor(gameJson.getModifierSkillDefense1Divisor());
        game.setSalaryCapMin(gameJson.getSalaryCapMin());
        game.setSalaryCapMax(gameJson.getSalaryCapMax());
        game.setUseYouthTeam(gameJson.getUseYouthTeam());
        game.setNumOfRegularLeagueMatches(gameJson.getNumOfRegularLeagueMatches());
        return game;
    }

}
