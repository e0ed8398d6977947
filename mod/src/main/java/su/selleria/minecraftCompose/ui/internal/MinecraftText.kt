package su.selleria.minecraftCompose.ui.internal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Colours of the game's codes `§0` to `§f`, in the order of [colorCodes].
 */
private val codeColors = listOf(
    0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
    0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF,
).map { Color(0xFF000000.toInt() or it) }

private const val colorCodes = "0123456789abcdef"

/**
 * Text in the game's chat format: `§` and a code. A colour code starts a fresh style in its colour,
 * `l`, `m`, `n` and `o` add bold, strikethrough, underline and italic, `r` resets to white; `k`
 * (scrambled) and unknown codes change nothing, and a `§` with no code after it is dropped.
 */
fun minecraftAnnotatedString(text: String): AnnotatedString = buildAnnotatedString {
    val parts = text.split('§')
    var style = SpanStyle(color = Color.White)
    if (parts[0].isNotEmpty()) withStyle(style) { append(parts[0]) }
    for (part in parts.drop(1)) {
        if (part.isEmpty()) continue
        val code = part[0].lowercaseChar()
        style = when (code) {
            in colorCodes -> SpanStyle(color = codeColors[colorCodes.indexOf(code)])
            'l' -> style.copy(fontWeight = FontWeight.Bold)
            'm' -> style.copy(textDecoration = style.textDecoration?.plus(TextDecoration.LineThrough) ?: TextDecoration.LineThrough)
            'n' -> style.copy(textDecoration = style.textDecoration?.plus(TextDecoration.Underline) ?: TextDecoration.Underline)
            'o' -> style.copy(fontStyle = FontStyle.Italic)
            'r' -> SpanStyle(color = Color.White)
            else -> style
        }
        if (part.length > 1) withStyle(style) { append(part.substring(1)) }
    }
}

@Composable
fun MinecraftText(text: String) {
    Text(remember(text) { minecraftAnnotatedString(text) })
}
