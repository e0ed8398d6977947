package su.selleria.minecraftCompose.integration.oneblock

import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity

abstract class OneBlockTopEntity(world: World) : TableDataEntity<IslandTop>(world) {

    /**
     * Filled only on the client. data hands out this same list, so a later readSpawnData changes
     * what callers already hold.
     */
    private val islandTop = ArrayList<IslandTop>()

    override var lastRow: IslandTop? = null
        protected set

    /**
     * Reads the name (at most 64 chars), then level and score as VarInts. The field order must
     * match the writer.
     */
    protected fun readIsland(place: Int, buffer: PacketBuffer) =
        IslandTop(place, buffer.func_150789_c(64), buffer.func_150792_a(), buffer.func_150792_a())

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Reset first so a second spawn packet neither appends rows nor keeps the previous own
        // row.
        islandTop.clear()
        lastRow = null
        // The row count is one signed byte; zero or below reads no rows.
        var size = additionalData.readByte().toInt()
        while (size > 0) {
            size--
            val place = additionalData.readByte().toInt()
            islandTop.add(IslandTop(
                place,
                additionalData.func_150789_c(64),
                additionalData.func_150792_a(),
                additionalData.func_150792_a()
            ))
        }
        var place = additionalData.readByte().toInt()
        // -2 means the own place follows as a VarInt, or is absent when nothing is left
        if (place == -2) {
            if (additionalData.readableBytes() == 0) {
                return
            }
            place = additionalData.func_150792_a()
        }
        // Any byte other than -2 is the own place itself.
        lastRow = readIsland(place, additionalData)
    }

    @SideOnly(Side.CLIENT)
    override val data: List<IslandTop>
        get() = islandTop
}
