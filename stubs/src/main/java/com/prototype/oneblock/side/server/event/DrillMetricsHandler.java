// Stand-in for the OneBlock mod's drill metrics: island drills ranked by level then progress, and a player's rank looked up off-thread.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.OneBlockMod;
import com.prototype.oneblock.island.Island;
import com.prototype.oneblock.island.Member;
import com.prototype.oneblock.side.server.proxy.ServerProxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.entity.player.EntityPlayer;

public class DrillMetricsHandler {
    /** The ranked drills as of the last {@link #update()}. */
    public static volatile List<DrillWithIsland> cachedTopDrills = new ArrayList<>();

    /** The player's ranked entry: a place (from 1) and the island. */
    public static class PlayerDrillRank extends ScoreWithIsland {
        public PlayerDrillRank(int rank, Island island) {
            super(rank, island);
        }
    }

    /** Islands with a drill of level 1 or more, highest level first, then most progress, placed from 1. */
    static List<DrillWithIsland> rank() {
        List<Island> islands = ((ServerProxy) OneBlockMod.proxy).getMemberManager().getIslands();
        islands.removeIf(island -> island.getDrillData().getLevel() <= 0);
        islands.sort(Comparator.comparingInt((Island island) -> island.getDrillData().getLevel())
                .thenComparingInt(island -> island.getDrillData().getProgress()).reversed());
        List<DrillWithIsland> ranked = new ArrayList<>();
        for (Island island : islands) {
            ranked.add(new DrillWithIsland(ranked.size() + 1, island, island.getDrillData().getLevel(), island.getDrillData().getProgress()));
        }
        return ranked;
    }

    /** Re-ranks the drills into {@link #cachedTopDrills}. */
    public static void update() {
        cachedTopDrills = rank();
    }

    /** Looks the player's island drill up off the game thread; completes with null when it has none ranked. */
    public static CompletableFuture<PlayerDrillRank> fetchPlayerRank(EntityPlayer player) {
        Member member = ((ServerProxy) OneBlockMod.proxy).getMemberManager().getMember(player);
        return CompletableFuture.supplyAsync(() -> {
            for (DrillWithIsland drill : rank()) {
                if (drill.getIsland() == member.getIsland()) return new PlayerDrillRank(drill.getRank(), drill.getIsland());
            }
            return null;
        });
    }
}
