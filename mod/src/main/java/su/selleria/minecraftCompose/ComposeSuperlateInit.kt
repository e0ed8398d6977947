/*
 * Suspending entry point that only calls doWarmup, so it must run inside a coroutine.
 */
package su.selleria.minecraftCompose

import su.selleria.minecraftCompose.ui.internal.doWarmup

suspend fun composeSuperlateInit() {
    doWarmup()
}
