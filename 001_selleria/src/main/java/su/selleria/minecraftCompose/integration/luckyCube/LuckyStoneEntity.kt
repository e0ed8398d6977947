package su.selleria.minecraftCompose.integration.luckyCube

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class LuckyStoneEntity(world: World): GlobalTopEntity(world) {
    override fun getAdapter(): TableDataAdapter<GlobalDataDisplayEntry> = Companion.adapter

    override fun getScene(): Scene = Companion.scene

    // Rows sharing the same value share the same place
    override fun getEntries() = luckyCubeManager.lastGlobalData.take(50).groupBy { it.value }.values.flatMapIndexed { idx, rows ->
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
        /**
         * The adapter and scene live in the companion, so every LuckyStoneEntity shares the same
         * instances.
         */
        private val adapter = object : TableDataAdapter<GlobalDataDisplayEntry>() {
            // The place, server and luck columns have fixed widths. The player column takes the
            // remaining width by flex weight.
            private val columns = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("Сервер", ConstantSize(200.0)) { it.server },
                BasicTableColumn("Удача", ConstantSize(200.0)) { it.value.toString() },
            )

            override fun getColumns(): Array<out TableColumn<GlobalDataDisplayEntry>> = columns

            // The name is translated on each call rather than once when the adapter is built.
            override fun getName(): String = I18n.func_74838_a("compose.integration.lucky_stone")
        }

        private val scene = object : Scene {
            private val name = ResourceLocation("borealis-compose:lucky-stone")

            override fun getName(): ResourceLocation = name

            override fun getEntityClass(): Class<LuckyStoneEntity> = LuckyStoneEntity::class.java

            override fun getId() = 12

            override fun createEntity(world: World) = LuckyStoneEntity(world)

        }

        /**
         * Lets callers reach the scene without an entity instance.
         */
        fun getScene(): Scene = this.scene
    }
}
