/*
 * Carries a global table of Gaia kill scores from server to client as entity spawn data. On the
 * server, writeSpawnData packs up to 50 rows from gaiaKillsManager plus an optional own score. On
 * the client, readSpawnData rebuilds data and lastRow from those bytes, so both methods must keep
 * the same field order. The companion holds one adapter that defines the columns and one Scene
 * that creates this entity, and every instance returns these shared objects.
 */
package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.client.Minecraft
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
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry

class GaiaKillsEntity(world: World) : TableDataEntity<GlobalDataDisplayEntry>(world) {
    /**
     * The local player's row, set by readSpawnData; it stays null when the player is not ranked
     * and no own score was sent.
     */
    override var lastRow: GlobalDataDisplayEntry? = null

    /**
     * Writes what readSpawnData reads: the top 50 rows of the network, then the player's own value when they have one.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val rows = gaiaKillsManager.lastGlobalData.take(50)
        buffer.writeInt(rows.size)
        for (row in rows) {
            buffer.func_180714_a(row.name)
            buffer.func_180714_a(row.server)
            buffer.func_150787_b(row.value)
        }
        val own = gaiaKillsManager.resultFetcher(player)
        // -1 is the fetcher's no-result value (GaiaKillsDefaultResultFetcher always returns it),
        // so nothing is written and the reader finds no trailing bytes.
        if (own != -1) buffer.func_150787_b(own)
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        data.clear()

        val cnt = additionalData.readInt()

        for (i in 0 until cnt) {
            // Place is the 1-based position in received order, so the third row read gets place 3.
            data.add(GlobalDataDisplayEntry(i + 1, additionalData.func_150789_c(64), additionalData.func_150789_c(64), additionalData.func_150792_a()))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()

        // This is null when the local player's name is not among the received rows.
        lastRow = data.firstOrNull { it.name == playerName }

        // Any trailing value is the local player's own score; keep their place if they are ranked
        if (additionalData.readableBytes() > 0) {
            // An unranked player gets place -1 and an empty server field.
            lastRow = GlobalDataDisplayEntry(lastRow?.place ?: -1, playerName, "", additionalData.func_150792_a())
        }
    }

    companion object {
        private val adapter: TableDataAdapter<GlobalDataDisplayEntry> = object : TableDataAdapter<GlobalDataDisplayEntry> {
            override val name: String get() {
                return I18n.func_74838_a("compose.integration.gaia_kills")
            }

            // Place and score have fixed widths of 48 and 200, and the player column takes a
            // flexible weight of 1.
            override val columns = arrayOf<TableColumn<GlobalDataDisplayEntry>>(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("Очки за убийства", ConstantSize(200.0)) { it.value.toString() },
            )
        }

        val scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:gaia-kills")

            override val entityClass: Class<GaiaKillsEntity> get() {
                return GaiaKillsEntity::class.java
            }

            override val id: Int get() {
                return 10
            }

            override fun createEntity(world: World): GaiaKillsEntity {
                return GaiaKillsEntity(world)
            }
        }
    }
    override val adapter: TableDataAdapter<GlobalDataDisplayEntry> get() = GaiaKillsEntity.adapter
    override val scene get() = GaiaKillsEntity.scene

    /**
     * Only readSpawnData fills this list and it clears it first, so a repeated read replaces the
     * rows instead of appending to them.
     */
    override val data = ArrayList<GlobalDataDisplayEntry>()
}
