/*
 * Renders tabular data in Compose: Table builds a scrolling lazy list whose first item is a header
 * row and whose other items are TableRow calls, one per element of data. The header and the rows
 * both walk adapter.columns in the same order, so the caller's header and cell lambdas line up
 * column by column.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws one record; the Row only fixes height and fills width, so each cell's width and look come
 * from the caller's cellContent.
 */
@Composable
fun <T> TableRow(
    adapter: TableDataAdapter<T>,
    data: T,
    cellContent: @Composable RowScope.(
        column: TableDataAdapter.TableColumn<T>,
        value: T
    ) -> Unit,
) {
    // 1dp separator line above the row
    Box(
        modifier = Modifier
            .requiredHeight(1.dp)
            .background(Color(1.0f, 1.0f, 1.0f, 0.12f))
            .fillMaxWidth()
    )

    // Each row takes the adapter's rowHeight plus the 1dp separator.
    Row(
        modifier = Modifier
            .height(adapter.rowHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Every column receives the whole record rather than a single field, so the lambda must
        // pick out its own value.
        for (column in adapter.columns)
            cellContent(column, data)
    }
}

@Composable
fun <T> Table(
    adapter: TableDataAdapter<T>,
    data: List<T>,
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    headerCellContent: @Composable RowScope.(
        column: TableDataAdapter.TableColumn<T>
    ) -> Unit,
    cellContent: @Composable RowScope.(
        column: TableDataAdapter.TableColumn<T>,
        value: T
    ) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = scrollState
    ) {
        // The header is a single item with no separator and no fixed height, and it scrolls away
        // with the rows.
        item {
            Row {
                for (column in adapter.columns)
                    headerCellContent(column)
            }
        }

        // No key is given, so items are identified only by their index into data.
        items(data.size) {
            TableRow(adapter, data[it], cellContent)
        }
    }

}
