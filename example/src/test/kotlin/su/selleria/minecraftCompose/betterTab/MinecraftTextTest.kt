/*
 * Checks how MinecraftText turns section-sign codes into styled runs. The codes vanish from the
 * text, colour codes set a colour, l, n and o add bold, underline and italic, and r resets
 * everything. An unknown code and a trailing section sign are dropped without effect. The result
 * is read back from the Text semantics of a headless TextScene.
 */
package su.selleria.minecraftCompose.betterTab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import su.selleria.minecraftCompose.tables.TextScene
import su.selleria.minecraftCompose.ui.internal.MinecraftText
import kotlin.test.Test
import kotlin.test.assertEquals

class MinecraftTextTest {
    /** The text MinecraftText shows, with its styled runs. */
    private fun shown(text: String): AnnotatedString = TextScene { MinecraftText(text) }.use { scene ->
        scene.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.single() }
    }

    /**
     * Finds the one span that starts where part first appears. Using single means each run between
     * codes must have exactly one span.
     */
    private fun AnnotatedString.styleOf(part: String) = spanStyles.single { it.start == text.indexOf(part) }.item

    @Test
    fun `colour and style codes, reset and a trailing section sign`() {
        // "§Z" and the final "§" disappear from the text, as the expected string shows.
        val shown = shown("Plain §cRed §lBold§nLine§oIt §rBack §ZSame§6Gold§")

        assertEquals("Plain Red BoldLineIt Back SameGold", shown.text)
        assertEquals(Color.White, shown.styleOf("Plain").color)
        assertEquals(Color(0xFFFF5555), shown.styleOf("Red").color)
        assertEquals(FontWeight.Bold, shown.styleOf("Bold").fontWeight)
        // Bold keeps the red set before it, because style codes add to the current colour.
        assertEquals(Color(0xFFFF5555), shown.styleOf("Bold").color)
        with(shown.styleOf("It")) {
            assertEquals(FontStyle.Italic, fontStyle)
            // "It" still carries the bold and underline from earlier: styles pile up until a reset
            // or a colour code.
            assertEquals(FontWeight.Bold, fontWeight)
            assertEquals(TextDecoration.Underline, textDecoration)
        }
        // Reset: white and unstyled; an unknown code changes nothing
        assertEquals(listOf(Color.White, null, null), with(shown.styleOf("Back")) { listOf(color, fontWeight, fontStyle) })
        assertEquals(shown.styleOf("Back"), shown.styleOf("Same"))
        // A colour code drops the styles before it
        assertEquals(androidx.compose.ui.text.SpanStyle(color = Color(0xFFFFAA00)), shown.styleOf("Gold"))
    }
}
