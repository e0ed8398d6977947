/*
 * Declares Config as a singleton object that holds no members or state.
 */
package su.selleria.minecraftCompose

object Config
