/*
 * Gives the LWJGL display's pixel scale factor as a top-level function.
 */
package su.selleria.minecraftCompose.translator

import org.lwjgl.opengl.Display

fun displayPixelScaleFactor(): Float {
    return Display.getPixelScaleFactor();
}
