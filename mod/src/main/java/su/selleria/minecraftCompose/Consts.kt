package su.selleria.minecraftCompose

/**
 * The size of one texture pixel of a block with the default resource pack, in blocks.
 */
val PIXEL_SIZE = 1.0 / 16
