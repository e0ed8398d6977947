package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.Composable
import com.mojang.authlib.GameProfile
import java.util.UUID
import su.selleria.minecraftCompose.integration.betterTab.NewLauncher
import su.selleria.minecraftCompose.integration.betterTab.PlayerData
import su.selleria.minecraftCompose.integration.betterTab.betterTabUi

/**
 * Preview that draws the tab list with three fixed sample players.
 */
val debugUi: @Composable () -> Unit = {
    // Every sample is built the same way except its id and name; the id makes the profile's UUID.
    betterTabUi(20, arrayOf(
        PlayerData(
            "SamplePlayerA",
            GameProfile(UUID(0L, 0L), "SamplePlayerA"),
        ),
        PlayerData(
            "SamplePlayerB",
            GameProfile(UUID(0L, 1L), "SamplePlayerB"),
        ),
        PlayerData(
            "SamplePlayerC",
            GameProfile(UUID(0L, 2L), "SamplePlayerC"),
        ),
    ), NewLauncher.getServerName())()
}
