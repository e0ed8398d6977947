package su.selleria.minecraftCompose.integration.quests

import net.minecraft.entity.player.EntityPlayer

// Reports no per-player result (-1) for any player
internal val topCoinsResultFetcher: (EntityPlayer) -> Int = { -1 }
