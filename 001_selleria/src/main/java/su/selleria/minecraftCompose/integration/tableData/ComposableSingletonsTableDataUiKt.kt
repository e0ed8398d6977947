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
