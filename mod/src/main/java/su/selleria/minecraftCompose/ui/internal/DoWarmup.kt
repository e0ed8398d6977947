/*
 * Creates a 1024 by 1024 adapter at density 1 around an empty tab list, draws it repeatedly, then
 * closes it.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.integration.betterTab.PlayerData
import su.selleria.minecraftCompose.integration.betterTab.betterTabUi

/**
 * Fills-in required caches by rendering an off-screen tab list for a number of frames.
 */
suspend fun doWarmup() {
    val adapter = ComposeAdapterBase.create(
        1024,
        1024,
        Density(1f),
        betterTabUi(1, arrayOf<PlayerData>(), "~~~"),
        Constraints(maxWidth = 1024, maxHeight = 1024),
    )

    // Yields once after creation so other coroutines run before the first draw.
    yield()

    // Sixty draws with a 50 ms delay after each keep this running for at least three seconds.
    // Between draws it yields to other work.
    for (i in 0 until 60) {
        adapter.draw()
        yield()
        delay(50);
    }

    // The adapter is closed only once the loop has finished all its frames.
    adapter.close()
}
