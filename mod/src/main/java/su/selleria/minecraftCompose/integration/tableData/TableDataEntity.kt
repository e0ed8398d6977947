/*
 * An in-world display entity that shows a table. On the client it holds a ClientState snapshot of
 * the rows from data and lastRow, and posts a fresh snapshot each time spawn data is read. Its
 * composable reads the current snapshot and hands it, with adapter and an optional description, to
 * TableDataUi. The entity's name is the adapter's name.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.runtime.Composable
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.InWorldDisplayEntity
import su.selleria.minecraftCompose.integration.worldCapsules.ClientState

abstract class TableDataEntity<T>(world: World) : InWorldDisplayEntity(world) {

    private data class TableSnapshot<T>(val rows: List<T>, val lastRow: T?)

    @field:SideOnly(Side.CLIENT)
    @get:SideOnly(Side.CLIENT)
    open val lastRow: T? = null

    abstract val adapter: TableDataAdapter<T>
    abstract val data: List<T>

    @SideOnly(Side.CLIENT)
    private var clientTable: ClientState<TableSnapshot<T>>? = null

    /**
     * The holder is created on first use from the current rows, so a composable made before any
     * spawn data arrives still has rows to show.
     */
    @SideOnly(Side.CLIENT)
    private fun clientTable(): ClientState<TableSnapshot<T>> =
        clientTable ?: ClientState(TableSnapshot(data.toList(), lastRow)).also { clientTable = it }

    @SideOnly(Side.CLIENT)
    override fun onSpawnDataRead() {
        // toList takes a copy here, so the posted snapshot stays as the rows were at this moment.
        clientTable().post(TableSnapshot(data.toList(), lastRow))
    }

    @SideOnly(Side.CLIENT)
    override fun createComposable(): (@Composable () -> Unit) {
        val table = clientTable()
        // The description is built once, when the composable is created, not on each
        // recomposition.
        val tableDescription = createTableDescription()
        return {
            // This reads whichever snapshot was posted last.
            val (rows, lastRow) = table.state.value
            TableDataUi(adapter, rows, lastRow, tableDescription)()
        }
    }

    override fun func_70005_c_(): String = adapter.name

    @SideOnly(Side.CLIENT)
    open fun createTableDescription(): @Composable (() -> Unit)? {
        return null
    }
}
