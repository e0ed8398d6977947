package su.selleria.minecraftCompose.integration.pokedex

/**
 * Must be assigned before any entity reads its entries, or access throws
 * UninitializedPropertyAccessException.
 */
lateinit var pokedexCompletionManager: PokedexCompletionManager
