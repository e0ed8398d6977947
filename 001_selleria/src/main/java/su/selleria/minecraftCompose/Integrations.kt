package su.selleria.minecraftCompose

import net.minecraftforge.fml.common.Loader

object Integrations {
	object ModIds {
		const val oneBlock = "oneblock"
		const val pixelmonWorkshops = "pixelmon_workshops"
		const val botaniaReliquary = "botania_reliquary"
	}

	/**
	 * Orders loading after these mods when present, without requiring them.
	 */
	const val dependencies =
		"after:${ModIds.oneBlock};after:${ModIds.pixelmonWorkshops};after:${ModIds.botaniaReliquary};after:kotlin-support"

	/**
	 * Read once when Integrations first initializes.
	 */
	val oneBlock = Loader.isModLoaded(ModIds.oneBlock)
	val pixelmonWorkshops = Loader.isModLoaded(ModIds.pixelmonWorkshops)
	val botaniaReliquary = Loader.isModLoaded(ModIds.botaniaReliquary)
}
