package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland
import io.netty.buffer.Unpooled
import java.util.concurrent.CompletableFuture
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.sync.CustomEntityData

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

    /**
     * Writes what [readIsland] reads: the island leader's name, then level and score as VarInts.
     */
    protected fun writeScore(buf: PacketBuffer, score: ScoreWithIsland) {
        buf.func_180714_a(score.island.leader)
        buf.func_150787_b(score.level)
        buf.func_150787_b(score.score)
    }

    /**
     * Asks the OneBlock mod for the player's own ranked score, mapped to a [ScoreWithIsland] (null
     * when the player has none); the answer comes off the game thread.
     */
    protected abstract fun fetchOwnerScore(player: EntityPlayerMP): CompletableFuture<ScoreWithIsland?>

    /**
     * Writes the top, then the player's own place and score from [ownerData]: a place that fits a
     * byte as that byte, a larger one as -2 and a VarInt, and -2 alone when there is no own score.
     */
    abstract fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer, ownerData: ScoreWithIsland?)

    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) = writeSpawnData(player, buffer, null)

    /**
     * The own score comes later from the OneBlock mod; [AddTrackingPlayerCallback] then writes the
     * spawn data and sends it.
     */
    override fun sendSpawnData(player: EntityPlayerMP) {
        val message = CustomEntityData()
        message.entityId = entityId
        message.data = Unpooled.buffer()
        fetchOwnerScore(player).thenAccept(AddTrackingPlayerCallback(this, player, PacketBuffer(message.data), message))
    }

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
