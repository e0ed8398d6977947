package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Single holder, so the header slot is one instance for every caller.
 */
internal object ComposableSingletonsTableDataBodyKt1 {
    // Header slot: renders the column's header cell inside the table row.
    val lambda: @Composable RowScope.(TableDataAdapter.TableColumn<*>) -> Unit = {
        TableDataColumnHeader(it)
    }
}
