/*
 * Lays out the header as a full-width column on the same secondary background the footer uses,
 * with the name above a divider.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top of the tab list: the server's name over a divider.
 */
@Composable
fun Header(serverName: String) {
    Column(Modifier.fillMaxWidth().background(bgSecondaryColor)) {
        // The name is shown as given, in 20.sp bold primary-colored text with 12.dp vertical
        // padding, taller than the footer's 8.dp row.
        Text(
            serverName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = primaryColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // The divider is the column's last child, so it spans the full width under the padded
        // name.
        Divider(color = dividerColor)
    }
}
