/*
 * Builds the tab-list overlay with Compose. betterTabUi returns a composable lambda that centers a
 * rounded panel holding Header, a scrollable PlayerList and Footer, in that order. PlayerList
 * splits each player's name on spaces and sorts the entries by the last word. It then renders each
 * entry through Player as a head image with a tag above the name.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.LocalScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.mojang.authlib.GameProfile
import su.selleria.minecraftCompose.ui.internal.MinecraftText

val superPlayer = setOf("PlayerAlpha", "PlayerBeta", "PlayerGamma", "PlayerDelta")

@Composable
fun Player(
    profile: GameProfile,
    name: String,
    tag: @Composable () -> Unit
) {
    // The fixed 208dp width is applied before the padding, so each cell's content area is 200dp
    // wide and the FlowRow packs cells into equal columns.
    var modifier: Modifier = Modifier
        .width(208.dp)
        .padding(horizontal = 4.dp, vertical = 8.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayerHeadImage(profile, Modifier.size(40.dp))
        // The tag and name are spaced 4dp apart and pushed to the bottom if the row gives the
        // column extra height.
        Column(
                modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start,
        ) {
            tag()
            MinecraftText(
                text = name
            )
        }
    }
}
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.PlayerList(players: Array<PlayerData>) {
    // The weight with fill = false lets the list take at most the height left between header and
    // footer, and shrink when short. This needs ColumnScope, hence the extension receiver. The
    // left inset totals 48dp (8 + 40) in either layout direction.
    val modifier: Modifier = Modifier
        .padding(8.dp)
        .absolutePadding(left = 40.dp)
        .fillMaxWidth()
        .weight(1f, fill = false)
    Box(
        modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // One scroll state is shared by the scrollbar adapter and the FlowRow so the thumb tracks
        // the content.
        val scrollState = rememberScrollState()
        VerticalScrollbar(
            rememberScrollbarAdapter(scrollState),
            style =
                LocalScrollbarStyle.current.copy(
                    thickness = 4.dp,
                    unhoverColor = primaryColor.copy(alpha = 0.35f),
                    hoverColor = primaryColor.copy(alpha = 0.8f)
                ),
            modifier = Modifier.fillMaxHeight().align(Alignment.CenterEnd)
        )
        // For example, "Mod Steve" sorts by "Steve", displays "Steve", and playerTag receives both
        // parts. With three parts, the sort key is the third word while the second is shown.
        // Sorting is case-sensitive String order.
        FlowRow(
            modifier = Modifier.verticalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each name is split on spaces; the second part (if any) is shown as the player name
            players.map { it.name.split(' ') to it.profile }
                .sortedBy { it.first.last() }
                .forEach { (name, profile) ->
                    Player(
                        profile = profile,
                        name = if (name.size > 1) name[1] else name[0],
                        tag = {
                            playerTag(name)
                        }
                    )
                }
        }
    }
}

/**
 * Returns a lambda that captures the arguments, so a new call is needed to show changed ping or
 * players.
 */
fun betterTabUi(
    ping: Int,
    players: Array<PlayerData>,
    serverName: String
) = @Composable {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes before the background so the fill follows the 16dp corners. The panel is
        // capped at 900×500dp.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(bgColor)
                .widthIn(max = 900.dp)
                .heightIn(max = 500.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(serverName)
            PlayerList(players)
            // The footer receives the array size as the player count.
            Footer(ping, players.size)
        }
    }
}
