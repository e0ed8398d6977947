// Stand-in for the OneBlock mod's island top index: islands ranked by score, and a player's rank looked up off-thread.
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

public class TopIndexHandler {
    /** The ranked islands as of the last {@link #update()}. */
    public static volatile List<ScoreWithIsland> cachedTopIslands = new ArrayList<>();

    /** The player's ranked entry: a place (from 1) and the island. */
    public static class PlayerIslandRank extends ScoreWithIsland {
        public PlayerIslandRank(int rank, Island island) {
            super(rank, island);
        }
    }

    /** Islands with a score, best score first, placed from 1. */
    static List<ScoreWithIsland> rank() {
        List<Island> islands = ((ServerProxy) OneBlockMod.proxy).getMemberManager().getIslands();
        islands.removeIf(island -> island.getScore() <= 0);
        islands.sort(Comparator.comparingInt(Island::getScore).reversed());
        List<ScoreWithIsland> ranked = new ArrayList<>();
        for (Island island : islands) ranked.add(new ScoreWithIsland(ranked.size() + 1, island));
        return ranked;
    }

    /** Re-ranks the islands into {@link #cachedTopIslands}. */
    public static void update() {
        cachedTopIslands = rank();
    }

    /** Looks the player's island up in the index off the game thread; completes with null when it has none there. */
    public static CompletableFuture<PlayerIslandRank> fetchPlayerRank(EntityPlayer player) {
        Member member = ((ServerProxy) OneBlockMod.proxy).getMemberManager().getMember(player);
        return CompletableFuture.supplyAsync(() -> {
            for (ScoreWithIsland score : rank()) {
                if (score.getIsland() == member.getIsland()) return new PlayerIslandRank(score.getRank(), score.getIsland());
            }
            return null;
        });
    }
}
