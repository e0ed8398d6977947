/*
 * Runs once the player's own score is fetched: the owning entity writes the top and that score
 * into the packet wrapping the message's data, then the message goes to that player.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import su.selleria.minecraftCompose.sync.CustomEntityData
import su.selleria.minecraftCompose.sync.channel

internal class AddTrackingPlayerCallback(
    private val owner: OneBlockTopEntity,
    private val player: EntityPlayerMP,
    private val packet: PacketBuffer,
    private val message: CustomEntityData
) : (ScoreWithIsland?) -> Unit {

    override fun invoke(selfScore: ScoreWithIsland?) {
        owner.writeSpawnData(player, packet, selfScore)
        channel.sendTo(message, player)
    }
}
