/*
 * Composable effects that, like LaunchedEffect, restart when their keys change but run the block
 * on MinecraftDispatcher; overloads differ only in key count.
 */
package su.selleria.minecraftCompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import su.selleria.minecraftCompose.adapter.MinecraftDispatcher

/**
 * Like [LaunchedEffect], but runs [block] on the [MinecraftDispatcher] and waits for it to finish.
 */
@Composable
public fun McLaunchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit): Unit = LaunchedEffect(key) {
    // The job is a child of the effect's coroutine, so a key change or leaving composition cancels
    // it; join suspends the effect until the block ends.
    launch(block = block, context = MinecraftDispatcher).join()
}

@Composable
public fun McLaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit): Unit = LaunchedEffect(key1, key2) {
    launch(block = block, context = MinecraftDispatcher).join()
}

@Composable
public fun McLaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit): Unit = LaunchedEffect(key1, key2, key3) {
    launch(block = block, context = MinecraftDispatcher).join()
}

@Composable
public fun McLaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit): Unit = LaunchedEffect(keys = *keys) {
    launch(block = block, context = MinecraftDispatcher).join()
}
