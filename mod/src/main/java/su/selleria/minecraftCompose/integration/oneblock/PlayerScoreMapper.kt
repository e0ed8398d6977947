/*
 * Turns a drill rank into a ScoreWithIsland holding its rank and island, passing null through; as
 * a function object, it goes straight to thenApply.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.DrillMetricsHandler
import com.prototype.oneblock.side.server.event.ScoreWithIsland

internal object PlayerScoreMapper : (DrillMetricsHandler.PlayerDrillRank?) -> ScoreWithIsland? {
    override fun invoke(rank: DrillMetricsHandler.PlayerDrillRank?): ScoreWithIsland? {
        return rank?.let {
            ScoreWithIsland(it.rank, it.island)
        }
    }
}
