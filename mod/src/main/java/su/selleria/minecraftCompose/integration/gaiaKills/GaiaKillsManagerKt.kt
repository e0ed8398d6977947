@file:JvmName("GaiaKillsManagerKt")

package su.selleria.minecraftCompose.integration.gaiaKills

/**
 * Mutable so the whole manager can be swapped. Java sees it through GaiaKillsManagerKt.
 */
var gaiaKillsManager = GaiaKillsManager()
