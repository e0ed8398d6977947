/*
 * Sets up one daemon thread with the drawable's GL context current and a Skia DirectContext, and
 * exposes it as a dispatcher so coroutines launched on ComposeRendering run there.
 */
package su.selleria.minecraftCompose.adapter

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import net.minecraft.client.Minecraft
import org.jetbrains.skia.DirectContext
import org.lwjgl.opengl.Drawable

/**
 * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var composeRendering : ComposeRendering

class ComposeRendering(val drawable: Drawable) : CoroutineScope {

    lateinit var context: DirectContext
    val dispatcher: ExecutorCoroutineDispatcher

    private val scope: CoroutineScope
    override val coroutineContext: CoroutineContext

    init {
        val service = Executors.newSingleThreadExecutor { runnable ->
            Thread({
                // Runs before each task, so context is set only once the thread starts; read it
                // from coroutines on dispatcher.
                drawable.makeCurrent()
                context = DirectContext.makeGL()
                runnable.run()
            }, "ComposeRenderer").apply {
                isDaemon = true
                setUncaughtExceptionHandler { t, e ->
                    e.printStackTrace()
                    // Rethrows the error inside a Runnable handed to func_152344_a.
                    Minecraft.func_71410_x().func_152344_a(Runnable {
                        throw e
                    })
                }
            }
        }

        dispatcher = service.asCoroutineDispatcher()
        // With NonCancellable as the Job, coroutines launched here have no parent that can cancel
        // them.
        scope = CoroutineScope(dispatcher + NonCancellable)
        coroutineContext = scope.coroutineContext
    }
}
