/*
 * Boots the example game and checks what the mod's lifecycle left behind: every expected scene
 * registered under its name, each scene's entity class matching the entity list, the configurator
 * wand in the item registry, and the debug display that the boot spawned on the server now present
 * in the client world. Example.boot hands the same game to every test class.
 */
package su.selleria.minecraftCompose

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue
import net.minecraft.entity.EntityList
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.registry.ForgeRegistries
import su.selleria.example.Example
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.SceneManager

class ComposeStartTest {
	@Test
	fun `the lifecycle registers every scene, the wand, and the saved display reaches the client`() {
		val game = Example.boot()
		val registered = SceneManager.map { it.key.toString() }.toSet()
		assertTrue(registered.containsAll(listOf("borealis-compose:debug", "borealis-compose:vote_top", "borealis-compose:quests",
			"borealis-compose:top-coins", "borealis-compose:lucky-stone", "borealis-compose:gaia-kills", "borealis-compose:island_top",
			"borealis-compose:drill_top")), "registered: $registered")
		// The scene map's key and the entity registration must agree, so each name resolves to its
		// scene's own entity class.
		for ((name, scene) in SceneManager) assertEquals(scene.entityClass, EntityList.getClass(name))
		assertSame(ConfiguratorWand, ForgeRegistries.ITEMS.getValue(ResourceLocation("borealis-compose:configurator")))

		val display = game.serverWorld.loadedEntityList.single { it is DebugInWorldDisplayEntity }
		// The client twin is looked up by the server entity's id. It can only be there because
		// boot ticks once after spawning the display.
		assertTrue(game.clientWorld.func_73045_a(display.entityId) is DebugInWorldDisplayEntity)
	}
}
