/*
 * Client-only screen that shows the configuration UI for an in-world display entity. Creating it
 * sets the entity's configuring flag, and closing it clears that flag.
 */
package su.selleria.minecraftCompose

import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.adapter.GuiScreenAdapterWithInputs
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.ui.internal.ConfiguratorUi

@SideOnly(Side.CLIENT)
class ConfiguratorScreen(entity: InWorldDisplayEntityBase) : GuiScreenAdapterWithInputs() {
    private val container = ConfiguratorContainer(entity)

    override val content = ConfiguratorUi(container, entity.createConfigurationComposable())

    init {
        entity.configuring = true
    }

    /**
     * Runs when the screen closes: the configuring flag is cleared before the container's
     * onScreenClosed is called.
     */
    override fun func_146281_b() {
        super.func_146281_b()
        container.entity.configuring = false
        container.onScreenClosed()
    }
}
