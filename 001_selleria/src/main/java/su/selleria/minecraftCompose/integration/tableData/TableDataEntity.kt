package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.runtime.Composable
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.InWorldDisplayEntity

abstract class TableDataEntity<T>(world: World) : InWorldDisplayEntity(world) {
    @field:SideOnly(Side.CLIENT)
    @get:SideOnly(Side.CLIENT)
    open val lastRow: T? = null

    abstract val adapter: TableDataAdapter<T>
    abstract val data: List<T>

    /**
     * adapter, data and lastRow are read once, when this is called. The returned composable keeps
     * those values.
     */
    @SideOnly(Side.CLIENT)
    override fun createComposable(): @Composable () -> Unit = TableDataUi(
        adapter, data, lastRow, createTableDescription()
    )

    override fun func_70005_c_(): String = adapter.name

    @SideOnly(Side.CLIENT)
    open fun createTableDescription(): @Composable (() -> Unit)? {
        return null
    }
}
