/*
 * A dispatcher on the IO pool that runs at most two fewer tasks than there are processors, and
 * never fewer than one.
 */
package su.selleria.minecraftCompose.adapter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val computeThreads: CoroutineDispatcher =
    Dispatchers.IO.limitedParallelism((Runtime.getRuntime().availableProcessors() - 2).coerceAtLeast(1))
