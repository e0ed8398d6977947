/*
 * Builds a luck leaderboard entity from the global data cached in luckyCubeManager, which must be
 * initialized before any getter here runs. Only the first 50 rows are kept, and groupBy then
 * merges equal values in order of first appearance, so values 90, 90, 70 get places 1, 1, 2. The
 * companion adapter turns each entry into four table columns, and the scene creates these
 * entities.
 */
package su.selleria.minecraftCompose.integration.luckyCube

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.*
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class LuckyStoneEntity(world: World): GlobalTopEntity(world) {
    /**
     * Getters return the companion's single adapter and scene, so all instances share them.
     */
    override val adapter: TableDataAdapter<GlobalDataDisplayEntry> get() = Companion.adapter

    override val scene: Scene get() = Companion.scene

    override val resultFetcher get() = luckyCubeManager.resultFetcher

    // Rows sharing the same value share the same place
    override val entries get() = luckyCubeManager.lastGlobalData.take(50).groupBy { it.value }.values.flatMapIndexed { idx, rows ->
        rows.map { row ->
            GlobalDataDisplayEntry(
                idx + 1,
                row.name,
                row.server,
                row.value
            )
        }
    }

    companion object {
        private val adapter = object : TableDataAdapter<GlobalDataDisplayEntry> {
            // Only the player column flexes; the place, server and luck columns keep fixed widths.
            override val columns: Array<TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("Сервер", ConstantSize(200.0)) { it.server },
                BasicTableColumn("Удача", ConstantSize(200.0)) { it.value.toString() },
            )

            override val name: String get() = I18n.func_74838_a("compose.integration.lucky_stone")
        }

        val scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:lucky-stone")

            override val entityClass: Class<LuckyStoneEntity> = LuckyStoneEntity::class.java

            override val id = 12

            // Each call makes a new entity in the given world.
            override fun createEntity(world: World) = LuckyStoneEntity(world)

        }
    }
}
