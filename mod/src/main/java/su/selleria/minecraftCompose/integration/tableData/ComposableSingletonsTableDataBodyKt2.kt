package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTableDataBodyKt2 {
    /**
     * Cell slot: renders a column's cell for one row; the cell data may be null.
     */
    val lambda: @Composable RowScope.(TableDataAdapter.TableColumn<*>, Any?) -> Unit =
        { column: TableDataAdapter.TableColumn<*>, cellData: Any? ->
            @Suppress("UNCHECKED_CAST") TableDataCell(column as TableDataAdapter.TableColumn<Any?>, cellData)
        }
}
