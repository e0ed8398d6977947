/*
 * Lays out WorldCapsuleTopRow entries as a three-column table of place, player or party, and a
 * third column picked once at construction that shows either formatted ticks or a kill count,
 * depending on completionType.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.ui.unit.Dp
import su.selleria.minecraftCompose.integration.tableData.DEFAULT_ROW_HEIGHT
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter

class WorldCapsuleTopAdapter (
    private val completionType: CompletionType,
    private val titleProvider: () -> String
) : TableDataAdapter<WorldCapsuleTopRow> {

    private val showsParties get() = completionType == CompletionType.PARTY

    override val columns: Array<TableDataAdapter.TableColumn<WorldCapsuleTopRow>> = arrayOf(
        // Place
        TableDataAdapter.BasicTableColumn(
            name = "#",
            size = TableDataAdapter.ConstantSize(48.0)
        ) {
            // A negative place is shown as a dash instead of a number.
            if (it.place < 0) "-" else it.place.toString()
        },

        PlayerTableColumn(if (showsParties) "Группа" else "Игрок"),

        if (completionType.isTime)
        TableDataAdapter.BasicTableColumn(
            name = "Время",
            size = TableDataAdapter.ConstantSize(200.0)
        ) {
            formatTicks(it.value)
        }
        else TableDataAdapter.BasicTableColumn(
            name = "Убийства",
            size = TableDataAdapter.ConstantSize(200.0)
        ) {
            it.value.toString()
        },
    )

    /**
     * Party rows get twice the default height, while every other completion type uses the default.
     */
    override val rowHeight: Dp get() = if (showsParties) DEFAULT_ROW_HEIGHT * 2 else DEFAULT_ROW_HEIGHT

    /**
     * This is a getter, so titleProvider runs on every read and the title can change after
     * construction.
     */
    override val name get() = titleProvider()
}
