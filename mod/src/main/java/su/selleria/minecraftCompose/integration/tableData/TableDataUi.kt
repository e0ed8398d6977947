/*
 * Builds a full-screen Compose table panel from a TableDataAdapter: a translucent backdrop holds a
 * dark card with the adapter's name as title, an optional description slot and a bordered table
 * area. The body rows are drawn by TableDataBody, which shares one LazyListState with a vertical
 * scrollbar so both follow the same scroll position. When there is neither body data nor lastRow,
 * a "not found" message replaces the body. When lastRow is given, a three-dot separator and one
 * TableRow for it are placed below the scrollable area. TableDataUi returns a composable lambda
 * instead of composing directly, so callers must invoke it inside a composition.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/**
 * Create table UI fragment composition.
 *
 * @param adapter Body table rows adapter.
 * @param data Body data collection.
 * @param lastRow Last visible row, that may be not in body.
 * @param tableDescription Table description UI, passed both states.
 */
fun <T> TableDataUi(
    adapter: TableDataAdapter<T>,
    data: List<T>,
    lastRow: T? = null,
    tableDescription: (@Composable () -> Unit)?,
): @Composable () -> Unit = {
    MaterialTheme {
        Row {
            // Dims everything behind the panel with 40% black, and the 64dp padding insets the
            // card from the screen edges.
            Column(
                modifier = Modifier.background(Color(0.0f, 0.0f, 0.0f, 0.4f))
                    .padding(64.dp).fillMaxWidth().fillMaxHeight()
            ) {
                Column(
                    modifier = Modifier.weight(1.0f)
                        .background(Color(0xFF363640)).padding(16.dp)
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                        text = adapter.name,
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 3.em,
                        textAlign = TextAlign.Center,
                    )

                    // A null description skips this slot, so the table area moves up directly
                    // under the title.
                    tableDescription?.invoke()

                    // Weight gives the table area all height left after the title and description,
                    // which keeps the pinned last row at the card's bottom.
                    Column(
                        modifier = Modifier.weight(1.0f)
                            .border(1.dp, Color(1.0f, 1.0f, 1.0f, 0.12f), RoundedCornerShape(4.dp))
                            .background(Color(1.0f, 1.0f, 1.0f, 0.10f), RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        // Only counts as empty when both sources are missing; with empty data but
                        // a non-null lastRow, the body gets an empty list and the pinned row still
                        // shows.
                        val isEmpty = data.isEmpty() && lastRow == null

                        Box(modifier = Modifier.weight(1.0f)) {
                            // Remembered so the scroll position survives recomposition, and passed
                            // to both the body and the scrollbar so they stay in step.
                            val state = rememberLazyListState()

                            if (isEmpty) {
                                Text(
                                    modifier = Modifier.fillMaxWidth()
                                        .align(Alignment.Center),
                                    text = "404.\nNot found :(",
                                    color = Color.White,
                                    fontSize = 6.em,
                                    textAlign = TextAlign.Center,
                                )
                            } else {
                                TableDataBody(
                                    scrollState = state,
                                    adapter = adapter,
                                    data = data,
                                )

                                // Aligned to the Box's right edge, so it overlays the body instead
                                // of taking a column of its own.
                                VerticalScrollbar(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .align(Alignment.CenterEnd),
                                    adapter = rememberScrollbarAdapter(state),
                                    style = LocalScrollbarStyle.current
                                        .copy(
                                            thickness = 16.dp,
                                            unhoverColor = Color.Blue
                                                .copy(alpha = 0.35f),
                                            hoverColor = Color.Blue
                                                .copy(alpha = 0.8f),
                                        )
                                )
                            }
                        }

                        // Drawn outside the scrolling Box, so this row stays visible however far
                        // the body is scrolled.
                        if (lastRow != null) {
                            Box(
                                modifier = Modifier.padding(8.dp).height(16.dp).fillMaxWidth(),
                            ) {
                                Canvas(
                                    modifier = Modifier.fillMaxSize(),
                                ) {
                                    // Sizes come from the 16dp-high Box minus nothing vertical;
                                    // e.g. width 400px, height 16px gives radius 6.4px, centre
                                    // (200, 8) and margin 40 + 6.4 = 46.4px, so dots sit at x =
                                    // 153.6, 200 and 246.4.
                                    val dotRadius = size.height * 0.4f
                                    val offset = Offset(size.width * 0.5f, size.height * 0.5f)
                                    val dotMargin = Offset(size.width * 0.10f + dotRadius, 0f)

                                    drawCircle(Color.LightGray, dotRadius, offset)
                                    drawCircle(Color.LightGray, dotRadius, offset - dotMargin)
                                    drawCircle(Color.LightGray, dotRadius, offset + dotMargin)
                                }
                            }

                            Box {
                                // The adapter is cast to TableDataAdapter<Any?> so it can be
                                // passed together with lastRow to TableRow; the unchecked-cast
                                // warning is suppressed here.
                                @Suppress("UNCHECKED_CAST")
                                TableRow(
                                    adapter = adapter as TableDataAdapter<Any?>, data = lastRow,
                                    cellContent = TableCells.cell,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
