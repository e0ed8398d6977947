/*
 * Passes the screen's mouse and keyboard input to the Compose adapter from getOrCreateAdapter, and
 * skips it when ComposeAdapterBase.isSupported() is false or the adapter is closed. Mouse moves,
 * clicks, scrolls and window enter or leave are launched on composeRendering without waiting, with
 * positions read beforehand, and each completion goes to sceneHolderExecuteCompletion. Keys
 * instead block until the adapter answers, because that answer decides whether the screen's own
 * key handling runs. Key repeat is turned on in func_73866_w_ and off in func_146281_b. A helper
 * turns AWT key events into Compose ones.
 */
package su.selleria.minecraftCompose.adapter

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import java.awt.event.KeyEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse
import su.selleria.minecraftCompose.scenes.SceneHolder
import su.selleria.minecraftCompose.scenes.sceneHolderExecuteCompletion
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.getAwtMods
import su.selleria.minecraftCompose.translator.lwjglToAwtKeyCode

abstract class GuiScreenAdapterWithInputs : GuiScreenBasicAdapter(), SceneHolder {

    /**
     * The inside-window state from the last draw; only a change triggers a focus event, so each
     * crossing of the window edge is sent once.
     */
    private var isInsideWindow: Boolean = false

    override fun func_73866_w_() {
        super.func_73866_w_()
        Keyboard.enableRepeatEvents(true)
    }

    override fun func_146281_b() {
        super.func_146281_b()
        Keyboard.enableRepeatEvents(false)
    }

    fun getMouseX() = Mouse.getEventX().toFloat()

    // LWJGL counts Y from the bottom of the window, Compose from the top
    fun getMouseY() = field_146297_k.field_71440_d - Mouse.getEventY().toFloat()

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        if (Mouse.isInsideWindow() != isInsideWindow) {
            isInsideWindow = Mouse.isInsideWindow()
            // Read now: the handler runs later on the rendering thread, after other events
            val (x, y, inside) = Triple(getMouseX(), getMouseY(), isInsideWindow)
            // Launched rather than awaited so drawing isn't held up.
            if (ComposeAdapterBase.isSupported()) composeRendering.launch {
                val adapter = getOrCreateAdapter()
                if (!adapter.isClosed) adapter.handleMouseFocus(x, y, inside)
            }.invokeOnCompletion(sceneHolderExecuteCompletion)
        }
        // The screen draws as usual after the check, whether or not Compose is supported.
        super.func_73863_a(mouseX, mouseY, partialTicks)
    }

    override fun func_146282_l() {
        val key = Keyboard.getEventKey()
        val char = Keyboard.getEventCharacter()
        val state = Keyboard.getEventKeyState()
        // The event's time in milliseconds, e.g. 5_000_000 ns gives 5.
        val millis = Keyboard.getEventNanoseconds() / 1_000_000

        val type = if (state) KeyEvent.KEY_PRESSED else KeyEvent.KEY_RELEASED
        val code = lwjglToAwtKeyCode(key)

        val mods = getAwtMods()
        // Blocks the game thread on the rendering context until the adapter answers; gives null
        // when Compose is unsupported or the adapter is closed.
        val consume = if (!ComposeAdapterBase.isSupported()) null else runBlocking(composeRendering.coroutineContext) {
            val adapter = getOrCreateAdapter()
            if (adapter.isClosed) return@runBlocking null
            // The press or release goes first. A KEY_TYPED event follows only if that was not
            // consumed, the key is down and the character is not zero. For example, pressing 'a'
            // unconsumed sends KeyDown and then a typed 'a', while releasing it sends only KeyUp.
            adapter.sendKeyEvent(
                KeyEvent(
                    awtComponent,
                    type,
                    millis,
                    mods,
                    code,
                    char,
                    KeyEvent.KEY_LOCATION_STANDARD,
                ).toComposeKeyEvent()
            ) || (if (state && char != Char.MIN_VALUE) adapter.sendKeyEvent(
                KeyEvent(
                    awtComponent,
                    KeyEvent.KEY_TYPED,
                    millis,
                    mods,
                    KeyEvent.VK_UNDEFINED,
                    char,
                    KeyEvent.KEY_LOCATION_UNKNOWN,
                ).toComposeKeyEvent()
            ) else false)
        }

        // Only a definite true swallows the key; false and null both let it reach the game.
        if (consume == true) return
        this.field_146297_k.func_152348_aa()
        super.func_146282_l()
    }

    override fun func_146274_d() {
        // This event's position, read now: the handlers run later on the rendering thread
        val x = getMouseX()
        val y = getMouseY()
        if (ComposeAdapterBase.isSupported()) {
            // A move is launched for every mouse event, clicks and scrolls included, before their
            // own handlers.
            composeRendering.launch {
                val adapter = getOrCreateAdapter()
                if (!adapter.isClosed) adapter.handleMouseMoveEvent(x, y)
            }.invokeOnCompletion(sceneHolderExecuteCompletion)
        }
        // -1 means the event has no button; any other button is sent as the same click, carrying
        // only whether it is pressed.
        when (val button = Mouse.getEventButton()) {
            -1 -> {}
            else -> {
                val state = Mouse.getEventButtonState()
                if (ComposeAdapterBase.isSupported()) composeRendering.launch {
                    val adapter = getOrCreateAdapter()
                    if (!adapter.isClosed) adapter.handleMouseClickEvent(x, y, state)
                }.invokeOnCompletion(sceneHolderExecuteCompletion)
            }
        }
        val delta = MouseAdapter.mouseWheelDelta()
        // Zero means no scroll; a nonzero delta goes on the vertical axis, with horizontal fixed
        // at 0.
        if (delta != 0f) {
            if (ComposeAdapterBase.isSupported()) composeRendering.launch {
                val adapter = getOrCreateAdapter()
                if (!adapter.isClosed) adapter.handleMouseScrollEvent(x, y, 0f, delta)
            }.invokeOnCompletion(sceneHolderExecuteCompletion)
        }
        // Mouse events are never swallowed: the screen's own handling always runs after Compose's
        // handlers are launched.
        super.func_146274_d()
    }
}

/**
 * The Compose key event of an AWT one, as Compose makes it for its own windows: the key of the code and
 * location, pressed, released or (typed) unknown, the character and the modifiers.
 */
@OptIn(InternalComposeUiApi::class)
internal fun KeyEvent.toComposeKeyEvent() = androidx.compose.ui.input.key.KeyEvent(
    Key(keyCode, keyLocation),
    when (id) {
        // KEY_TYPED and any other id become Unknown, which is what the typed events in
        // func_146282_l carry.
        KeyEvent.KEY_PRESSED -> KeyEventType.KeyDown
        KeyEvent.KEY_RELEASED -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    },
    keyChar.code,
    isControlDown,
    isMetaDown,
    isAltDown,
    isShiftDown,
    this,
)
