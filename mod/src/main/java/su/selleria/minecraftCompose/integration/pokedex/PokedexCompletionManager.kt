package su.selleria.minecraftCompose.integration.pokedex

import net.minecraft.entity.player.EntityPlayer
import su.selleria.minecraftCompose.topUtils.LocalDataRow
import su.selleria.minecraftCompose.topUtils.LocalTopStorage

/**
 * Must be assigned before any entity reads its entries, or access throws
 * UninitializedPropertyAccessException.
 */
lateinit var pokedexCompletionManager: PokedexCompletionManager

/**
 * This server's top of pokedex completion (in hundredths of a percent), best first; [resultFetcher] gives a
 * player's own value, -1 meaning none.
 */
class PokedexCompletionManager(val resultFetcher: (EntityPlayer) -> Int = { -1 }) : Iterable<LocalDataRow> {
    val storage = LocalTopStorage()

    override fun iterator(): Iterator<LocalDataRow> = storage.rows.iterator()
}
