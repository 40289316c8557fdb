/*
 * Fills in or normalises a Player's fields so the player is ready for play. For each field it
 * keeps a valid existing value, clamps one that is out of range, or draws a random one through
 * BlankUtils. initPlayer runs the steps in a fixed order because later steps read earlier results:
 * team before name, league and legend flags before age, positions before skills, and team and age
 * before contract, salary and years in league. The current Game and the list of league teams are
 * fetched lazily and cached in fields. The skillChanged flag is shared by the skill-generation
 * steps.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.oldService.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerPositionsService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;
import java.util.StringTokenizer;

public class InitPlayerServiceImpl implements InitPlayerService {

    /**
     * Loaded from the repository only while null, then reused for every later lookup by this
     * instance.
     */
    private List<Team> allLeagueTeams;
    private Game game;
    /**
     * Reset to false at the start of setSkillsAndPotential and set true by getSkillValue whenever
     * it generates a missing skill. improveSkills reads it so that only players with generated
     * skills get the simulated past seasons.
     */
    boolean skillChanged;

    private final CalculatePlayerAveragesService calculatePlayerAveragesService;
    private final InitPlayerPositionsService initPlayerPositionsService;
    private final EvolutionPlayerService evolutionPlayerService;
    private final GetSalaryService getSalaryService;
    private final AllRepositories allRepositories;


    public InitPlayerServiceImpl(CalculatePlayerAveragesService calculatePlayerAveragesService,
                                 InitPlayerPositionsService initPlayerPositionsService,
                                 EvolutionPlayerService evolutionPlayerService,
                                 GetSalaryService getSalaryService,
                                 AllRepositories allRepositories) {
        this.calculatePlayerAveragesService = calculatePlayerAveragesService;
        this.initPlayerPositionsService = initPlayerPositionsService;
        this.evolutionPlayerService = evolutionPlayerService;
        this.getSalaryService = getSalaryService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void initPlayer(Player player) {
        // Energy is always redrawn between 70 and 99, replacing any existing value.
        player.setEnergy(BlankUtils.getRandomValue(70, 99));
        // The team must be resolved first, because setName takes its country from the team and the
        // contract and salary steps branch on whether a team is set.
        setInitialTeam(player);
        setName(player);
        setShortName(player);
        setLegend(player);
        setLeaguePlayer(player);
        setDraftClass(player);
        setAge(player);
        // Guarantees non-null skill holders, which setSkillsAndPotential dereferences without
        // checks.
        verifySkills(player);
        // Positions must exist before the skill step, which looks up its ConfigSkill by the first
        // position.
        initPlayerPositionsService.initPositionFirst(player);
        initPlayerPositionsService.initPositionSecond(player);
        setSkillsAndPotential(player);
        setLoyalty(player);
        player.setExpelledDays(0);
        player.setInjuryDays(0);
        setYearsContract(player);
        setSalary(player);
        setStreak(player);
        setYearsInLeague(player);
        setAchievements(player);
    }

    @Override
    public void setFantasyTeamSalaryAndYearsContract(Player player) {
        // A teamless player gets a temporary empty Team, so that setYearsContract and setSalary
        // take their with-team branches. Contract and salary are nulled so both are regenerated.
        if (player.getTeam() == null) {
            player.setTeam(new Team());
            player.setYearsContract(null);
            player.setSalary(null);
        }

        setYearsContract(player);
        setSalary(player);
        // The team is cleared in every case, including when the player arrived with a team.
        player.setTeam(null);
    }

    private void setInitialTeam(Player player) {
        // A blank value or "-" means no team. Otherwise the value is matched against league short
        // names; if nothing matches, the player's team is left unchanged.
        if (!BlankUtils.isNullOrEmpty(player.getAuxCurrentTeam()) && !"-".equals(player.getAuxCurrentTeam())) {
            for (Team team : getAllLeagueTeams()) {
                if (team.getShortName().equals(player.getAuxCurrentTeam())) {
                    player.setTeam(team);
                    break;
                }
            }
        } else {
            player.setAuxCurrentTeam(null);
        }
    }

    private void setName(Player player) {
        if (BlankUtils.isNullOrEmpty(player.getName())) {
            String country = null;
            if (player.getTeam() != null && player.getTeam().getCountry() != null) {
                country = player.getTeam().getCountry();
            }
            // The name is generated for the team's country, or for a null country when there is no
            // team. The short name is cleared so setShortName rebuilds it from the new name.
            player.setName(allRepositories.getPlayerNameDataSource().createName(country));
            player.setShortName(null);
        }
    }

    private void setShortName(Player player) {
        if (BlankUtils.isNullOrEmpty(player.getShortName()) && !BlankUtils.isNullOrEmpty(player.getName())) {
            calculateShortName(player);
        }
    }

    private void setLegend(Player player) {
        if (player.getLegend() == null) {
            player.setLegend(false);
        }
    }

    private void setLeaguePlayer(Player player) {
        if (player.getLeaguePlayer() == null) {
            player.setLeaguePlayer(true);
        }
    }

    private void setDraftClass(Player player) {
        if (player.getDraftClass() == null || player.getDraftClass() < 0) {
            player.setDraftClass(0);
        }
    }

    private void setAge(Player player) {
        // Ages from 18 to 40 are kept. League players are checked first, so a league legend gets
        // the league range: 18 up to 39 or 38, since the upper bound is 40 minus a draw of 1 or 2.
        // Non-league legends get 18–19, and others get 18–23.
        if (player.getAge() == null || player.getAge() < 18 || player.getAge() > 40) {
            int age;
            if (player.getLeaguePlayer()) {
                age = (BlankUtils.getRandomValue(18, 40 - BlankUtils.getRandomValue(1, 2)));
            } else if (player.getLegend()) {
                age = (BlankUtils.getRandomValue(18, 19));
            } else {
                age = (BlankUtils.getRandomValue(18, 23));
            }
            player.setAge(age);
        }
    }

    private void verifySkills(Player player) {
        if (player.getSkillsAttack() == null) {
            player.setSkillsAttack(new Skills());
        }
        if (player.getSkillsDefense() == null) {
            player.setSkillsDefense(new Skills());
        }
    }

    private void setSkillsAndPotential(Player player) {
        ConfigSkill configSkill = allRepositories.getRepositoryConfigSkill().getByPosition(player.getPositionFirst());
        // A single offset is drawn once and added to every generated skill, so a player's
        // generated skills rise or fall together.
        int random = BlankUtils.getRandomValueMin(0, 15, 3);
        skillChanged = false;

        Integer skillValue = getSkillValue(random, player.getSkillsAttack().getSkill1(),
                configSkill.getSkillsAttack().getSkill1());
        player.getSkillsAttack().setSkill1(skillValue);

        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill2(),
                configSkill.getSkillsAttack().getSkill2());
        player.getSkillsAttack().setSkill2(skillValue);

        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill3(),
                configSkill.getSkillsAttack().getSkill3());
        player.getSkillsAttack().setSkill3(skillValue);

        skillValue = getSkillValue(random, player.getSkillsAttack().getSkill4(),
                configSkill.getSkillsAttack().getSkill4());
        player.getSkillsAttack().setSkill4(skillValue);

        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill1(),
                configSkill.getSkillsDefense().getSkill1());
        player.getSkillsDefense().setSkill1(skillValue);

        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill2(),
                configSkill.getSkillsDefense().getSkill2());
        player.getSkillsDefense().setSkill2(skillValue);

        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill3(),
                configSkill.getSkillsDefense().getSkill3());
        player.getSkillsDefense().setSkill3(skillValue);

        skillValue = getSkillValue(random, player.getSkillsDefense().getSkill4(),
                configSkill.getSkillsDefense().getSkill4());
        player.getSkillsDefense().setSkill4(skillValue);

        // Averages and potential must be computed before improveSkills, because the season
        // evolution below adjusts the potential.
        calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);

        improveSkills(player);
    }

    /**
     * An existing skill is only clamped to 40..99, so 35 becomes 40 and 120 becomes 99. A null
     * skill is built from the shared offset plus 33, then random and Gaussian draws scaled by the
     * position's config weight, and the result is clamped the same way.
     */
    private int getSkillValue(int random, Integer skillValue, Integer configSkillValue) {
        if (skillValue == null) {
            skillChanged = true;
            int configSkillWeight = configSkillValue - ConfigSkill.EXTREME_ROULETTE_IN_CREATION;
            skillValue = random + 33;
            skillValue += BlankUtils.getRandomValueMin(0, configSkillWeight, 2);
            skillValue += BlankUtils.getRandomValueGauss(0, 10);
            // configSkillWeight / 2 is integer division, so a weight of 7 gives 3.
            skillValue += BlankUtils.getRandomValueGauss(configSkillWeight / 2, configSkillWeight * 3);
        }
        if (skillValue < 40) {
            skillValue = 40;
        } else if (skillValue > 99) {
            skillValue = 99;
        }
        return skillValue;
    }

    /**
     * Replays past seasons for league players whose skills were generated: the age is set year by
     * year from a random start between 18 and 23, with mid-season evolution, a small Gaussian
     * change to potential, and end-season evolution each year.
     */
    private void improveSkills(Player player) {
        if (player.getLeaguePlayer() && skillChanged) {
            int randomMinAge = BlankUtils.getRandomValue(18, 23);
            if (randomMinAge > player.getAge()) {
                randomMinAge = player.getAge();
            }
            // For example, at age 27 with a start age of 20, iterations is 7 and the loop runs
            // ages 20 to 26. If the start age reaches the player's age, iterations is 0 and the
            // loop does nothing.
            int iterations = player.getAge() - randomMinAge;
            for (int i = randomMinAge; i < randomMinAge + iterations; i++) {
                player.setAge(i);
                evolutionPlayerService.midSeasonEvolution(player);
                player.setPotential(player.getPotential() + BlankUtils.getRandomValueGauss(-1, 1));
                evolutionPlayerService.endSeasonEvolution(player);
            }
            // The loop leaves the age one year below its original value, for example 26 for a
            // 27-year-old, so adding 1 restores it. This happens only when the loop actually ran.
            if (iterations != 0) {
                player.setAge(player.getAge() + 1);
            }
        }
    }

    private void setLoyalty(Player player) {
        // Missing loyalty is drawn between 1 and 5. Any value, drawn or existing, is then clamped
        // to that range.
        if (player.getLoyalty() == null) {
            player.setLoyalty(BlankUtils.getRandomValue(1, 5));
        }
        if (player.getLoyalty() < 1) {
            player.setLoyalty(1);
        } else if (player.getLoyalty() > 5) {
            player.setLoyalty(5);
        }
    }

    private void setYearsContract(Player player) {
        // A player without a team has 0 contract years, whatever value was stored.
        if (player.getTeam() == null) {
            player.setYearsContract(0);
        } else {
            Integer yearsContract = player.getYearsContract();
            if (yearsContract == null) {
                // Non-league players in a game with youth teams get 1 year, players under 22 get
                // 4, and the rest get a random 1 to 4. Existing values are clamped to 1..4.
                if (!player.getLeaguePlayer() && getGame().getUseYouthTeam()) {
                    yearsContract = 1;
                } else if (player.getAge() < 22) {
                    yearsContract = 4;
                } else {
                    yearsContract = BlankUtils.getRandomValue(1, 4);
                }
            }
            if (yearsContract < 1) {
                yearsContract = 1;
            } else if (yearsContract > 4) {
                yearsContract = 4;
            }
            player.setYearsContract(yearsContract);
        }
    }

    private void setSalary(Player player) {
        // Null is turned into 0 so that the comparison below never unboxes null.
        if (player.getSalary() == null) {
            player.setSalary(0);
        }
        if (player.getTeam() == null) {
            player.setSalary(0);
        } else if (player.getLeaguePlayer() || getGame().getUseYouthTeam()) {
            // Salaries under 200000 are replaced by an offer whose index is drawn between 1 and
            // length − 2, so index 0 is never picked. With youth teams enabled the offer is
            // halved, and this also applies to league players.
            if (player.getSalary() < 200000) {
                int[] salaryOffers = getSalaryService.getSalaryOffers(player);
                int random = BlankUtils.getRandomValue(1, salaryOffers.length - 2);
                player.setSalary(salaryOffers[random]);
                if (getGame().getUseYouthTeam()) {
                    player.setSalary(player.getSalary() / 2);
                }
            }

            // Salaries are capped at 40,000,000, whether they came from an offer or were already
            // set.
            if (player.getSalary() > 40000000) {
                player.setSalary(40000000);
            }
        } else {
            player.setSalary(0);
        }
    }

    private void setStreak(Player player) {
        // A draw of 0 gives a streak of −3, a draw of 3 gives +3, and 1 or 2 give 0.
        int random = BlankUtils.getRandomValue(0, 3);
        if (random == 0) {
            player.setStreak(-3);
        } else if (random == 3) {
            player.setStreak(3);
        } else {
            player.setStreak(0);
        }
    }

    private void setYearsInLeague(Player player) {
        // Non-league players always get 0, even if a value was stored. For league players without
        // a value the count follows age: above 23 it is drawn between 2 and age − 22 (age 30 gives
        // 2..8), ages 21–23 give 1, and younger gives 0. Stored negative values become 0.
        if (player.getYearsInLeague() == null || !player.getLeaguePlayer()) {
            if (!player.getLeaguePlayer()) {
                player.setYearsInLeague(0);
            } else if (player.getAge() > 23) {
                player.setYearsInLeague(BlankUtils.getRandomValue(2, player.getAge() + 1 - 23));
            } else if (player.getAge() > 20) {
                player.setYearsInLeague(1);
            } else {
                player.setYearsInLeague(0);
            }
        } else if (player.getYearsInLeague() < 0) {
            player.setYearsInLeague(0);
        }
    }

    private void setAchievements(Player player) {
        // Missing or negative counters become 0 and a missing rookie-of-the-year flag becomes
        // false, leaving valid earlier values untouched.
        if (player.getAchievements() == null) {
            player.setAchievements(new Achievements());
        }
        setAchievementAllStart(player);
        setAchievementMVPs(player);
        setAchievementRings(player);
        setAchievementROTY(player);
    }

    private void setAchievementAllStart(Player player) {
        if (player.getAchievements().getAllStars() == null || player.getAchievements().getAllStars() < 0) {
            player.getAchievements().setAllStars(0);
        }
    }

    private void setAchievementMVPs(Player player) {
        if (player.getAchievements().getMvps() == null || player.getAchievements().getMvps() < 0) {
            player.getAchievements().setMvps(0);
        }
    }

    private void setAchievementRings(Player player) {
        if (player.getAchievements().getRings() == null || player.getAchievements().getRings() < 0) {
            player.getAchievements().setRings(0);
        }
    }

    private void setAchievementROTY(Player player) {
        if (player.getAchievements().getRoty() == null) {
            player.getAchievements().setRoty(false);
        }
    }

    /* ********************************* GETTERS AND SETTERS ********************************* */

    private Game getGame() {
        // The current game is read once and kept, so this instance does not see later changes to
        // which game is current.
        if (game == null) {
            game = allRepositories.getRepositoryGame().getCurrent();
        }
        return game;
    }

    private List<Team> getAllLeagueTeams() {
        if (allLeagueTeams == null) {
            allLeagueTeams = allRepositories.getRepositoryTeam().getTypeLeague();
        }
        return allLeagueTeams;
    }


    /* ********************************* AUXILIARS ********************************* */

    public static void calculateShortName(Player player) {
        StringTokenizer st = new StringTokenizer(player.getName(), " ");
        String shortName = "";
        while (st.hasMoreTokens()) {
            String aux = st.nextToken();
            if (st.hasMoreTokens()) {
                shortName += aux.substring(0, 1).toUpperCase() + ". ";
            } else {
                shortName += aux;
            }
        }
        player.setShortName(shortName);
    }
}
