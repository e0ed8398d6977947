/*
 * Wraps any composable content in a small badge with a rounded fill, which defaults to tagBgColor,
 * and anchors the content top-left.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Tag(
    bgColor: Color = tagBgColor,
    content: @Composable () -> Unit
) {
    // Clip comes before background so the fill keeps the rounded corners, and padding comes last
    // so it insets the content inside the fill.
    Box(
        Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(bgColor)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
