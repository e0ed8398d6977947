package su.selleria.minecraftCompose.integration.votes

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene

class VoteTopEntity(world: World) : TableDataEntity<CoinsTopEntry>(world) {

    /**
     * Writes nothing, so readSpawnData must read nothing; keep both in step.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
    }

    override fun getAdapter(): TableDataAdapter<CoinsTopEntry> = adapter

    @SideOnly(Side.CLIENT)
    override fun getData(): List<CoinsTopEntry> = (1..6).map { CoinsTopEntry(it, "TechoMan$it", 101 - it) }

    override fun getScene(): Scene = VoteTopEntity.scene


    companion object {

        /**
         * Held in the companion, so every VoteTopEntity shares one adapter and one column array.
         */
        private val adapter = object : TableDataAdapter<CoinsTopEntry>() {

            // "#" and "Голоса" keep fixed widths of 48 and 96; the player column takes the
            // remaining width by weight 1.
            private val columns = arrayOf<TableColumn<CoinsTopEntry>>(
                BasicTableColumn<CoinsTopEntry>("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn<CoinsTopEntry>("Игрок", FlexWeightSize(1f, true)) { it.playerName },
                BasicTableColumn<CoinsTopEntry>("Голоса", ConstantSize(96.0)) { it.amount.toString() }
            )

            override fun getColumns(): Array<TableColumn<CoinsTopEntry>> = columns

            override fun getName(): String = I18n.func_74838_a("compose.integration.vote_top")

        }


        /**
         * Shared scene whose createEntity and getEntityClass both give VoteTopEntity.
         */
        val scene: Scene = object : Scene() {
            private val name: ResourceLocation =
                ResourceLocation("borealis-compose:vote_top")

            override fun getName(): ResourceLocation = name

            override fun getEntityClass(): Class<out VoteTopEntity> {
                return VoteTopEntity::class.java
            }

            override fun getId(): Int = 13

            override fun createEntity(world: World): VoteTopEntity {
                return VoteTopEntity(world)
            }
        }

    }

}
