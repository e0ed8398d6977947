// Stand-in for a OneBlock mod member: a player and the island they belong to.
package com.prototype.oneblock.island;

public class Member {
    private final String name;
    private Island island;

    public Member(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Island getIsland() {
        return island;
    }

    public void setIsland(Island island) {
        this.island = island;
    }

    /** The grid position of the member's island; null when the member has no island. */
    public Integer getIslandPosition() {
        return island == null ? null : island.getPosition();
    }
}
