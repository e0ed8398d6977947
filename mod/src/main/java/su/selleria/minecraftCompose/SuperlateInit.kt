package su.selleria.minecraftCompose

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.ui.internal.doWarmup

fun superlateInit() {
	// Nothing to warm up where rendering is unsupported (composeRendering is then never set)
	if (!ComposeAdapterBase.isSupported()) return
	// Warmup is a suspending call, so it runs in its own coroutine
	// on the rendering thread, where its GL work can run
	GlobalScope.launch(composeRendering.coroutineContext) {
		doWarmup()
	}
}
