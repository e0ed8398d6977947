package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One shared lambda renders each row cell from its column and cell data.
 */
object `ComposableSingletons$TableDataUiKt` {

    // Renders a cell of a table row
    internal val lambda_1: @Composable RowScope.(TableDataAdapter.TableColumn<Any?>, Any?) -> Unit = { column, cellData ->
        TableDataCell(column, cellData)
    }
}

internal object ComposableSingletonsTableDataUiKt {
    /**
     * Same cell slot as the body object's, kept as a separate instance here.
     */
    val lambda1: @Composable RowScope.(TableDataAdapter.TableColumn<*>, Any?) -> Unit =
        { column: TableDataAdapter.TableColumn<*>, cellData: Any? ->
            @Suppress("UNCHECKED_CAST") TableDataCell(column as TableDataAdapter.TableColumn<Any?>, cellData)
        }
}
