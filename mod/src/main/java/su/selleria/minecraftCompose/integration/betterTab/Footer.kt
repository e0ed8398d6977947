/*
 * Lays out the footer as a full-width column on the secondary background: a divider, then one
 * padded row with two localized labels.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.minecraft.util.text.translation.I18n

/**
 * Bottom of the tab list: the local player's ping and the number of players online.
 */
@Composable
fun Footer(ping: Int, playerCount: Int) {
    Column(Modifier.fillMaxWidth().background(bgSecondaryColor)) {
        Divider(color = dividerColor)
        // SpaceBetween pushes the ping label to the left edge and the player count to the right
        // edge of the padded row.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The label text comes from the translation key and the unit is fixed, so a ping of 42
            // renders as the translated label, then ": 42 ms".
            Text("${I18n.func_74838_a("compose.tab.ping")}: $ping ms", color = textColor)
            Text("${I18n.func_74838_a("compose.tab.players")}: $playerCount", color = textColor)
        }
    }
}
