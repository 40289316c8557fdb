/*
 * Contract for producing a possible new legend player, or none.
 */
package com.welrimex.btmanager.gameDomain.oldService.legend;

import com.welrimex.btmanager.gameDomain.model.Player;

public interface GetLegendService {
    Player getNewLegendPlayer();

}
