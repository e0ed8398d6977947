/*
 * Forge loads this object as the mod's instance. preInit sets the logger and managers, registers
 * each scene with SceneManager and as a mod entity, then registers the configurator wand and three
 * channel messages. On the client it also registers the display renderer for every registered
 * scene. init launches the vote fetch loop on both sides; on the client only, it starts Compose
 * rendering, falling back to no rendering when that throws, and registers the tab overlay. Scene
 * registration must come before clientPreInit, because the renderers are taken from SceneManager.
 */
package su.selleria.minecraftCompose

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.minecraftforge.fml.client.registry.RenderingRegistry
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.registry.EntityRegistry
import net.minecraftforge.fml.common.registry.ForgeRegistries
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import su.selleria.minecraftCompose.adapter.ComposeRendering
import su.selleria.minecraftCompose.adapter.SharedComposeContext
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.integration.betterTab.BetterTabOverlay
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsEntity
import su.selleria.minecraftCompose.integration.gaiaKills.gaiaKillsManager
import su.selleria.minecraftCompose.integration.luckyCube.LuckyCubeManager
import su.selleria.minecraftCompose.integration.luckyCube.LuckyStoneEntity
import su.selleria.minecraftCompose.integration.luckyCube.luckyCubeManager
import su.selleria.minecraftCompose.integration.oneblock.OneBlockIslandTopEntity
import su.selleria.minecraftCompose.integration.oneblock.OneDrillTopEntity
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionEntity
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionManager
import su.selleria.minecraftCompose.integration.pokedex.pokedexCompletionManager
import su.selleria.minecraftCompose.integration.quests.QuestsEntity
import su.selleria.minecraftCompose.integration.quests.QuestsManager
import su.selleria.minecraftCompose.integration.quests.TopCoinsEntity
import su.selleria.minecraftCompose.integration.quests.TopCoinsManager
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.integration.votes.startFetchLoop
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneManager
import su.selleria.minecraftCompose.sync.CustomEntityData
import su.selleria.minecraftCompose.sync.CustomEntityDataProcessor
import su.selleria.minecraftCompose.sync.EntityDataRequest
import su.selleria.minecraftCompose.sync.EntityDataRequestProcessor
import su.selleria.minecraftCompose.sync.ModifyEntityData
import su.selleria.minecraftCompose.sync.ModifyEntityDataProcessor
import su.selleria.minecraftCompose.sync.channel

/**
 * The mod object the host loads: registers the scenes, the configurator wand, the channel's messages and, on the
 * client, the display renderer, the Compose rendering thread and the tab overlay.
 */
@Mod(modid = Compose.MOD_ID, name = "Borealis Compose", dependencies = Integrations.dependencies)
object Compose {
	const val MOD_ID = "borealis-compose"

	/**
	 * Replaced with Forge's mod log in preInit; messages logged before that go to this logger.
	 */
	var logger: Logger = LogManager.getLogger(MOD_ID)

	/** Forge's Java language adapter makes the mod through this, since an object's constructor is private. */
	@JvmStatic
	@Mod.InstanceFactory
	fun instance(): Compose = this

	/**
	 * Every scene of this mod; the OneBlock tops, which call that mod, only where `Integrations` says it is loaded.
	 */
	private fun scenes(): List<Scene> = listOfNotNull(
		DebugInWorldDisplayEntity.DEBUG_SCENE,
		VoteTopEntity.scene,
		QuestsEntity.scene,
		TopCoinsEntity.scene,
		LuckyStoneEntity.scene,
		if (Integrations.oneBlock) OneBlockIslandTopEntity.scene else null,
		if (Integrations.oneBlock) OneDrillTopEntity.scene else null,
		PokedexCompletionEntity.scene,
		GaiaKillsEntity.scene,
	)

	@Mod.EventHandler
	fun preInit(event: FMLPreInitializationEvent) {
		logger = event.modLog
		// New managers are made on every preInit.
		luckyCubeManager = LuckyCubeManager()
		pokedexCompletionManager = PokedexCompletionManager()
		// The global tops' fetch schedules start with the mod, so their first displays have rows.
		for (manager in listOf(QuestsManager, TopCoinsManager, gaiaKillsManager)) logger.info("Started the global top {}", manager.name)
		for (scene in scenes()) {
			SceneManager.register(scene)
			// Entity name is the scene name's path and the network id is scene.id, with tracking
			// range 64, update frequency 20 and no velocity updates.
			EntityRegistry.registerModEntity(scene.name, scene.entityClass, scene.name.path, scene.id, this, 64, 20, false)
			logger.info("Registered scene {} (id {})", scene.name, scene.id)
		}
		// Registered under borealis-compose:configurator.
		ForgeRegistries.ITEMS.register(ConfiguratorWand.setRegistryName(MOD_ID, "configurator"))
		logger.info("Registered item {}", ConfiguratorWand.registryName)

		// The discriminators 0, 1 and 2 must match on both sides. CustomEntityData is handled on
		// the client, and the other two messages on the server.
		channel.registerMessage(CustomEntityDataProcessor, CustomEntityData::class.java, 0, Side.CLIENT)
		channel.registerMessage(ModifyEntityDataProcessor, ModifyEntityData::class.java, 1, Side.SERVER)
		channel.registerMessage(EntityDataRequestProcessor, EntityDataRequest::class.java, 2, Side.SERVER)
		logger.info("Registered messages of channel borealis-compose")

		// Only the client registers renderers.
		if (event.side.isClient) clientPreInit()
	}

	@SideOnly(Side.CLIENT)
	private fun clientPreInit() {
		// Covers every scene registered with SceneManager, so it depends on the loop above having
		// run.
		for ((_, scene) in SceneManager) {
			RenderingRegistry.registerEntityRenderingHandler(scene.entityClass, ComposeEntityRenderFactory)
		}
		logger.info("Registered the display renderer")
	}

	@Mod.EventHandler
	fun init(event: FMLInitializationEvent) {
		// Runs on both sides, before the client check.
		GlobalScope.launch { startFetchLoop() }
		if (!event.side.isClient) return
		try {
			// Catching Throwable also covers Errors such as a missing native library;
			// composeRendering is then left unassigned.
			composeRendering = ComposeRendering(SharedComposeContext.composeContext)
			logger.info("Compose rendering started")
		} catch (e: Throwable) {
			// No GL (or no LWJGL natives on this machine): displays use the no-op adapter.
			logger.warn("Compose rendering is unsupported here: {}", e.toString())
		}
		// Registered whether or not Compose rendering started.
		BetterTabOverlay.register()
		logger.info("Registered the tab overlay")
	}

	fun superlateInit() {
		// Qualified so that it calls the package-level function; an unqualified name would resolve
		// to this member and call itself.
		su.selleria.minecraftCompose.superlateInit()
	}
}
