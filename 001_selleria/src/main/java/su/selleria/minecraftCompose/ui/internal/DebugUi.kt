package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.Composable
import su.selleria.minecraftCompose.integration.betterTab.BetterTabUi
import su.selleria.minecraftCompose.integration.betterTab.PlayerData

/**
 * Preview that draws the tab list with three fixed sample players; DropbackManager.dropbackAll()
 * runs on every recomposition, before the list.
 */
val DebugUi: @Composable () -> Unit = {
    DropbackManager.dropbackAll()

    LimitedRepaintsFPS(repaintEveryDelay = 0) {
        // Every sample uses the same field values except id and name, and all pass Long.MAX_VALUE
        // in the same positional slot.
        BetterTabUi(20, listOf(
            PlayerData(
                0,
                "SamplePlayerA",
                truncatedNick = "SamplePlayerA",
                prefix = "SamplePlayerA",
                suffix = "SamplePlayerA",
                null,
                null,
                null,
                Long.MAX_VALUE,
                null,
            ),
            PlayerData(
                1,
                "SamplePlayerB",
                truncatedNick = "SamplePlayerB",
                prefix = "SamplePlayerB",
                suffix = "SamplePlayerB",
                null,
                null,
                null,
                Long.MAX_VALUE,
                null,
            ),
            PlayerData(
                2,
                "SamplePlayerC",
                truncatedNick = "SamplePlayerC",
                prefix = "SamplePlayerC",
                suffix = "SamplePlayerC",
                null,
                null,
                null,
                Long.MAX_VALUE,
                null,
            ),
        ))
    }
}
