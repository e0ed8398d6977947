/*
 * Draws table header and data cells as centred boxes, and gives a typed entry point to the generic
 * Table. Each cell and header box takes its width from its column's size object and fills the
 * row's height. TableDataBody forwards its arguments to Table, along with TableCells.header and
 * TableCells.cell.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Header text is white at 60% alpha, dimmer than the fully opaque cell text.
 */
private val headerTextColor = Color(1f, 1f, 1f, 0.6f)
private val cellTextColor = Color.White

@Composable
fun <T> RowScope.TableDataCell(
    column: TableDataAdapter.TableColumn<T>,
    item: T
) {
    // The column's size object builds the width modifier from a fresh Modifier. fillMaxHeight then
    // stretches the box to the row's height, so centring also works vertically.
    Box(
        modifier = with(column.size) { use(Modifier) }
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // A column with its own cell content draws it; the others show their cell text.
        val cellContent = column.cellContent
        if (cellContent != null) cellContent(item) else Text(
            text = column.getCellText(item),
            color = cellTextColor
        )
    }
}

@Composable
fun <T> RowScope.TableDataColumnHeader(
    column: TableDataAdapter.TableColumn<T>
) {
    Box(
        modifier = with(column.size) { use(Modifier) }
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = column.name,
            color = headerTextColor,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun <T> TableDataBody(
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState(),
    adapter: TableDataAdapter<T>,
    data: List<T>
) {
    // The adapter is cast to the Any? type because Table takes it that way. This relies on every
    // item in data being of the same type the adapter was built for.
    @Suppress("UNCHECKED_CAST")
    Table(
        adapter = adapter as TableDataAdapter<Any?>,
        data = data,
        modifier = modifier,
        scrollState = scrollState,
        TableCells.header,
        TableCells.cell,
    )
}
