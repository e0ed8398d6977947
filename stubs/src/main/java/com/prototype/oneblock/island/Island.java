// Stand-in for a OneBlock mod island: its leader, grid position, level, score and drill.
package com.prototype.oneblock.island;

public class Island {
    private final String leader;
    private final int position;
    private final DrillData drillData = new DrillData();
    private int level;
    private int score;

    public Island(String leader, int position) {
        this.leader = leader;
        this.position = position;
    }

    /** The leader's player name. */
    public String getLeader() {
        return leader;
    }

    public int getPosition() {
        return position;
    }

    public DrillData getDrillData() {
        return drillData;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
