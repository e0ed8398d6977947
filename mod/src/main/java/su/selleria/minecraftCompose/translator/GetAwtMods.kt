/*
 * Builds an AWT extended-modifier bitmask from LWJGL's polled mouse and keyboard state, so
 * AWT-style events can carry the current buttons and modifiers.
 */
package su.selleria.minecraftCompose.translator

import java.awt.event.InputEvent
import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse

/**
 * Each check ORs in its own bit, and nothing held returns 0. For example, left button plus right
 * shift gives BUTTON1_DOWN_MASK or SHIFT_DOWN_MASK.
 */
fun getAwtMods(): Int {
    var mods = 0
    if (Mouse.isButtonDown(0)) {
        mods = mods or InputEvent.BUTTON1_DOWN_MASK
    }
    // LWJGL's button 1 is the right button (AWT's button 3), its button 2 the middle one (AWT's button 2)
    if (Mouse.isButtonDown(1)) {
        mods = mods or InputEvent.BUTTON3_DOWN_MASK
    }
    if (Mouse.isButtonDown(2)) {
        mods = mods or InputEvent.BUTTON2_DOWN_MASK
    }

    // Extended mouse buttons 4 and 5
    if (Mouse.isButtonDown(3)) {
        mods = mods or 0x4000
    }

    if (Mouse.isButtonDown(4)) {
        mods = mods or 0x8000
    }

    // The left and right keys collapse into one mask, so the result cannot tell which side was
    // held.
    if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
        mods = mods or InputEvent.CTRL_DOWN_MASK
    }
    if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
        mods = mods or InputEvent.SHIFT_DOWN_MASK
    }
    // LWJGL names the Alt keys MENU.
    if (Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU)) {
        mods = mods or InputEvent.ALT_DOWN_MASK
    }
    return mods
}
