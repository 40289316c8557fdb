package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's lineup and tactic settings. players holds one entry per tactic slot, starters first,
 * and an empty slot is a null entry; the list exists from construction so slots can be added
 * straight away.
 */
public class Lineup {

    private List<Player> players = new ArrayList<>();
    private Boolean auto;
    private Integer tactic;
    private Integer benchDeep;
    private Integer shotInteriorPercent;
    private Integer shotTriplePercent;
    private Player star1;
    private Player star2;
    /**
     * Runtime only, never saved. Starts at 0 so a lineup that was loaded rather than aligned can
     * still be used in a match.
     */
    private Integer auxLineupNumOf90Players = 0;

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public Boolean getAuto() {
        return auto;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public Integer getTactic() {
        return tactic;
    }

    public void setTactic(Integer tactic) {
        this.tactic = tactic;
    }

    public Integer getBenchDeep() {
        return benchDeep;
    }

    public void setBenchDeep(Integer benchDeep) {
        this.benchDeep = benchDeep;
    }

    public Integer getShotInteriorPercent() {
        return shotInteriorPercent;
    }

    public void setShotInteriorPercent(Integer shotInteriorPercent) {
        this.shotInteriorPercent = shotInteriorPercent;
    }

    public Integer getShotTriplePercent() {
        return shotTriplePercent;
    }

    public void setShotTriplePercent(Integer shotTriplePercent) {
        this.shotTriplePercent = shotTriplePercent;
    }

    public Player getStar1() {
        return star1;
    }

    public void setStar1(Player star1) {
        this.star1 = star1;
    }

    public Player getStar2() {
        return star2;
    }

    public void setStar2(Player star2) {
        this.star2 = star2;
    }

    public Integer getAuxLineupNumOf90Players() {
        return auxLineupNumOf90Players;
    }

    public void setAuxLineupNumOf90Players(Integer auxLineupNumOf90Players) {
        this.auxLineupNumOf90Players = auxLineupNumOf90Players;
    }
}
