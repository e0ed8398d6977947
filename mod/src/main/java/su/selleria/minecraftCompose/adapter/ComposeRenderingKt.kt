@file:JvmName("ComposeRenderingKt")

package su.selleria.minecraftCompose.adapter

/**
 * Must be assigned before any screen input arrives; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var composeRendering : ComposeRendering
