package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Header and body cell renderers are kept as single shared lambdas, so every use reuses the same
 * instances.
 */
object TableCells {

    // Renders the header cell of a column
    internal val header: @Composable RowScope.(TableDataAdapter.TableColumn<Any?>) -> Unit = {
        TableDataColumnHeader(it)
    }

    // Renders a body cell of a column
    internal val cell: @Composable RowScope.(TableDataAdapter.TableColumn<Any?>, Any?) -> Unit = { column, cellData ->
        TableDataCell(column, cellData)
    }
}
