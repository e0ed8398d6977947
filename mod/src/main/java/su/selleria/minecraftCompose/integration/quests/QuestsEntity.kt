/*
 * Shows the quest-completion top as a ranked table, built from QuestsManager.lastGlobalData with
 * every row labelled by this server's configured name. Every instance returns the one adapter and
 * one scene held in the companion, and player lookups go to QuestsManager.resultFetcher.
 */
package su.selleria.minecraftCompose.integration.quests

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.*
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class QuestsEntity(world: World) : GlobalTopEntity(world) {

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = Companion.adapter

    override val scene: Scene
        get() = Companion.scene

    /**
     * Up to 50 rows are grouped by value, with groups kept in the order their value first appears,
     * and each group's index becomes the place of all its rows. So ties share a place and places
     * stay dense: values 30, 30, 25 give places 1, 1, 2. Equal values that are not adjacent are
     * pulled into one group too.
     */
    override val entries: List<GlobalDataDisplayEntry> get() {
        return QuestsManager.lastGlobalData
            .take(50)
            .groupBy { it.value }
            .values
            .flatMapIndexed { idx, it ->
                it.map { row ->
                    GlobalDataDisplayEntry(idx + 1, row.name, BorealisConfig.serverName, row.value)
                }
            }
    }

    override val resultFetcher get() = QuestsManager.resultFetcher

    companion object {
        private val adapter = object : TableDataAdapter<GlobalDataDisplayEntry> {
            override val name: String
                get() = I18n.func_74838_a("compose.integration.quests")

            // Unlike the pokedex table, the count column prints value as a plain integer. The
            // widths match that table: 48 and 200 fixed, with the player column flexible.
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
                    name = "Пройденных квестов",
                    size = ConstantSize(200.0),
                    textGetter = { it.value.toString() }
                )
            )
        }

        val scene = object : Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:quests")

            override val id: Int
                get() = 15

            override fun createEntity(world: World): QuestsEntity {
                return QuestsEntity(world)
            }

            override val entityClass: Class<QuestsEntity>
                get() = QuestsEntity::class.java
        }
    }

}
