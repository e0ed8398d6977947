package su.selleria.minecraftCompose.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.renderer.GlStateManager
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.SceneHolder
import su.selleria.minecraftCompose.translator.glfwGetWindowContentScale

abstract class GuiScreenBasicAdapter: GuiScreen(), SceneHolder {
    override var renderAdapter: ComposeAdapterBase? = null
    override var initialising = false

    protected open val density get() = glfwGetWindowContentScale()

    /**
     * These are raw display pixels from Minecraft, not GUI-scaled sizes.
     */
    protected val scaledHeight get() = Minecraft.getMinecraft().displayHeight
    protected val scaledWidth get() = Minecraft.getMinecraft().displayWidth

    abstract val content: @Composable () -> Unit

    override val orCreateAdapter: ComposeAdapterBase
        @SideOnly(Side.CLIENT)
        get() = renderAdapter ?: try {
            ComposeAdapterBase.create(
                scaledWidth,
                scaledHeight,
                Density(density),
                content,
                constraints = Constraints(
                    maxWidth = scaledWidth,
                    maxHeight = scaledHeight
                )
            ).also {
                renderAdapter = it
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }

    override fun initGui() {
        super.initGui()

        // initGui runs again on resize, so an existing adapter is resized rather than rebuilt.
        when (renderAdapter) {
            null -> requestRenderAdapter()
            else -> updateSize(density, scaledWidth, scaledHeight)
        }
    }

    override fun drawScreen(mouseX: Int, mouseY: Int, partialTicks: Float) {
        // Until an adapter exists, each frame asks for one and draws nothing.
        when (val adapter = renderAdapter) {
            null -> requestRenderAdapter()
            else -> {
                adapter.draw()
                // Blending is turned on after adapter.draw(), just before the Compose texture is
                // drawn over the screen.
                GlStateManager.enableBlend()
                drawComposeTexture(adapter, width, height, zLevel)
            }
        }
    }

    override fun onGuiClosed() {
        super.onGuiClosed()
        close()
    }

    /**
     * The game keeps running while this screen is open.
     */
    override fun doesGuiPauseGame(): Boolean = false
}
