/*
 * Shows the OneBlock island top as an in-world table. A companion adapter gives the table name and
 * four columns, and a companion scene names this class and creates instances of it. The base class
 * fetches the player's own rank through fetchOwnerScore, then calls the three-argument
 * writeSpawnData. That method writes up to 50 top islands and the player's own place and score, in
 * the layout OneBlockTopEntity.readSpawnData reads.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.OneBlockMod
import com.prototype.oneblock.side.server.event.ScoreWithIsland
import com.prototype.oneblock.side.server.event.TopIndexHandler
import com.prototype.oneblock.side.server.proxy.ServerProxy
import java.util.concurrent.CompletableFuture
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.TableColumn
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene

class OneBlockIslandTopEntity(world: World): OneBlockTopEntity(world) {

    companion object {

        /**
         * Kept in the companion, so all entities of this class share one adapter; the name getter
         * translates its key on each read.
         */
        private val adapter: TableDataAdapter<IslandTop> = object : TableDataAdapter<IslandTop> {

            override val name: String get() = I18n.func_74838_a("compose.integration.island_top")
            // Only the player column has a flex weight; place, level and score get constant widths
            // of 48, 96 and 96.
            override val columns = arrayOf<TableColumn<IslandTop>>(
                BasicTableColumn("#", ConstantSize(48.0), { it.place.toString() }),
                BasicTableColumn("Глава острова", FlexWeightSize(1f, true), { it.playerName }),
                BasicTableColumn("LvL", ConstantSize(96.0), { it.level.toString() }),
                BasicTableColumn("Score", ConstantSize(96.0), { it.score.toString() })
            )

        }

        val scene = object : Scene {

            private val resourceName = ResourceLocation("borealis-compose:island_top")

            override val id: Int = 1

            override val name = resourceName

            // entityClass and createEntity must name the same class, or the scene would report
            // one type and build another.
            override val entityClass: Class<out InWorldDisplayEntityBase> = OneBlockIslandTopEntity::class.java

            override fun createEntity(world: World): InWorldDisplayEntityBase = OneBlockIslandTopEntity(world)
        }
    }

    override val adapter: TableDataAdapter<IslandTop>
        get() = OneBlockIslandTopEntity.adapter

    override val scene: Scene
        get() = OneBlockIslandTopEntity.scene

    /**
     * A player without a rank yields a null score, for which writeSpawnData writes -2 with nothing
     * after it.
     */
    override fun fetchOwnerScore(player: EntityPlayerMP): CompletableFuture<ScoreWithIsland?> =
        TopIndexHandler.fetchPlayerRank(player).thenApply(FetchPlayerScoreMapper())

    /**
     * Writes the top 50 islands (a place byte and the score each), then the player's own place and
     * score as OneDrillTopEntity does.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer, ownerData: ScoreWithIsland?) {
        // With at most 50 entries, the count and every one-based place (1 for the first cached
        // island, up to 50) fit a signed byte.
        val topIslands = TopIndexHandler.cachedTopIslands.take(50)
        buffer.writeByte(topIslands.size)
        topIslands.forEachIndexed { index, score ->
            buffer.writeByte(index + 1)
            writeScore(buffer, score)
        }

        // A player without an island position is treated like one without a score.
        val pos = (OneBlockMod.proxy as ServerProxy).memberManager.getMember(player).islandPosition
        when {
            pos == null || ownerData == null -> {
                // The return skips writeScore, so the reader finds -2 with no bytes left and keeps
                // lastRow null.
                buffer.writeByte(-2)
                return
            }
            // A signed byte holds at most 127, so place 300 goes out as -2 then VarInt 300, which
            // the reader takes as the place.
            ownerData.rank > Byte.MAX_VALUE -> {
                buffer.writeByte(-2)
                buffer.func_150787_b(ownerData.rank)
            }
            else -> buffer.writeByte(ownerData.rank)
        }
        // Reached only after a place was written, matching the reader's readIsland call.
        writeScore(buffer, ownerData)
    }
}
