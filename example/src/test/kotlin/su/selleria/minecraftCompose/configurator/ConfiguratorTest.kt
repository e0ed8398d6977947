/*
 * Drives the configurator through the booted game. The tests cover: the wand spawning a display or
 * opening ConfiguratorScreen, keys typed into the screen's Compose content reaching the server
 * entity, a client twin's turn waiting for apply, ConfiguratorScreens waiting for an entity that
 * arrives late, and replace and delete. Every test shares one game. So entitiesBefore records the
 * server's entities before the test body, and the after-test hook undoes what a test leaves: the
 * open screen, both held items, the player's place and facing, the window size and any spawned
 * entity.
 */
package su.selleria.minecraftCompose.configurator

import androidx.compose.ui.ImageComposeScene
import com.mojang.authlib.GameProfile
import java.awt.event.KeyEvent.KEY_LOCATION_STANDARD
import java.awt.event.KeyEvent.KEY_LOCATION_UNKNOWN
import java.awt.event.KeyEvent.KEY_PRESSED
import java.awt.event.KeyEvent.KEY_RELEASED
import java.awt.event.KeyEvent.KEY_TYPED
import java.awt.event.KeyEvent.VK_UNDEFINED
import java.util.UUID
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumHand
import net.minecraftforge.fml.common.FMLCommonHandler
import org.lwjgl.input.Keyboard
import su.selleria.example.Example
import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.ConfiguratorScreen
import su.selleria.minecraftCompose.ConfiguratorScreens
import su.selleria.minecraftCompose.adapter.toComposeKeyEvent
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase.Companion.SCALE
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.lwjglToAwtKeyCode

class ConfiguratorTest {
	private val game = Example.boot()
	/**
	 * The spawn checks and the after-test cleanup subtract this set to find what the test itself
	 * spawned.
	 */
	private val entitiesBefore = game.serverWorld.loadedEntityList.toSet()

	@AfterTest
	fun removeWhatTheTestSpawned() {
		game.mc.func_147108_a(null)
		game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY)
		game.serverPlayer.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY)
		game.player.setPositionAndRotation(0.0, 64.0, 0.0, 0f, 0f)
		// One test resizes to 1920 by 1080, and this puts back the window's starting size.
		game.resize(854, 480)
		// Only entities spawned since the snapshot are killed. The tick that follows lets the game
		// act on that.
		for (entity in game.serverWorld.loadedEntityList - entitiesBefore) entity.setDead()
		game.tick()
	}

	private fun holdWand() {
		game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack(ConfiguratorWand))
		game.serverPlayer.setHeldItem(EnumHand.MAIN_HAND, ItemStack(ConfiguratorWand))
	}

	/** Spawns a debug display on the server behind the player, out of their look: the server's entity and its client twin. */
	private fun display(x: Double, spawn: Boolean = true): Pair<DebugInWorldDisplayEntity, DebugInWorldDisplayEntity?> {
		// With the player at 0, 64, 0 facing +Z, a z of -6 is behind them and out of the look that
		// rightClick uses.
		val server = DebugInWorldDisplayEntity(game.serverWorld).apply { setPosition(x, 64.0, -6.0) }
		// With spawn false, the entity is only built. Its entityId is still known, so a later test
		// can spawn it at a chosen moment.
		if (spawn) FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(server) }
		game.tick()
		// Returns null when the client has no twin, for example when the entity was not spawned.
		return server to game.clientWorld.func_73045_a(server.entityId) as DebugInWorldDisplayEntity?
	}

	/** A key as GuiScreenAdapterWithInputs sends it: the LWJGL key as AWT, its typed character unless the press was used, the release. */
	private fun ImageComposeScene.key(lwjglKey: Int, char: Char, times: Int = 1) = repeat(times) {
		val code = lwjglToAwtKeyCode(lwjglKey)
		fun send(type: Int, code: Int, location: Int) =
			sendKeyEvent(java.awt.event.KeyEvent(awtComponent, type, 0L, 0, code, char, location).toComposeKeyEvent())
		if (!send(KEY_PRESSED, code, KEY_LOCATION_STANDARD)) send(KEY_TYPED, VK_UNDEFINED, KEY_LOCATION_UNKNOWN)
		send(KEY_RELEASED, code, KEY_LOCATION_STANDARD)
		// Rendering lets the scene apply the key, and the tick carries the edit to the server
		// before the caller asserts.
		render()
		game.tick()
	}

	@Test
	fun `with the player's wand a right-click in the air spawns a display in front of an operator, on the server only, and one on it opens the configurator`() {
		// Key 1 holds the wand; the mouse looks up 45°, over the saved display.
		game.key(Keyboard.KEY_1, true)
		assertSame(ConfiguratorWand, game.serverPlayer.func_184586_b(EnumHand.MAIN_HAND).func_77973_b())
		// Pitch drops by 300 × 0.15 = 45, from 0 to -45, so the player looks up.
		game.turn(0, 300)
		game.tick()
		// The client's entities are snapshotted so the new twin can be found by difference.
		val clientBefore = game.clientWorld.loadedEntityList.toSet()
		// Looking up, the player meets no entity within reach, so rightClick falls to useItem and
		// the wand spawns a display.
		game.rightClick()
		game.tick()
		val spawned = assertIs<DebugInWorldDisplayEntity>((game.serverWorld.loadedEntityList - entitiesBefore).single())
		val look = game.serverPlayer.getLook(1f)
		assertEquals(-45f, game.serverPlayer.rotationPitch)
		// The display stands 2 blocks along the look from the player's position, not from their
		// eyes.
		assertEquals(game.serverPlayer.posY + look.y * 2, spawned.posY, 1e-6)
		assertEquals(game.serverPlayer.posZ + look.z * 2, spawned.posZ, 1e-6)
		// The client's one display more is the server's twin.
		val twin = (game.clientWorld.loadedEntityList - clientBefore).single()
		assertEquals(spawned.entityId, twin.entityId)

		// The second click meets the new display about 2 blocks away, within the reach of 3, so it
		// interacts and opens the screen.
		game.rightClick()
		game.tick()
		val screen = assertIs<ConfiguratorScreen>(game.mc.field_71462_r)
		assertTrue((twin as DebugInWorldDisplayEntity).configuring)
		// A resize of the window sets the screen up again at the new scaled size.
		game.resize(1920, 1080)
		// At a scale factor of 4, 1920 by 1080 becomes 480 by 270.
		assertEquals(listOf(480, 270), listOf(screen.field_146294_l, screen.field_146295_m))

		val guest = EntityPlayerMP(game.serverWorld, GameProfile(UUID.randomUUID(), "Guest"), 0)
		// A player other than the joined operator uses the wand on the server. The count staying
		// at 1 shows nothing more was spawned.
		FMLCommonHandler.instance().runAsServer { ConfiguratorWand.func_77659_a(game.serverWorld, guest, EnumHand.MAIN_HAND) }
		assertEquals(1, (game.serverWorld.loadedEntityList - entitiesBefore).size)
	}

	@Test
	fun `the wand on a display opens the configurator, whose typed and clicked edits reach the server`() {
		holdWand()
		val (server, client) = display(4.0)
		// Interacting with the client twin is what rightClick does when the look meets it.
		game.host.interact(client!!, EnumHand.MAIN_HAND)
		game.tick()
		val screen = assertIs<ConfiguratorScreen>(game.mc.field_71462_r)
		assertTrue(client.configuring)
		// The server's container holds the server entity, not the client twin.
		assertSame(server, assertIs<ConfiguratorContainer>(game.serverPlayer.field_71070_bA).entity)

		// The screen's content is rendered headless, and focus moves only through the keys sent
		// below.
		val scene = ImageComposeScene(1800, 1000, content = screen.content)
		scene.render()
		// Tab to the x field: after its - button.
		scene.key(Keyboard.KEY_TAB, '\t', times = 2)
		scene.key(Keyboard.KEY_7, '7')
		// The x field held "4.0" with the caret at its start, so typing 7 makes "74.0". The server
		// and the twin agree.
		assertEquals(74.0, server.posX)
		assertEquals(74.0, client.posX)
		// "a74.0" is no number: nothing changes.
		scene.key(Keyboard.KEY_A, 'a')
		assertEquals(74.0, server.posX)

		// On to the scale slider: x's +, y and z (- field + each), the yaw and pitch sliders, width and height.
		scene.key(Keyboard.KEY_TAB, '\t', times = 16)
		scene.key(Keyboard.KEY_RIGHT, Char.MIN_VALUE)
		// One step to the right sets SCALE to 81, read from the server entity's data manager.
		assertEquals(81, server.dataManager[SCALE])
		// Density, then the rotate buttons: counterclockwise, clockwise twice.
		scene.key(Keyboard.KEY_TAB, '\t', times = 2)
		scene.key(Keyboard.KEY_RETURN, '\r')
		// Turning counterclockwise from yaw 0 gives -90.
		assertEquals(-90f, server.rotationYaw)
		scene.key(Keyboard.KEY_TAB, '\t')
		scene.key(Keyboard.KEY_RETURN, '\r', times = 2)
		// Two clockwise turns from -90 give -90 + 90 + 90 = 90 on both ends.
		assertEquals(90f, server.rotationYaw)
		assertEquals(90f, client.rotationYaw)
		scene.close()

		// Closing the screen reverts what was not applied.
		client.rotationYaw = 33f
		game.mc.func_147108_a(null)
		game.tick()
		assertEquals(90f, client.rotationYaw)
		assertFalse(client.configuring)
		// Closing the screen also ends the server's configurator container.
		assertFalse(game.serverPlayer.field_71070_bA is ConfiguratorContainer)
	}

	@Test
	fun `a turn of the client twin waits for apply across server ticks, and the server's own moves reach the twin`() {
		holdWand()
		val (server, client) = display(4.5)
		game.host.interact(client!!, EnumHand.MAIN_HAND)
		game.tick()
		// The container is built on the client twin, the side the screen works from.
		val container = ConfiguratorContainer(client)
		// The configurator applies a rotate button's turn a little later: a server tick comes between.
		for ((degrees, yaw) in listOf(90f to 90f, -90f to 0f)) {
			// The turn stays pending through the tick before apply, and only apply makes it reach
			// the server: 0 + 90 = 90, then 90 - 90 = 0.
			container.rotate(degrees)
			game.tick()
			container.apply()
			game.tick()
			assertEquals(yaw, server.rotationYaw)
		}
		// A move made by the server itself still reaches the twin while the configurator holds it.
		server.setPosition(9.0, 65.0, -6.0)
		game.tick()
		assertEquals(listOf(9.0, 65.0), listOf(client.posX, client.posY))
	}

	@Test
	fun `ConfiguratorScreens opens the screen for an entity arriving within 40 ticks, and drops the wait after`() {
		val (late, _) = display(5.0, spawn = false)
		// Nothing with this id exists yet, so ConfiguratorScreens has to wait for it.
		ConfiguratorScreens.open(late.entityId)
		// After 39 ticks there is still no screen. The spawn then arrives on the 40th tick, and
		// the screen opens.
		game.tick(39)
		assertNull(game.mc.field_71462_r)
		FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(late) }
		game.tick()
		assertIs<ConfiguratorScreen>(game.mc.field_71462_r)
		// The screen is closed so the second half starts with none open.
		game.mc.func_147108_a(null)

		val (tooLate, _) = display(6.0, spawn = false)
		ConfiguratorScreens.open(tooLate.entityId)
		// After a full 40 ticks the wait is dropped, so spawning afterwards opens nothing, even
		// two ticks later.
		game.tick(40)
		FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(tooLate) }
		game.tick(2)
		assertNull(game.mc.field_71462_r)
	}

	@Test
	fun `replace and delete travel to the server, which replaces and removes the display`() {
		holdWand()
		val (server, client) = display(7.0)
		game.host.interact(client!!, EnumHand.MAIN_HAND)
		game.tick()
		// The display is replaced by the vote-top scene's entity.
		ConfiguratorContainer(client).replaceEntity(VoteTopEntity.scene)
		game.tick()
		// The old entity is flagged on the server, and its twin is gone from the client.
		assertTrue(server.field_70128_L)
		assertNull(game.clientWorld.func_73045_a(server.entityId))
		val replacement = assertIs<VoteTopEntity>((game.serverWorld.loadedEntityList - entitiesBefore).single())
		// The replacement takes the old display's position.
		assertEquals(listOf(7.0, 64.0, -6.0), listOf(replacement.posX, replacement.posY, replacement.posZ))
		val replacementTwin = assertIs<VoteTopEntity>(game.clientWorld.func_73045_a(replacement.entityId))

		// The first screen is closed before the wand is used on the replacement.
		game.mc.func_147108_a(null)
		game.host.interact(replacementTwin, EnumHand.MAIN_HAND)
		game.tick()
		assertIs<ConfiguratorScreen>(game.mc.field_71462_r)
		ConfiguratorContainer(replacementTwin).deleteEntity()
		game.tick()
		// Deleting closes the screen and removes the entity on both ends.
		assertNull(game.mc.field_71462_r)
		assertTrue(replacement.field_70128_L)
		assertNull(game.clientWorld.func_73045_a(replacement.entityId))
	}
}
