/*
 * Holds the Forge dependency string and the ids of optional mods, and records whether each of
 * those mods is loaded.
 */
package su.selleria.minecraftCompose

import net.minecraftforge.fml.common.Loader

object Integrations {
    const val dependencies = "required-after:strangelib;after:${ModIds.oneBlock};after:${ModIds.pixelmonWorkshops};after:${ModIds.botaniaReliquary};after:kotlin-support"
    
    object ModIds {
        const val oneBlock = "oneblock"
        const val pixelmonWorkshops = "pixelmon_workshops"
        const val botaniaReliquary = "botania_reliquary"
    }
    
    /**
     * These flags are read once, when the object is first initialised.
     */
    val oneBlock = Loader.isModLoaded(ModIds.oneBlock)
    val pixelmonWorkshops = Loader.isModLoaded(ModIds.pixelmonWorkshops)
    val botaniaReliquary = Loader.isModLoaded(ModIds.botaniaReliquary)
}
