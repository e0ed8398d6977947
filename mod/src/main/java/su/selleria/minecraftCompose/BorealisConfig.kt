package su.selleria.minecraftCompose

import net.minecraftforge.common.config.Config

/**
 * The mod's settings, which the host's config system loads and saves.
 */
@Config(modid = "borealis-compose")
object BorealisConfig {
    /**
     * This server's name, shown beside its players in the global tops.
     */
    @JvmField
    var serverName = "Borealis"
}
