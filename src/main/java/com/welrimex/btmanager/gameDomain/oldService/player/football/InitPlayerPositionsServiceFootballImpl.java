/*
 * Assigns a football player's primary and support positions from the positions list of the skill
 * configuration repository. initPositionFirst does nothing when the first position is already
 * listed. Otherwise it clears the second position and all eight attack and defense skills, picks a
 * random listed first position and calls initPositionSecond. initPositionSecond keeps a second
 * position that is 0 or listed. Otherwise it sets 0, and on a draw of 0 or 1 it picks a
 * neighbouring position.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerPositionsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import lombok.AllArgsConstructor;

import java.util.List;

@AllArgsConstructor
public class InitPlayerPositionsServiceFootballImpl implements InitPlayerPositionsService {

    private final AllRepositories allRepositories;

    @Override
    public void initPositionFirst(Player player) {
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();

        // Initialize all in case player has not been initialized yet or it is a null positionFirst
        if (player.getPositionFirst() == null
                || !positions.contains(player.getPositionFirst())) {
            // Nulling the second position forces initPositionSecond below to choose a fresh one
            // that suits the new first position.
            player.setPositionSecond(null);
            player.getSkillsAttack().setSkill1(null);
            player.getSkillsAttack().setSkill2(null);
            player.getSkillsAttack().setSkill3(null);
            player.getSkillsAttack().setSkill4(null);
            player.getSkillsDefense().setSkill1(null);
            player.getSkillsDefense().setSkill2(null);
            player.getSkillsDefense().setSkill3(null);
            player.getSkillsDefense().setSkill4(null);

            int randomPosition;
            if (!positions.isEmpty()) {
                // Random index into the positions list; an empty list leaves the first position
                // untouched.
                randomPosition = BlankUtils.getRandomValue(0, positions.size() - 1);
                player.setPositionFirst(positions.get(randomPosition));
            }

            initPositionSecond(player);
        }
    }

    @Override
    public void initPositionSecond(Player player) {
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();

        // A stored 0 means no support position and is kept just like any listed value.
        if (player.getPositionSecond() != null &&
                (player.getPositionSecond() == 0
                        || positions.contains(player.getPositionSecond()))) {
            return;
        }

        if (player.getPositionSecond() == player.getPositionFirst()) {
            player.setPositionSecond(0);
        } else {
            player.setPositionSecond(0);
            // Drawn between 0 and 5 rather than 0 and 4 as in the basketball version, and only 0
            // or 1 leads to a support position.
            Integer aux = BlankUtils.getRandomValue(0, 5);

            if (aux <= 1) {
                // Position 1 never gets a support position, 2 and 4 both get 3, and any other
                // position gets one below or above it, e.g. 3 becomes 2 or 4.
                if (player.getPositionFirst() == 1) {
                    // No second position for position 1
                } else if (player.getPositionFirst() == 2 || player.getPositionFirst() == 4) {
                    // Position second is always 3
                    player.setPositionSecond(3);
                } else {
                    int random = BlankUtils.getRandomValue(0, 1);
                    if (random == 0) {
                        random = -1;
                    }
                    player.setPositionSecond(player.getPositionFirst() + random);
                }
            }
        }
    }
}
