/*
 * Defines the table column that shows each leaderboard row's player name, both as plain cell text
 * and as a composable cell.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.runtime.Composable
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter

/**
 * "Player" column: shows the player name of a row.
 */
internal class PlayerTableColumn(override val name: String) : TableDataAdapter.TableColumn<WorldCapsuleTopRow> {
    override val size: TableDataAdapter.FlexWeightSize = TableDataAdapter.FlexWeightSize(1f, true)
    /**
     * The plain text and the composed cell both use row.name, so they always match.
     */
    override fun getCellText(row: WorldCapsuleTopRow) = row.name
    override val cellContent: @Composable (WorldCapsuleTopRow) -> Unit
        get() = { row -> WorldCapsuleCellText(row.name) }
}
