// Stand-in for the OneBlock mod's ranked drill entry: the drill's level and progress stand as level and score.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.island.Island;

public class DrillWithIsland extends ScoreWithIsland {
    private final int level;
    private final int progress;

    public DrillWithIsland(int rank, Island island, int level, int progress) {
        super(rank, island);
        this.level = level;
        this.progress = progress;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getScore() {
        return progress;
    }
}
