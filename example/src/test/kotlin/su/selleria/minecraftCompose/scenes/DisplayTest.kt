/*
 * Tests the in-world displays against a booted example game. Server and client run side by side,
 * and each spawn is followed by two ticks so that the client twin exists before it is read.
 * RowsDisplay is a table display whose spawn data is a count followed by the rows held in its
 * shared companion list, so setting that list before a spawn or a data request decides what the
 * twin receives. The tests cover three things: the renderer's 64-block cut-off, spawn data
 * reaching the twin and redrawing its table, and the mapping of the player's look onto a display's
 * pixels together with click routing. Each test removes its display and resets the input
 * controller's state in `finally`.
 */
package su.selleria.minecraftCompose.scenes

import androidx.compose.ui.ImageComposeScene
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.network.PacketBuffer
import net.minecraft.util.EnumHand
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.fml.common.FMLCommonHandler
import net.minecraftforge.fml.common.registry.EntityRegistry
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Image
import su.selleria.example.Example
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity

/** A table display whose server rows are [serverRows], sent as its spawn data. */
class RowsDisplay(world: World) : TableDataEntity<String>(world) {
	/**
	 * One flex column of weight 1 whose cell text is the row string itself.
	 */
	override val adapter = object : TableDataAdapter<String> {
		override val name = "rows"
		override val columns = arrayOf<TableDataAdapter.TableColumn<String>>(
			TableDataAdapter.BasicTableColumn("row", TableDataAdapter.FlexWeightSize(1f)) { it })
	}
	/**
	 * Client-side rows, filled only by readSpawnData; the server instance keeps this list empty.
	 */
	override val data = ArrayList<String>()
	/**
	 * Reading the scene throws through `error`, because the test registers this class with
	 * EntityRegistry directly and not through a Scene.
	 */
	override val scene: Scene get() = error("not a registered scene")

	/**
	 * Writes the row count as an int, then each row, reading the companion list at write time. A
	 * request made after the list changes therefore sends the new rows.
	 */
	override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
		buffer.writeInt(serverRows.size)
		serverRows.forEach { buffer.func_180714_a(it) }
	}

	/**
	 * Clears before reading, so a second payload replaces the rows instead of appending: three
	 * rows followed by a one-row payload leave just that one row. It reads as many entries as the
	 * leading int says.
	 */
	override fun readSpawnData(additionalData: PacketBuffer) {
		data.clear()
		repeat(additionalData.readInt()) { data += additionalData.func_150789_c(64) }
	}

	/**
	 * Lets the test call requestData from outside the class.
	 */
	fun request() = requestData()

	companion object {
		// Shared by every instance and every test; the tests set it before the spawn or request
		// whose payload it should shape.
		var serverRows = listOf<String>()
	}
}

class DisplayTest {
	/**
	 * Each test instance boots the example game.
	 */
	private val game = Example.boot()

	/**
	 * Spawns on the server inside runAsServer, then ticks twice so the spawn reaches the client
	 * world before the caller looks up the twin. Returns the server-side entity.
	 */
	private fun <T : InWorldDisplayEntityBase> spawn(display: T): T {
		FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(display) }
		game.tick(2)
		return display
	}

	/**
	 * Two ticks carry the removal to the client, so later tests do not find this display in the
	 * client world.
	 */
	private fun remove(display: InWorldDisplayEntityBase) {
		display.setDead()
		game.tick(2)
	}

	/**
	 * Row-major pixels: index i maps to x = i % width and y = i / width, so with width 400 the
	 * index 401 is (1, 1). Two frames are compared by content.
	 */
	private fun Image.pixels(): IntArray = Bitmap.makeFromImage(this).let { bitmap ->
		IntArray(width * height) { bitmap.getColor(it % width, it / width) }
	}

	@Test
	fun `the renderer asks a display within 64 blocks for its adapter, and none farther`() {
		// Takes a debug display already loaded on the client only to look up the renderer
		// registered for that class.
		val twin = game.clientWorld.loadedEntityList.filterIsInstance<DebugInWorldDisplayEntity>().first()
		val renderer = game.mc.renderManager.getEntityRenderObject<InWorldDisplayEntityBase>(twin)
		assertIs<ComposeEntityRenderer>(renderer)
		// At z 70 the display is beyond 64 blocks, so doRender must not start initialising it.
		val far = DebugInWorldDisplayEntity(game.clientWorld).apply { setPosition(0.0, 64.0, 70.0) }
		renderer.doRender(far, 0.0, 0.0, 70.0, 0f, 0f)
		assertFalse(far.initialising)
		val near = DebugInWorldDisplayEntity(game.clientWorld).apply { setPosition(0.0, 64.0, 3.0) }
		renderer.doRender(near, 0.0, 0.0, 3.0, 0f, 0f)
		// Asked for; without GL no adapter is made (the no-op path), and none is drawn.
		assertTrue(near.initialising)
		assertNull(near.renderAdapter)
	}

	@Test
	fun `spawn data reaches the client twin, which redraws, and a data request is answered`() {
		// Registers with id 99, tracking range 64 and update frequency 20, with no velocity
		// updates.
		EntityRegistry.registerModEntity(ResourceLocation(Compose.MOD_ID, "test_rows"), RowsDisplay::class.java, "test_rows", 99, Compose, 64, 20, false)
		RowsDisplay.serverRows = listOf("alpha", "beta", "gamma")
		val display = spawn(RowsDisplay(game.serverWorld).apply { setPosition(0.0, 64.0, 10.0) })
		// The client twin is found under the server entity's id.
		val twin = game.clientWorld.func_73045_a(display.entityId) as RowsDisplay
		assertEquals(listOf("alpha", "beta", "gamma"), twin.data)

		val scene = ImageComposeScene(400, 300, content = twin.createComposable())
		try {
			// The second frame of a change is settled (the first lays the table out).
			fun frame() = scene.render(0).let { scene.render(0).pixels() }
			val before = frame()
			RowsDisplay.serverRows = listOf("delta")
			// The request goes to the server, and the two ticks cover the round trip back to the
			// twin.
			twin.request()
			game.tick(2)
			assertEquals(listOf("delta"), twin.data)
			// onSpawnDataRead posted the new rows to the table's state.
			assertFalse(before.contentEquals(frame()), "the table did not redraw")
		} finally {
			// Runs even when an assertion fails, so the scene is closed and the display removed
			// for the next test.
			scene.close()
			remove(display)
		}
	}

	@Test
	fun `the look maps onto the display it hits from the front, and a click there goes to it`() {
		// A 3 by 2 display at z -4, turned by yaw 180 toward the player at the origin.
		val display = spawn(DebugInWorldDisplayEntity(game.serverWorld).apply {
			setCustomSize(3f, 2f)
			setLocationAndAngles(0.0, 64.5, -4.0, 180f, 0f)
		})
		val twin = game.clientWorld.func_73045_a(display.entityId)
		val player = game.player
		// Sets the player's pose and then runs onPreRender, which recomputes the hovered display
		// and the hit point from that pose.
		fun look(x: Double, z: Double, yaw: Float) {
			player.setPositionAndRotation(x, 64.0, z, yaw, 0f)
			SceneInputController.onPreRender(0f)
		}
		// Returns whether the controller cancelled the mouse event, meaning it took the click for
		// the display.
		fun click() = MouseEvent(0, 0, 0, 0, 0, true, 0).also { SceneInputController.handleMouseInput(it) }.isCanceled

		try {
			// Standing at x 0.5 and facing the display straight on.
			look(0.5, 0.0, 180f)
			assertSame(twin, SceneInputController.hoveredInWorldDisplay)
			// The hit point is the display's centre moved 0.5 to the viewer's right, at eye height.
			val eyes = player.func_174824_e(0f)
			// The three hit-point components are compared with 0.5, the eye value and -4.0 in
			// turn.
			assertEquals(0.5, SceneInputController.lastHitPoint.field_72450_a, 1e-4)
			assertEquals(eyes.field_72448_b, SceneInputController.lastHitPoint.field_72448_b, 1e-4)
			assertEquals(-4.0, SceneInputController.lastHitPoint.field_72449_c, 1e-4)
			// In pixels (top-left origin): 0.5 right of the 3-wide display's centre, at eye height on the 2-high one.
			val translateMouse = SceneInputController::class.java.getDeclaredMethod("translateMouse", InWorldDisplayEntityBase::class.java)
				.apply { isAccessible = true }
			val (x, y) = translateMouse.invoke(SceneInputController, twin) as Pair<*, *>
			// The centre of the 3-wide display is 1.5 from its left edge, and 0.5 further right
			// gives 2.0, scaled by coordScale.
			assertEquals(2.0 * display.coordScale, (x as Float).toDouble(), 1e-2)
			// This equals 66.5 minus the eye value, in coordScale units. An eye at 65.5 would give
			// 1.0, the vertical middle of the 2-high face.
			assertEquals((1.0 - (eyes.field_72448_b - 65.5)) * display.coordScale, (y as Float).toDouble(), 1e-2)
			assertTrue(click())
			// Holding the ConfiguratorWand must leave the click uncancelled.
			player.setHeldItem(EnumHand.MAIN_HAND, ItemStack(ConfiguratorWand))
			assertFalse(click(), "a click with the mod's item in hand goes to the game")
			player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY)

			// Yaw 90 turns the player away from the display.
			look(0.5, 0.0, 90f)
			assertNull(SceneInputController.hoveredInWorldDisplay, "a look that misses")
			assertFalse(click())
			// From z -8 with yaw 0 the player faces the display's back.
			look(0.5, -8.0, 0f)
			assertNull(SceneInputController.hoveredInWorldDisplay, "a look at the display's back")
			assertFalse(click())
			// At z -5 the player has passed the display at z -4 and faces away from it.
			look(0.5, -5.0, 180f)
			assertNull(SceneInputController.hoveredInWorldDisplay, "inside its box, the display behind the player")
			assertFalse(click())
		} finally {
			// Clears the hand and pose, then re-runs onPreRender so no hovered display carries
			// into the next test.
			player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY)
			player.setPositionAndRotation(0.0, 64.0, 0.0, 0f, 0f)
			SceneInputController.onPreRender(0f)
			remove(display)
		}
	}
}
