/*
 * Maps a player's island rank from the top index to a ScoreWithIsland of the same rank and island,
 * keeping null as null.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland
import com.prototype.oneblock.side.server.event.TopIndexHandler

internal class FetchPlayerScoreMapper : (TopIndexHandler.PlayerIslandRank?) -> ScoreWithIsland? {

    override fun invoke(rank: TopIndexHandler.PlayerIslandRank?): ScoreWithIsland? =
        rank?.let { ScoreWithIsland(it.rank, it.island) }
}
