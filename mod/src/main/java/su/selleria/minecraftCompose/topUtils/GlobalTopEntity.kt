/*
 * Carries a ranked table to clients in spawn data. The server writes the count, then place, name,
 * server and value for each of entries, then optionally the player's own value from resultFetcher.
 * The client reads these in the same order to rebuild data and lastRow.
 */
package su.selleria.minecraftCompose.topUtils

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity

abstract class GlobalTopEntity(world: World) : TableDataEntity<GlobalDataDisplayEntry>(world) {
    override var lastRow: GlobalDataDisplayEntry? = null

    @get:SideOnly(Side.CLIENT)
    override val data = ArrayList<GlobalDataDisplayEntry>()

    protected abstract val entries: List<GlobalDataDisplayEntry>

    /**
     * Gives a player's own value, -1 meaning none.
     */
    protected abstract val resultFetcher: (EntityPlayer) -> Int

    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val rows = entries
        buffer.writeInt(rows.size)
        for (row in rows) {
            buffer.writeInt(row.place)
            buffer.func_180714_a(row.name)
            buffer.func_180714_a(row.server)
            buffer.func_150787_b(row.value)
        }
        val own = resultFetcher(player)
        // The own value is written only when it is not -1, so the client detects it by leftover
        // bytes rather than by a flag.
        if (own != -1) buffer.func_150787_b(own)
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        data.clear()
        val cnt = additionalData.readInt()
        repeat(cnt) {
            val place = additionalData.readInt()
            val name = additionalData.func_150789_c(64)
            val server = additionalData.func_150789_c(64)

            data.add(GlobalDataDisplayEntry(place, name, server, additionalData.func_150792_a()))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
        // Without trailing bytes, lastRow is the table row whose name equals playerName, or null.
        lastRow = data.find { it.name == playerName }
        // Any bytes left after the table hold the own value. For example, table [(1,"a","s",10)],
        // player "a" and own 3 give lastRow (1,"a","",3), and a player absent from the table gets
        // place -1.
        if (additionalData.readableBytes() > 0) {
            lastRow = GlobalDataDisplayEntry(lastRow?.place ?: -1, playerName, "", additionalData.func_150792_a())
        }
    }
}
