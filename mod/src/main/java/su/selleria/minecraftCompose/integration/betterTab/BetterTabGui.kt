/*
 * Compose tab-list screen fed with the local player's ping, each player's tab-list name and
 * profile, and the server name.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.runtime.Composable
import net.minecraft.client.Minecraft
import su.selleria.minecraftCompose.adapter.GuiScreenBasicAdapter

class BetterTabGui : GuiScreenBasicAdapter() {
    /**
     * Built once per screen, so the ping and player array are read when the screen is constructed.
     */
    override val content: @Composable () -> Unit = betterTabUi(
        ping, onlinePlayers, NewLauncher.getServerName()
    )

    /**
     * Density grows with screen width: a scaled width of 600 gives 0.5.
     */
    override val density get() = scaledWidth / 1200f

    companion object {
        /**
         * Falls back to -1 when no player info matches the local player's profile id.
         */
        val ping get() = Minecraft.getMinecraft().player.connection.playerInfoMap.find {
            it.gameProfile.id == Minecraft.getMinecraft().player.gameProfile.id
        }?.responseTime ?: -1

        val onlinePlayers get() = Minecraft.getMinecraft().ingameGUI.tabList.let { tabList ->
            Minecraft.getMinecraft().player.connection.playerInfoMap.map {
                PlayerData(
                    tabList.getPlayerName(it),
                    it.gameProfile
                )
            }.toTypedArray()
        }
    }
}
