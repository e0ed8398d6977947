package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Text of a world capsule table cell, drawn like the table's own cell text.
 */
@Composable
fun WorldCapsuleCellText(text: String) {
    Text(text = text, color = Color.White)
}
