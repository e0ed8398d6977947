package su.selleria.minecraftCompose.scenes

/**
 * Completion handler of the jobs a scene holder launches on the rendering thread, as
 * [SceneHolder.Companion.execute] does: prints a failure.
 */
val sceneHolderExecuteCompletion: (Throwable?) -> Unit = { it?.printStackTrace() }
