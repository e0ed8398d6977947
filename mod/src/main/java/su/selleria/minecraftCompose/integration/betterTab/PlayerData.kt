/*
 * An immutable pairing of a player name with its GameProfile.
 */
package su.selleria.minecraftCompose.integration.betterTab

import com.mojang.authlib.GameProfile

data class PlayerData(val name:String, val profile: GameProfile)
