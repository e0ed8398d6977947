package su.selleria.minecraftCompose

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import su.selleria.minecraftCompose.ui.internal.doWarmup

fun superlateInit() {
	// Warmup is a suspending call, so it runs in its own coroutine
	GlobalScope.launch {
		doWarmup()
	}
}
