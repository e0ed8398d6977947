package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DEFAULT_ROW_HEIGHT = 52.dp

interface TableDataAdapter<T> {
    val name: String
    val columns: Array<TableColumn<T>>

    /**
     * Adapters that don't override this get 52.dp for every row.
     */
    val rowHeight: Dp get() = DEFAULT_ROW_HEIGHT

    sealed class Size {
        abstract fun RowScope.use(modifier: Modifier): Modifier
    }

    class ConstantSize(private val dp: Double) : Size() {
        /**
         * Fixed cell width: the Double becomes Dp directly, so 120.0 gives 120.dp.
         */
        override fun RowScope.use(modifier: Modifier): Modifier = modifier.width(dp.dp)
    }

    class FlexWeightSize(
        private val weight: Float,
        private val fill: Boolean = true
    ) : Size() {
        /**
         * Shares leftover row width by weight; with fill false the cell may stay narrower than its
         * share.
         */
        override fun RowScope.use(modifier: Modifier): Modifier = modifier.weight(weight, fill)
    }

    interface TableColumn<T> {
        val name: String
        val size: Size

        fun getCellText(row: T): String

        val cellContent: (@Composable (T) -> Unit)? get() = null
    }

    data class BasicTableColumn<T>(
        override val name: String,
        override val size: Size,
        val textGetter: (T) -> String
    ) : TableColumn<T> {
        override fun getCellText(row: T): String = textGetter(row)
    }
}
