package com.welrimex.btmanager.gameDomain.oldService.market;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * A player's salary scale, the contract length he asks for and how likely he is to sign. Offers
 * are indices into getSalaryOffers.
 */
public interface GetSalaryService {

    /**
     * Ascending amounts; the same player always gets the same scale, so an index chosen on a
     * screen still points at the same amount when the offer is made.
     */
    int[] getSalaryOffers(Player player);

    Integer getYearsContract(Player player);

    /**
     * Percent (0 to 100) that a player accepts the offer. loyalty is null for a free agent.
     */
    Integer getPercentToSign(Integer yearsContract, Integer salaryOfferIndex, Integer loyalty);
}
