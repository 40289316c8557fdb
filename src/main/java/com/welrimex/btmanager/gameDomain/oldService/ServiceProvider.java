/*
 * Wires the game's services by hand. Each provide method creates an implementation with new and
 * gets each collaborator by calling another provide method, passing the same AllRepositories down,
 * so the whole graph shares its repositories and its sport flag. Because every collaborator is
 * built fresh, one call builds a whole tree, and the same service type can appear in it several
 * times as distinct objects; state held inside one service object is not seen by the others.
 * Providers only call downward, with no cycle, so adding a collaborator that leads back to a
 * caller would recurse until StackOverflowError.
 */
package com.welrimex.btmanager.gameDomain.oldService;

import com.welrimex.btmanager.gameDomain.oldService.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.ValidateConfigSkillService;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.basket.ValidateConfigSkillServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.football.ValidateConfigSkillServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.impl.SaveInitialConfigSkillsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.InitDraftRoundValuesService;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SaveInitialDraftRoundsService;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.impl.InitDraftRoundValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.impl.SaveInitialDraftRoundsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.impl.SelectDraftRoundPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.oldService.game.SaveInitialGameService;
import com.welrimex.btmanager.gameDomain.oldService.game.impl.EndSeasonServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.game.impl.SaveInitialGameServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialPlayoffsGameDaysService;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.impl.SaveInitialGameDaysServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.impl.SaveInitialPlayoffsGameDaysServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.oldService.legend.SaveInitialLegendsService;
import com.welrimex.btmanager.gameDomain.oldService.legend.impl.GetLegendServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.legend.impl.SaveInitialLegendsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.FreeAgencyServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.GetSalaryServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.InitMatchResultService;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.oldService.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.match.basket.InitMatchResultServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.basket.PlayMatchServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.basket.RouletteServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.football.PlayMatchServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.football.RouletteServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.impl.PlayoffsManagerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.impl.UpdateLeagueByGameDayServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateGoodGameNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMarketNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.SaveInitialNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.basket.CreateGoodGameNewsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.basket.CreateMatchNewsBodyServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.football.CreateGoodGameNewsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.football.CreateMatchNewsBodyServiceFootbalImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.impl.CreateFinalLeagueNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.impl.CreateMarketNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.impl.CreateMatchNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.impl.SaveInitialNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.oldService.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerPositionsService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.basket.InitPlayerPositionsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.basket.UpdatePlayersByGameDayServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.football.InitPlayerPositionsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.football.UpdatePlayersByGameDayServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.CalculatePlayerAveragesServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.CalculatePlayerSimulationValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.EndLeagueServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.EvolutionPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.InitPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.SaveInitialPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.WaivePlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.InitStatisticsService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.basket.GetAllStatisticResultsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.statistics.basket.InitStatisticsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.statistics.football.GetAllStatisticResultsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.statistics.football.InitStatisticsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.AllStarService;
import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetPlayoffsService;
import com.welrimex.btmanager.gameDomain.oldService.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.oldService.team.NumOfPlayersInDraftService;
import com.welrimex.btmanager.gameDomain.oldService.team.NumberOfPlayoffsTeamsByConferenceService;
import com.welrimex.btmanager.gameDomain.oldService.team.RenewPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.team.SaveInitialTeamsService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.oldService.team.basket.AllowTiedResultsServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.basket.FindNecessaryPlayersPositionInTeamServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.basket.NumOfPlayersInDraftServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.basket.TacticServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.football.AllowTiedResultsServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.football.FindNecessaryPlayersPositionInTeamServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.football.NumOfPlayersInDraftServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.football.TacticServiceFootballImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.AllStarServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.GetClassificationServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.GetFinancesServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.GetPlayoffsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.InitTeamValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.LineupServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.NumberOfPlayoffsTeamsByConferenceServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.RenewPlayersServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.SaveInitialTeamsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.trade.OtherTradeService;
import com.welrimex.btmanager.gameDomain.oldService.trade.UserTradeService;
import com.welrimex.btmanager.gameDomain.oldService.trade.impl.OtherTradeServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.trade.impl.UserTradeServiceImpl;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Builds every service with its collaborators; nothing is cached, so each call gives new
 * instances. Where a sport has its own implementation, the basket one is used when the service
 * locator says isBasket(), otherwise the football one (soccer builds included). Only a basket
 * InitMatchResultService exists, so every sport uses it.
 */
public final class ServiceProvider {

    /**
     * Private constructor: the final class only holds static factory methods, so it is never
     * instantiated or extended.
     */
    private ServiceProvider() {
    }

    /**
     * Reads the sport flag again on every call instead of caching it, so one provide call can
     * check it several times. For example, provideSignPlayerService checks it three times: for its
     * own TacticService, and for the TacticService and the position-need service inside
     * FreeAgencyService. Services built after the flag changes follow the new sport.
     */
    private static boolean isBasket(AllRepositories allRepositories) {
        // A null allRepositories, or a null service locator data source, throws
        // NullPointerException here, before any service is built.
        return allRepositories.getServiceLocatorDataSource().isBasket();
    }

    /* ********************************* MARKET ********************************* */

    public static GetSalaryService provideGetSalaryService() {
        // Needs no repositories and has no sport variant. Many providers below create their own
        // copy through this method.
        return new GetSalaryServiceImpl();
    }

    /**
     * Gets a salary service, the sport's TacticService and the sport's service from
     * provideFindLessPlayersPositionInTeamService, along with the repositories.
     */
    public static FreeAgencyService provideFreeAgencyService(AllRepositories allRepositories) {
        return new FreeAgencyServiceImpl(allRepositories, provideGetSalaryService(),
                provideTacticService(allRepositories), provideFindLessPlayersPositionInTeamService(allRepositories));
    }

    /**
     * Builds a FreeAgencyService inside, and that service builds its own TacticService and
     * GetSalaryService. The finished SignPlayerService graph therefore holds two TacticService
     * objects and two GetSalaryService objects that are not shared.
     */
    public static SignPlayerService provideSignPlayerService(AllRepositories allRepositories) {
        return new SignPlayerServiceImpl(provideTacticService(allRepositories), provideGetSalaryService(),
                provideGetFinancesService(allRepositories), provideFreeAgencyService(allRepositories), allRepositories);
    }

    /* ********************************* TEAM ********************************* */

    public static TacticService provideTacticService(AllRepositories allRepositories) {
        // The sport switch that many providers below depend on, directly or through a
        // LineupService or a simulation values service. Changing this choice changes the tactic
        // behaviour of all of them.
        return isBasket(allRepositories) ? new TacticServiceBasketImpl() : new TacticServiceFootballImpl();
    }

    /**
     * The league game-day updater and the playoffs service both get their implementation through
     * this method, so they always follow the same sport.
     */
    public static AllowTiedResultsService provideAllowTiedResultsService(AllRepositories allRepositories) {
        return isBasket(allRepositories) ? new AllowTiedResultsServiceBasketImpl() : new AllowTiedResultsServiceFootballImpl();
    }

    /**
     * Returns a FindNecessaryPlayersPositionInTeamService. Unlike most sport switches here, both
     * variants take the repositories.
     */
    public static FindNecessaryPlayersPositionInTeamService provideFindLessPlayersPositionInTeamService(
            AllRepositories allRepositories) {
        return isBasket(allRepositories) ? new FindNecessaryPlayersPositionInTeamServiceBasketImpl(allRepositories)
                : new FindNecessaryPlayersPositionInTeamServiceFootballImpl(allRepositories);
    }

    /**
     * Combines the sport's TacticService with a CalculatePlayerSimulationValuesService that builds
     * a second TacticService of its own, so every LineupService holds two tactic objects of the
     * same sport.
     */
    public static LineupService provideLineupService(AllRepositories allRepositories) {
        return new LineupServiceImpl(provideTacticService(allRepositories),
                provideCalculatePlayerSimulationValuesService(allRepositories));
    }

    /**
     * Sport-independent. It is also built, as separate objects, inside SignPlayerService and
     * RenewPlayersService.
     */
    public static GetFinancesService provideGetFinancesService(AllRepositories allRepositories) {
        return new GetFinancesServiceImpl(allRepositories);
    }

    /**
     * The classification service gets the private, sport-independent counter of playoff teams per
     * conference. PlayoffsManagerService obtains its classification service through this method
     * too.
     */
    public static GetClassificationService provideGetClassificationService(AllRepositories allRepositories) {
        return new GetClassificationServiceImpl(provideNumberOfPlayoffsTeamsByConferenceService(), allRepositories);
    }

    /**
     * The playoffs service class is the same for both sports; the sport is chosen only through the
     * AllowTiedResultsService it receives.
     */
    public static GetPlayoffsService provideGetPlayoffService(AllRepositories allRepositories) {
        return new GetPlayoffsServiceImpl(provideAllowTiedResultsService(allRepositories), allRepositories);
    }

    /**
     * Pulls in the full statistics graph, whose tactic, statistics initialiser and game-day
     * updater are all sport-specific, plus one more TacticService of its own.
     */
    public static AllStarService provideAllStarService(AllRepositories allRepositories) {
        return new AllStarServiceImpl(allRepositories, provideGetAllStatisticsResultsService(allRepositories),
                provideTacticService(allRepositories));
    }

    /**
     * One of the largest graphs here. Besides a LineupService, it builds a full SignPlayerService
     * that contains a FreeAgencyService. Traced through: GetSalaryService is built once here, once
     * in SignPlayerService and once in FreeAgencyService, giving three objects; GetFinancesService
     * is built twice.
     */
    public static RenewPlayersService provideRenewPlayersService(AllRepositories allRepositories) {
        return new RenewPlayersServiceImpl(allRepositories, provideLineupService(allRepositories),
                provideGetSalaryService(), provideSignPlayerService(allRepositories),
                provideGetFinancesService(allRepositories));
    }

    /**
     * Saving the initial teams needs only the sport's TacticService and the repositories.
     */
    public static SaveInitialTeamsService provideSaveInitialTeamsService(AllRepositories allRepositories) {
        return new SaveInitialTeamsServiceImpl(provideTacticService(allRepositories), allRepositories);
    }

    /**
     * Private and free of repositories. Classification and playoff game-day saving each receive
     * their own instance through this method.
     */
    private static NumberOfPlayoffsTeamsByConferenceService provideNumberOfPlayoffsTeamsByConferenceService() {
        return new NumberOfPlayoffsTeamsByConferenceServiceImpl();
    }

    /**
     * Private, reached only from provideEndLeagueService and provideSaveInitialPlayersService,
     * which each get a separate instance.
     */
    private static InitTeamValuesService provideInitTeamValuesService(AllRepositories allRepositories) {
        // Created inline because no provide method returns an InitDraftRoundValuesService, so it
        // exists only inside an InitTeamValuesService.
        InitDraftRoundValuesService initDraftRoundValuesService = new InitDraftRoundValuesServiceImpl(allRepositories);
        return new InitTeamValuesServiceImpl(allRepositories, provideTacticService(allRepositories),
                initDraftRoundValuesService);
    }

    /**
     * Private sport switch, reached only when the initial players are saved.
     */
    private static NumOfPlayersInDraftService provideNumOfPlayersInDraftService(AllRepositories allRepositories) {
        return isBasket(allRepositories) ? new NumOfPlayersInDraftServiceBasketImpl()
                : new NumOfPlayersInDraftServiceFootballImpl();
    }

    /* ********************************* TRADE ********************************* */

    public static UserTradeService provideUserTradeService(AllRepositories allRepositories) {
        // Takes a LineupService, which already holds two TacticService objects, plus a
        // TacticService of its own, so a UserTradeService graph holds three tactic objects.
        return new UserTradeServiceImpl(allRepositories, provideLineupService(allRepositories),
                provideTacticService(allRepositories));
    }

    public static OtherTradeService provideOtherTradeService(AllRepositories allRepositories) {
        // Wraps a complete UserTradeService and adds waiving, salary, position-need, market news
        // and tactic collaborators. Of these, the position-need and tactic services follow the
        // sport flag.
        return new OtherTradeServiceImpl(provideUserTradeService(allRepositories),
                provideWaivePlayerService(allRepositories), provideGetSalaryService(),
                provideFindLessPlayersPositionInTeamService(allRepositories),
                provideCreateMarketNewsService(allRepositories), provideTacticService(allRepositories));
    }

    /* ********************************* PLAYER ********************************* */

    public static CalculatePlayerAveragesService provideCalculatePlayerAveragesService(AllRepositories allRepositories) {
        // Sport-independent and backed by the repositories. The evolution graph and the
        // init-player graph each build a separate instance.
        return new CalculatePlayerAveragesServiceImpl(allRepositories);
    }

    public static CalculatePlayerSimulationValuesService provideCalculatePlayerSimulationValuesService(
            AllRepositories allRepositories) {
        // The lineup and draft selection providers each get their own instance through this
        // method, each with its own TacticService.
        return new CalculatePlayerSimulationValuesServiceImpl(provideTacticService(allRepositories), allRepositories);
    }

    public static UpdatePlayersByGameDayService provideUpdatePlayersByGameDayService(AllRepositories allRepositories) {
        // Sport switch whose constructors take no arguments. The statistics graph and the match
        // news graph each build their own instance.
        return isBasket(allRepositories) ? new UpdatePlayersByGameDayServiceBasketImpl()
                : new UpdatePlayersByGameDayServiceFootballImpl();
    }

    public static EvolutionPlayerService provideEvolutionPlayerService(AllRepositories allRepositories) {
        // Carries a whole statistics graph. Because it is built inside both InitPlayerService and
        // PlayMatchService, match play and player setup each get a separate copy.
        return new EvolutionPlayerServiceImpl(provideCalculatePlayerAveragesService(allRepositories),
                provideCreateFinalLeagueNewsService(allRepositories),
                provideGetAllStatisticsResultsService(allRepositories), allRepositories);
    }

    public static EndLeagueService provideEndLeagueService(AllRepositories allRepositories) {
        // End of league gets its own InitTeamValuesService, with its own draft-round initialiser,
        // plus news, statistics and lineup services. None of these objects is shared with objects
        // built by other providers.
        return new EndLeagueServiceImpl(provideInitTeamValuesService(allRepositories),
                provideCreateFinalLeagueNewsService(allRepositories),
                provideGetAllStatisticsResultsService(allRepositories), provideLineupService(allRepositories),
                allRepositories);
    }

    public static InitPlayerService provideInitPlayerService(AllRepositories allRepositories) {
        // The averages service passed here and the one built inside EvolutionPlayerService are
        // separate, so this graph holds two CalculatePlayerAveragesService objects.
        return new InitPlayerServiceImpl(provideCalculatePlayerAveragesService(allRepositories),
                provideInitPlayerPositionsService(allRepositories), provideEvolutionPlayerService(allRepositories),
                provideGetSalaryService(), allRepositories);
    }

    public static WaivePlayerService provideWaivePlayerService(AllRepositories allRepositories) {
        // Needs only the repositories. A new one is built each time OtherTradeService is provided.
        return new WaivePlayerServiceImpl(allRepositories);
    }

    public static SaveInitialPlayersService provideSaveInitialPlayersService(AllRepositories allRepositories) {
        // Built once and passed to both the legend service and the player saving service, so
        // legend lookup and player saving work on the same InitPlayerService object.
        InitPlayerService initPlayerService = provideInitPlayerService(allRepositories);
        // Created inline rather than through a provide method, so the legend service exists only
        // inside a SaveInitialPlayersService.
        GetLegendService getLegendService = new GetLegendServiceImpl(allRepositories, initPlayerService);
        // Of the other collaborators, the position-need, tactic and draft-size services follow the
        // sport flag, and InitTeamValuesService carries another TacticService inside.
        return new SaveInitialPlayersServiceImpl(provideFindLessPlayersPositionInTeamService(allRepositories),
                initPlayerService, provideInitTeamValuesService(allRepositories), provideTacticService(allRepositories),
                getLegendService, provideNumOfPlayersInDraftService(allRepositories), allRepositories);
    }

    /**
     * Private sport switch; position initialisers are only given to InitPlayerService.
     */
    private static InitPlayerPositionsService provideInitPlayerPositionsService(AllRepositories allRepositories) {
        return isBasket(allRepositories) ? new InitPlayerPositionsServiceBasketImpl(allRepositories)
                : new InitPlayerPositionsServiceFootballImpl(allRepositories);
    }

    /* ********************************* STATISTICS ********************************* */

    public static GetAllStatisticResultsService provideGetAllStatisticsResultsService(AllRepositories allRepositories) {
        // Both branches pass the same four kinds of collaborator in the same order; only the
        // statistics class differs. The three service collaborators each read the sport flag
        // again.
        if (isBasket(allRepositories)) {
            return new GetAllStatisticResultsServiceBasketImpl(provideTacticService(allRepositories),
                    provideInitStatisticsService(allRepositories),
                    provideUpdatePlayersByGameDayService(allRepositories), allRepositories);
        }
        return new GetAllStatisticResultsServiceFootballImpl(provideTacticService(allRepositories),
                provideInitStatisticsService(allRepositories),
                provideUpdatePlayersByGameDayService(allRepositories), allRepositories);
    }

    private static InitStatisticsService provideInitStatisticsService(AllRepositories allRepositories) {
        // Private, used only by the statistics provider above.
        return isBasket(allRepositories) ? new InitStatisticsServiceBasketImpl() : new InitStatisticsServiceFootballImpl();
    }

    /* ********************************* MATCH ********************************* */

    public static PlayMatchService providePlayMatchService(AllRepositories allRepositories) {
        // The basket and football branches differ in the match class and its Roulette
        // implementation. The news and evolution collaborators come from the same providers in
        // both branches.
        if (isBasket(allRepositories)) {
            // The Roulette service is created inline with no arguments, so each PlayMatchService
            // owns its own, and no provide method returns one.
            return new PlayMatchServiceBasketImpl(allRepositories, new RouletteServiceBasketImpl(),
                    provideCreateMatchNewsService(allRepositories), provideEvolutionPlayerService(allRepositories));
        }
        return new PlayMatchServiceFootballImpl(allRepositories, new RouletteServiceFootballImpl(),
                provideCreateMatchNewsService(allRepositories), provideEvolutionPlayerService(allRepositories));
    }

    public static InitMatchResultService provideInitMatchResultService(AllRepositories allRepositories) {
        return new InitMatchResultServiceBasketImpl();
    }

    public static UpdateLeagueByGameDayService provideUpdateLeagueByGameDayService(AllRepositories allRepositories) {
        // Only the tied-results service varies by sport; the updater itself takes no repositories.
        return new UpdateLeagueByGameDayServiceImpl(provideAllowTiedResultsService(allRepositories));
    }

    public static PlayoffsManagerService providePlayoffsManagerService(AllRepositories allRepositories) {
        // Combines a new classification service and a new match news service with the
        // repositories. Neither object is shared with the match-play graph.
        return new PlayoffsManagerServiceImpl(provideGetClassificationService(allRepositories),
                provideCreateMatchNewsService(allRepositories), allRepositories);
    }

    /* ********************************* DRAFT ********************************* */

    public static SaveInitialDraftRoundsService provideSaveInitialDraftRoundsService(AllRepositories allRepositories) {
        // Needs only the repositories and has no sport variant.
        return new SaveInitialDraftRoundsServiceImpl(allRepositories);
    }

    public static SelectDraftRoundPlayersService provideSelectDraftRoundPlayersService(AllRepositories allRepositories) {
        // Builds its own LineupService and another simulation values service, so the draft
        // selection graph holds three TacticService objects, along with a final-league news
        // service.
        return new SelectDraftRoundPlayersServiceImpl(allRepositories, provideLineupService(allRepositories),
                provideCalculatePlayerSimulationValuesService(allRepositories),
                provideCreateFinalLeagueNewsService(allRepositories));
    }

    /* ********************************* GAME ********************************* */

    public static SaveInitialGameService provideSaveInitialGameService(AllRepositories allRepositories) {
        // Sport-independent; needs only the repositories.
        return new SaveInitialGameServiceImpl(allRepositories);
    }

    public static SaveInitialConfigSkillsService provideSaveInitialConfigSkillsService(AllRepositories allRepositories) {
        // The config skill validator is chosen inline from the sport flag rather than through a
        // provide method, so it exists only inside SaveInitialConfigSkillsService.
        ValidateConfigSkillService validateConfigSkillService = isBasket(allRepositories)
                ? new ValidateConfigSkillServiceBasketImpl() : new ValidateConfigSkillServiceFootballImpl();
        return new SaveInitialConfigSkillsServiceImpl(validateConfigSkillService, allRepositories);
    }

    public static SaveInitialLegendsService provideSaveInitialLegendsService(AllRepositories allRepositories) {
        // Needs only the repositories.
        return new SaveInitialLegendsServiceImpl(allRepositories);
    }

    public static SaveInitialGameDaysService provideSaveInitialGameDaysService(AllRepositories allRepositories) {
        // The playoff game-day saver is built inline with a new playoffs-per-conference counter
        // and nested into the regular game-day saver, which holds it from then on.
        SaveInitialPlayoffsGameDaysService saveInitialPlayoffsGameDaysService =
                new SaveInitialPlayoffsGameDaysServiceImpl(provideNumberOfPlayoffsTeamsByConferenceService(),
                        allRepositories);
        return new SaveInitialGameDaysServiceImpl(saveInitialPlayoffsGameDaysService, allRepositories);
    }

    public static EndSeasonService provideEndSeasonService(AllRepositories allRepositories) {
        // The largest graph here. The SaveInitialPlayersService already holds one
        // InitPlayerService, and a second one is passed directly, so season end works with two
        // separate InitPlayerService objects, each with its own EvolutionPlayerService.
        return new EndSeasonServiceImpl(allRepositories, provideSaveInitialGameDaysService(allRepositories),
                provideSaveInitialPlayersService(allRepositories), provideCreateFinalLeagueNewsService(allRepositories),
                provideInitPlayerService(allRepositories), provideFindLessPlayersPositionInTeamService(allRepositories));
    }

    /* ********************************* NEWS ********************************* */

    public static SaveInitialNewsService provideSaveInitialNewsService(AllRepositories allRepositories) {
        // Needs only the repositories.
        return new SaveInitialNewsServiceImpl(allRepositories);
    }

    private static CreateFinalLeagueNewsService provideCreateFinalLeagueNewsService(AllRepositories allRepositories) {
        // Private. It is built again inside the evolution, end of league, draft selection and end
        // of season graphs.
        return new CreateFinalLeagueNewsServiceImpl(allRepositories);
    }

    private static CreateMarketNewsService provideCreateMarketNewsService(AllRepositories allRepositories) {
        // Private; only OtherTradeService uses it.
        return new CreateMarketNewsServiceImpl(allRepositories);
    }

    private static CreateMatchNewsService provideCreateMatchNewsService(AllRepositories allRepositories) {
        // Built once before the branch, so the basket body service and the basket good-game
        // service share this single updater object.
        UpdatePlayersByGameDayService updatePlayersByGameDayService = provideUpdatePlayersByGameDayService(allRepositories);
        CreateMatchNewsBodyService createMatchNewsBodyService;
        CreateGoodGameNewsService createGoodGameNewsService;
        if (isBasket(allRepositories)) {
            createMatchNewsBodyService = new CreateMatchNewsBodyServiceBasketImpl(allRepositories,
                    updatePlayersByGameDayService);
            createGoodGameNewsService = new CreateGoodGameNewsServiceBasketImpl(allRepositories,
                    updatePlayersByGameDayService);
        } else {
            // The football body service takes no arguments, so in this branch the updater built
            // above is used only by the good-game service.
            createMatchNewsBodyService = new CreateMatchNewsBodyServiceFootbalImpl();
            createGoodGameNewsService = new CreateGoodGameNewsServiceFootballImpl(allRepositories,
                    updatePlayersByGameDayService);
        }
        // Both news collaborators go into one CreateMatchNewsServiceImpl along with the
        // repositories. Match play and playoffs management each build their own through this
        // method.
        return new CreateMatchNewsServiceImpl(allRepositories, createMatchNewsBodyService, createGoodGameNewsService);
    }
}
