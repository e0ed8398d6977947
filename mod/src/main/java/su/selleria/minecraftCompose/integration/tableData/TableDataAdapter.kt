/*
 * Describes how rows of type T become a table: a name, a row height, and columns that each turn a
 * row into cell text and give a width rule.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DEFAULT_ROW_HEIGHT = 52.dp

/**
 * Interface that is supposed to be used for converting some objects ([T]) into table data
 * by defining columns with properties for each one
 **/
interface TableDataAdapter<T> {
	val name: String

	val columns: Array<TableColumn<T>>

	/**
	 * Rows are 52 dp tall unless an implementation overrides this.
	 */
	val rowHeight: Dp get() = DEFAULT_ROW_HEIGHT

	interface TableColumn<T> {
		val name: String
		val size: Size

		fun getCellText(row: T): String

		/**
		 * A column may supply a composable for its cells; it is null by default.
		 */
		val cellContent: (@Composable (T) -> Unit)? get() = null
	}

	/**
	 * Sealed, so the only width rules are ConstantSize and FlexWeightSize. The width is applied
	 * through use inside a RowScope, since weight exists only there.
	 */
	sealed class Size {
		abstract fun RowScope.use(modifier: Modifier): Modifier
	}

	class ConstantSize(private val dp: Double) : Size() {
		override fun RowScope.use(modifier: Modifier): Modifier {
			return modifier.width(dp.dp)
		}
	}

	/**
	 * With fill left true, the cell fills the whole share its weight gives it.
	 */
	class FlexWeightSize(private val weight: Float, private val fill: Boolean = true) : Size() {
		override fun RowScope.use(modifier: Modifier): Modifier {
			return modifier.weight(weight, fill)
		}
	}

	data class BasicTableColumn<T>(
		override val name: String, override val size: Size, val textGetter: (T) -> String
	) : TableColumn<T> {
		override fun getCellText(row: T): String {
			return textGetter.invoke(row)
		}
	}
}
