/*
 * Shows a leaderboard of point values from TopCoinsManager's latest global data as a three-column
 * table. The companion object holds one table adapter and one Scene, and the instance properties
 * return these same objects, so every entity shares them. Entries take the first 50 records and
 * group equal values in first-appearance order. Each group gets the next place number, so values
 * 500, 500, 300 become places 1, 1, 2. Every row is tagged with BorealisConfig.serverName.
 */
package su.selleria.minecraftCompose.integration.quests

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class TopCoinsEntity(world: World) : GlobalTopEntity(world) {

    companion object {

        private val tableAdapter = object : TableDataAdapter<GlobalDataDisplayEntry> {

            // The name is a getter, so the translation is looked up again on each read.
            override val name: String get() = I18n.func_74838_a("compose.integration.top-coins")

            // The place and points columns have fixed widths of 48 and 200, and the player column
            // takes the remaining width with weight 1.
            override val columns: Array<TableDataAdapter.TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                TableDataAdapter.BasicTableColumn("#", TableDataAdapter.ConstantSize(48.0)) { it.place.toString() },
                TableDataAdapter.BasicTableColumn("Игрок", TableDataAdapter.FlexWeightSize(1f, true)) { it.name },
                TableDataAdapter.BasicTableColumn("Баллы", TableDataAdapter.ConstantSize(200.0)) { it.value.toString() },
            )
        }

        private val sceneInstance = object : Scene {
            override val entityClass = TopCoinsEntity::class.java
            override val name = ResourceLocation("borealis-compose:top-coins")
            override val id get() = 16
            override fun createEntity(world: World) = TopCoinsEntity(world)
        }

        /**
         * Lets code reach the scene without an entity instance; it is the same object the entity's
         * own scene property returns.
         */
        val scene: Scene get() = sceneInstance
    }

    // Players with equal values share the same place
    override val entries: List<GlobalDataDisplayEntry> get() =
        TopCoinsManager.lastGlobalData
            .take(50)
            .groupBy { it.value }
            .values
            .mapIndexed { idx, list -> list.map { GlobalDataDisplayEntry(idx + 1, it.name, BorealisConfig.serverName, it.value) } }
            .flatten()

    override val resultFetcher get() = TopCoinsManager.resultFetcher
    override val adapter: TableDataAdapter<GlobalDataDisplayEntry> get() = tableAdapter
    override val scene: Scene get() = sceneInstance
}
