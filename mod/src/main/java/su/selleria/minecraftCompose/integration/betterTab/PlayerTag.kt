package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.runtime.Composable
import su.selleria.minecraftCompose.ui.internal.MinecraftText
import su.selleria.minecraftCompose.ui.internal.minecraftAnnotatedString

/**
 * The tag before a player's name: the part of the split name before the shown one (`[Admin]` in
 * `[Admin] Steve`), none for a name of one part. Players of [superPlayer] get it on [primaryColor].
 */
@Composable
fun playerTag(nameParts: List<String>) {
    if (nameParts.size < 2) return
    val shownName = minecraftAnnotatedString(nameParts[1]).text
    Tag(bgColor = if (shownName in superPlayer) primaryColor.copy(alpha = 0.6f) else tagBgColor) {
        MinecraftText(nameParts[0])
    }
}
