/*
 * A table entity for the votes top. Its rows come from VoteUpdater.votesTop and are empty until
 * the first fetch. A shared adapter defines the place, player and vote-count columns. A shared
 * scene gives the entity's resource name, the id 13, its class and a factory. The spawn data is
 * empty in both directions, so each client builds its table from its own VoteUpdater copy, not
 * from anything the server sends.
 */
package su.selleria.minecraftCompose.integration.votes

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.*
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene

class VoteTopEntity(world: World) : TableDataEntity<CoinsTopEntry>(world) {

    companion object {
        /**
         * Every VoteTopEntity returns this same adapter and this same scene through the properties
         * below.
         */
        private val adapter = object : TableDataAdapter<CoinsTopEntry> {

            // The place column is fixed at 48 dp and the vote count at 96 dp. The player name
            // takes the remaining width with weight 1.
            override val columns: Array<TableColumn<CoinsTopEntry>> = arrayOf(
                BasicTableColumn<CoinsTopEntry>("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn<CoinsTopEntry>("Игрок", FlexWeightSize(1f, true)) { it.playerName },
                BasicTableColumn<CoinsTopEntry>("Голоса", ConstantSize(96.0)) { it.amount.toString() }
            )

            // Because this is a getter, the title is translated on each read, with the language
            // current at that time.
            override val name: String get() = I18n.func_74838_a("compose.integration.vote_top")
        }

        val scene = object : Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:vote_top")
            override val id: Int
                get() = 13
            override val entityClass: Class<VoteTopEntity>
                get() = VoteTopEntity::class.java

            // Each call builds a new entity in the given world.
            override fun createEntity(world: World): VoteTopEntity = VoteTopEntity(world)
        }
    }

    override val adapter: TableDataAdapter<CoinsTopEntry>
        get() = Companion.adapter

    /**
     * The votes top as this side's fetch loop last read it; empty until the first fetch.
     */
    @get:SideOnly(Side.CLIENT)
    override val data: List<CoinsTopEntry>
        get() = VoteUpdater.votesTop.orEmpty()

    override val scene: Scene
        get() = Companion.scene

    /**
     * Nothing is written here, and readSpawnData reads nothing to match. The buffer carries no
     * rows for this entity.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {}

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {}
}
