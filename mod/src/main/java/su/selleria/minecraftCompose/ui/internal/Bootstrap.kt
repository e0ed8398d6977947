package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

/**
 * Icons the configurator shows, by their Bootstrap icon names. The art is a placeholder: one solid
 * shape per icon in the mod's assets.
 */
internal enum class Bootstrap(val fileName: String) {
    ArrowClockwise("arrow-clockwise"),
    ArrowCounterclockwise("arrow-counterclockwise"),
}

/**
 * A painter of [icon]'s image, read once per composition from the mod's resources.
 */
@Composable
internal fun bootstrapIcon(icon: Bootstrap): Painter = remember(icon) {
    val bytes = Bootstrap::class.java.getResourceAsStream("/assets/borealis-compose/textures/gui/${icon.fileName}.png")!!
        .use { it.readBytes() }
    BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
}
