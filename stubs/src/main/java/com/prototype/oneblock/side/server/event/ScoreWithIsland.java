// Stand-in for the OneBlock mod's ranked island score: a place (from 1) and the island.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.island.Island;

public class ScoreWithIsland {
    private final int rank;
    private final Island island;

    public ScoreWithIsland(int rank, Island island) {
        this.rank = rank;
        this.island = island;
    }

    public int getRank() {
        return rank;
    }

    public Island getIsland() {
        return island;
    }

    /** The level shown for this entry: the island's level. */
    public int getLevel() {
        return island.getLevel();
    }

    /** The score shown for this entry: the island's score. */
    public int getScore() {
        return island.getScore();
    }
}
