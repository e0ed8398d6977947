/*
 * Shows an in-world leaderboard of island drills as a table and sends its rows to a client on
 * spawn. The companion holds a single adapter that defines four columns and a single scene that
 * registers the entity class and builds instances, and every instance returns both through its
 * overrides. fetchOwnerScore maps the viewer's drill rank through PlayerScoreMapper.
 * writeSpawnData writes the cached top drills, then the viewer's own rank and score.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.OneBlockMod
import com.prototype.oneblock.side.server.event.DrillMetricsHandler
import com.prototype.oneblock.side.server.event.DrillWithIsland
import com.prototype.oneblock.side.server.event.ScoreWithIsland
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

class OneDrillTopEntity(world: World) : OneBlockTopEntity(world) {
    companion object {

        /**
         * Shared by all instances; the title is looked up through I18n each time name is read.
         */
        private val adapter = object : TableDataAdapter<IslandTop> {
            override val name: String
                get() = I18n.func_74838_a("compose.integration.drill_top")

            // The name column takes the leftover width by flex weight 1, while the other three
            // keep fixed widths.
            override val columns: Array<TableColumn<IslandTop>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Глава острова", FlexWeightSize(1f, true)) { it.playerName },
                BasicTableColumn("LvL", ConstantSize(96.0)) { it.level.toString() },
                BasicTableColumn("Прогресс", ConstantSize(240.0)) { it.score.toString() },
            )
        }

        val scene = object : Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:drill_top")
            override val entityClass: Class<out InWorldDisplayEntityBase>
                get() = OneDrillTopEntity::class.java
            override val id: Int
                get() = 14

            // Must build the same class that entityClass reports.
            override fun createEntity(world: World): InWorldDisplayEntityBase {
                return OneDrillTopEntity(world)
            }

        }

    }

    override val adapter: TableDataAdapter<IslandTop>
        get() = Companion.adapter
    override val scene: Scene
        get() = Companion.scene

    /**
     * A missing rank maps to null, which writeSpawnData treats as having no owner entry.
     */
    override fun fetchOwnerScore(player: EntityPlayerMP): CompletableFuture<ScoreWithIsland?> =
        DrillMetricsHandler.fetchPlayerRank(player).thenApply(PlayerScoreMapper)

    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer, ownerData: ScoreWithIsland?) {
        val member = (OneBlockMod.proxy as ServerProxy).memberManager.getMember(player)

        // One entry per island leader, at most 50 places
        val topDrills = DrillMetricsHandler.cachedTopDrills
            .distinctBy { it.island.leader }
            .take(50)

        // distinctBy keeps the first drill for each leader, so the order of cachedTopDrills
        // decides which one appears. With at most 50 entries, the count fits in one byte.
        buffer.writeByte(topDrills.size)

        topDrills
            .forEachIndexed { index, score ->
                buffer.writeByte(index + 1)

                // Each row starts with its 1-based place, so the first drill is written as 1.
                writeScore(buffer, score)
            }

        val pos = member.islandPosition

        // With no island or no owner data, the section ends at a -2 byte with nothing after it.
        if (pos == null) {
            buffer.writeByte(-2)

            return
        }

        if (ownerData == null) {
            buffer.writeByte(-2)

            return
        }

        // Ranks that don't fit in a byte follow a -2 marker as a var int
        if (ownerData.rank > Byte.MAX_VALUE) {
            // For example, rank 200 exceeds 127 and is written as -2 followed by 200, while rank
            // 127 stays a single byte.
            buffer.writeByte(-2)
            buffer.func_150787_b(ownerData.rank)
        } else {
            buffer.writeByte(ownerData.rank)
        }

        // Converting lets the owner's row go through the same writeScore as the top rows.
        writeScore(
            buffer, ownerData.convert()
        )
    }

    /**
     * Keeps the rank and island, and reads level and progress from the island's current drill
     * data.
     */
    private fun ScoreWithIsland.convert(): DrillWithIsland {
        return DrillWithIsland(
            rank,
            island,
            this.island.drillData.level,
            this.island.drillData.progress
        )
    }
}
