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
import su.selleria.minecraftCompose.translator.displayPixelScaleFactor

public abstract class GuiScreenBasicAdapter : GuiScreen(), SceneHolder {
    public abstract val content: @Composable () -> Unit
    override var renderAdapter: ComposeAdapterBase? = null
    override var initialising: Boolean = false

    /**
     * These are raw display pixels from Minecraft, not GUI-scaled sizes.
     */
    protected val scaledHeight: Int
        get() = Minecraft.func_71410_x().field_71440_d
    protected val scaledWidth: Int
        get() = Minecraft.func_71410_x().field_71443_c
    protected open val density: Float
        get() = displayPixelScaleFactor()

    @SideOnly(Side.CLIENT)
    override fun getOrCreateAdapter(): ComposeAdapterBase {
        // The trace is printed before rethrowing, so a failed creation is logged even if a caller
        // swallows the exception.
        try {
            val currentAdapter = renderAdapter
            // Only one adapter is built per screen; later calls return it until renderAdapter is
            // cleared.
            if (currentAdapter != null) {
                return currentAdapter
            }

            // The constraints use the same width and height as the backing, so content cannot lay
            // out larger than the surface.
            val newAdapter = ComposeAdapterBase.create(
                width = scaledWidth,
                height = scaledHeight,
                density = Density(density),
                content = content,
                constraints = Constraints(maxWidth = scaledWidth, maxHeight = scaledHeight)
            )
            renderAdapter = newAdapter
            return newAdapter
        } catch (t: Throwable) {
            t.printStackTrace()
            throw t
        }
    }

    override fun func_73866_w_() {
        super.func_73866_w_()
        // The first call requests an adapter; later calls keep the existing one and only resize it
        // to the current size and content scale.
        // initGui runs again on resize, so an existing adapter is resized rather than rebuilt.
        if (renderAdapter == null) {
            requestRenderAdapter()
        } else {
            updateSize(density, scaledWidth, scaledHeight)
        }
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        val adapter = renderAdapter
        // With no adapter yet, nothing is drawn this frame.
        // Until an adapter exists, each frame asks for one and draws nothing.
        if (adapter == null) {
            requestRenderAdapter()
            return
        }

        // The adapter draws before its texture goes to drawComposeTexture, so the composited frame
        // is the current one.
        adapter.draw()

        // Blending is turned on after adapter.draw(), just before the Compose texture is
        // drawn over the screen.
        GlStateManager.func_179147_l()
        drawComposeTexture(adapter, field_146294_l.toDouble(), field_146295_m.toDouble(), field_73735_i.toDouble())
    }

    override fun func_146281_b() {
        super.func_146281_b()
        close()
    }

    /**
     * The game keeps running while this screen is open.
     */
    override fun func_73868_f(): Boolean = false
}
