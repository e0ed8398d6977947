package su.selleria.minecraftCompose.adapter

import org.lwjgl.opengl.Display
import org.lwjgl.opengl.Drawable
import org.lwjgl.opengl.SharedDrawable

internal object SharedComposeContext {
    val mainContext: Drawable = Display.getDrawable()
    val composeContext: Drawable = SharedDrawable(mainContext)

    // Set while the compose context is current, so nested calls don't switch contexts again.
    var isInside = false

    inline fun<T> inside(crossinline f: () -> T): T {
        // A nested call runs directly and leaves context restoring to the outermost call.
        if (isInside) return f()

        return try {
            isInside = true

            composeContext.makeCurrent()

            f()
        } finally {
            // The main context is restored even if f throws, so Minecraft keeps rendering on its
            // own context.
            mainContext.makeCurrent()

            isInside = false
        }
    }
}
