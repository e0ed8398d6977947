/*
 * One ranked row as displayed: place, name, server and value.
 */
package su.selleria.minecraftCompose.topUtils

data class GlobalDataDisplayEntry(val place: Int, val name: String, val server: String, val value: Int)
