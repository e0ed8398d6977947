// Stand-in for the OneBlock mod's island drill: its level and the progress towards the next one.
package com.prototype.oneblock.island;

public class DrillData {
    private int level;
    private int progress;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
