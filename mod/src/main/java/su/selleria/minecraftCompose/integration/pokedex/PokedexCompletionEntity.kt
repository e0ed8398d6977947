/*
 * Shows this server's top of pokedex completion as a ranked table. The entries property draws up
 * to 50 rows from the shared pokedexCompletionManager. Every instance returns the one adapter and
 * one scene held in the companion. The scene creates new entities, and the adapter turns each
 * entry into three cells.
 */
package su.selleria.minecraftCompose.integration.pokedex

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.*
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class PokedexCompletionEntity(world: World) : GlobalTopEntity(world) {

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = Companion.adapter

    override val scene: Scene
        get() = Companion.scene

    /**
     * Places come from position alone, so equal values still get distinct places, and the server
     * column is left empty. Reading this, or resultFetcher, before pokedexCompletionManager is
     * assigned throws, because that variable is lateinit.
     */
    override val entries: List<GlobalDataDisplayEntry> get() {
        return pokedexCompletionManager
            .take(50)
            .mapIndexed { i, row -> GlobalDataDisplayEntry(i + 1, row.name, "", row.value) }
    }

    override val resultFetcher get() = pokedexCompletionManager.resultFetcher

    companion object {
        private val adapter = object : TableDataAdapter<GlobalDataDisplayEntry> {
            override val name: String
                get() = I18n.func_74838_a("compose.integration.pokedex_completion")

            // The third column treats value as hundredths of a percent, so 8734 becomes 87.34.
            // Only the player column stretches; the place and percent columns keep fixed widths of
            // 48 and 200.
            override val columns: Array<TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn(
                    name = "#",
                    size = ConstantSize(48.0),
                    textGetter = { it.place.toString() }
                ),
                BasicTableColumn(
                    name = "Игрок",
                    size = FlexWeightSize(1f, true),
                    textGetter = { it.name }
                ),
                BasicTableColumn(
                    name = "% заполнения",
                    size = ConstantSize(200.0),
                    textGetter = { "%.2f".format(it.value.toFloat() / 100) }
                )
            )
        }

        val scene = object : Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:pokedex-completion")

            override val id: Int
                get() = 11

            override fun createEntity(world: World): PokedexCompletionEntity {
                return PokedexCompletionEntity(world)
            }

            override val entityClass: Class<PokedexCompletionEntity>
                get() = PokedexCompletionEntity::class.java
        }
    }
}
