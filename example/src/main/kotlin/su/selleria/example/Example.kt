// The example: does the host's part and no more. It opens the game window, loads the mod as Forge would, makes a
// server world and a client world with one player and runs the game loop. The tests boot the game through it.
package su.selleria.example

import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Modifier
import java.util.UUID
import javax.imageio.ImageIO
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.client.multiplayer.WorldClient
import net.minecraft.client.settings.KeyBinding
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.server.MinecraftServer
import net.minecraft.server.integrated.GameHost
import net.minecraft.util.EnumHand
import net.minecraft.util.ResourceLocation
import net.minecraft.world.WorldServer
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.FMLCommonHandler
import net.minecraftforge.fml.common.Loader
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.registry.ForgeRegistries
import net.minecraftforge.fml.relauncher.Side
import org.apache.logging.log4j.LogManager
import org.lwjgl.BufferUtils
import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse
import org.lwjgl.opengl.Display
import org.lwjgl.opengl.DisplayMode
import org.lwjgl.opengl.GL11
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftComposeMixins.MixinEntityRenderer_preRenderHook
import su.selleria.minecraftComposeMixins.MixinMinecraft_lateInitHook

/** The running game: the host's server and client ends, with the player on both. */
class Game(val host: GameHost, val serverPlayer: EntityPlayerMP, private val window: Boolean) {
	val mc: Minecraft get() = host.mc
	val server: MinecraftServer get() = host.server
	val serverWorld: WorldServer get() = host.serverWorld
	val clientWorld: WorldClient get() = host.clientWorld
	val player: EntityPlayerSP get() = host.mc.field_71439_g

	private val preRenderHook = MixinEntityRenderer_preRenderHook()

	/** The player's hotbar: slot 1 holds the configurator wand, slot 2 is empty. */
	private val hotbar = listOf(ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation("borealis-compose", "configurator"))), ItemStack.EMPTY)

	/** Game ticks: the server's tick, then the client's tick events and scheduled tasks. */
	fun tick(n: Int = 1) = repeat(n) {
		host.serverTick()
		host.clientTick()
	}

	/** One frame: a resize of the window, input, the client's scheduled tasks, the world pass and the GUI pass. */
	fun frame(partialTicks: Float = 0f) {
		check(window) { "frame() needs the game window" }
		if (Display.wasResized()) resize(Display.getWidth(), Display.getHeight())
		handleInput()
		mc.runScheduledTasks()
		GL11.glViewport(0, 0, mc.field_71443_c, mc.field_71440_d)
		GL11.glClearColor(0.47f, 0.65f, 1f, 1f)
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT or GL11.GL_DEPTH_BUFFER_BIT)
		val nanos = System.nanoTime()
		preRenderHook.renderWorld_start(partialTicks, nanos, null)
		mc.entityRenderer.renderWorld(partialTicks, nanos)

		val resolution = ScaledResolution(mc)
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT)
		GL11.glDisable(GL11.GL_LIGHTING)
		GL11.glMatrixMode(GL11.GL_PROJECTION)
		GL11.glLoadIdentity()
		GL11.glOrtho(0.0, resolution.func_78326_a().toDouble(), resolution.func_78328_b().toDouble(), 0.0, 1000.0, 3000.0)
		GL11.glMatrixMode(GL11.GL_MODELVIEW)
		GL11.glLoadIdentity()
		GL11.glTranslatef(0f, 0f, -2000f)
		mc.ingameGUI.renderGameOverlay(partialTicks)
		mc.field_71462_r?.let { screen ->
			val mouseX = Mouse.getX() * resolution.func_78326_a() / mc.field_71443_c
			val mouseY = resolution.func_78328_b() - Mouse.getY() * resolution.func_78328_b() / mc.field_71440_d - 1
			screen.func_73863_a(mouseX, mouseY, partialTicks)
		}
	}

	/**
	 * Input goes to the open screen, with the mouse released. With none the mouse is grabbed: each mouse event is posted
	 * to the event bus, its movement turns the player and a right-click that no handler cancelled goes to the game;
	 * each key goes to [key].
	 */
	private fun handleInput() {
		val screen = mc.field_71462_r
		if (Mouse.isGrabbed() != (screen == null)) Mouse.setGrabbed(screen == null)
		if (screen != null) {
			screen.handleInput()
			return
		}
		while (mc.field_71462_r == null && Mouse.next()) {
			turn(Mouse.getEventDX(), Mouse.getEventDY())
			val cancelled = MinecraftForge.EVENT_BUS.post(MouseEvent(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventDX(), Mouse.getEventDY(),
				Mouse.getEventButton(), Mouse.getEventButtonState(), Mouse.getEventDWheel()))
			if (!cancelled && Mouse.getEventButton() == 1 && Mouse.getEventButtonState()) rightClick()
		}
		while (mc.field_71462_r == null && Keyboard.next()) key(Keyboard.getEventKey(), Keyboard.getEventKeyState())
	}

	/** Mouse movement turns the player, at the game's default sensitivity: yaw by dx, pitch by -dy, pitch within ±90. */
	fun turn(dx: Int, dy: Int) {
		player.field_70177_z += dx * 0.15f
		player.field_70125_A = (player.field_70125_A - dy * 0.15f).coerceIn(-90f, 90f)
	}

	/** A key with no screen open: its binding is held while it is down; 1 and 2 pick the hotbar slot, F3 switches the debug info. */
	fun key(key: Int, down: Boolean) {
		KeyBinding.setKeyBindState(key, down)
		if (!down) return
		when (key) {
			Keyboard.KEY_1, Keyboard.KEY_2 -> hotbar[key - Keyboard.KEY_1].let { stack ->
				// Both ends of the player hold it, as the game's inventory sync makes it.
				player.setHeldItem(EnumHand.MAIN_HAND, stack)
				serverPlayer.setHeldItem(EnumHand.MAIN_HAND, stack)
			}
			Keyboard.KEY_F3 -> mc.field_71474_y.showDebugInfo = !mc.field_71474_y.showDebugInfo
		}
	}

	/** The player's right-click: on the entity the look hits within reach, else the use of the held item. */
	fun rightClick() {
		val target = pointedEntity()
		if (target != null) host.interact(target, EnumHand.MAIN_HAND) else host.useItem(EnumHand.MAIN_HAND)
	}

	/**
	 * The game's mouse-over: of the entities that can be hit, the one the look meets first within [REACH] blocks (one
	 * around the eyes counts as met at once). The stand-in world has no blocks to stop the look.
	 */
	private fun pointedEntity(): Entity? {
		val eyes = player.func_174824_e(1f)
		val look = player.func_70676_i(1f)
		val end = eyes.func_72441_c(look.field_72450_a * REACH, look.field_72448_b * REACH, look.field_72449_c * REACH)
		return clientWorld.func_175674_a(player, player.func_174813_aQ().func_186662_g(REACH + 1), null).filter { it.func_70067_L() }.mapNotNull { entity ->
			val box = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y().toDouble())
			val distance = if (box.func_72318_a(eyes)) 0.0 else box.func_72327_a(eyes, end)?.field_72307_f?.func_72438_d(eyes)
			distance?.takeIf { it <= REACH }?.let { entity to it }
		}.minByOrNull { it.second }?.first
	}

	/** The window's new size: the game's display size, and the open screen set up again at it (which runs its initGui). */
	fun resize(width: Int, height: Int) {
		mc.field_71443_c = width
		mc.field_71440_d = height
		val resolution = ScaledResolution(mc)
		mc.field_71462_r?.func_146280_a(mc, resolution.func_78326_a(), resolution.func_78328_b())
	}

	/** Saves what the window shows (the frame drawn last) as a PNG. */
	fun savePng(file: File) {
		val width = mc.field_71443_c
		val height = mc.field_71440_d
		val pixels = BufferUtils.createByteBuffer(width * height * 4)
		GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels)
		val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
		for (y in 0 until height) for (x in 0 until width) {
			val i = (x + (height - 1 - y) * width) * 4
			val rgb = (pixels.get(i).toInt() and 0xFF shl 16) or (pixels.get(i + 1).toInt() and 0xFF shl 8) or (pixels.get(i + 2).toInt() and 0xFF)
			image.setRGB(x, y, rgb)
		}
		ImageIO.write(image, "png", file)
	}
}

/** How far the player reaches an entity, in blocks: the game's reach outside creative mode. */
private const val REACH = 3.0

object Example {
	private val logger = LogManager.getLogger("example")
	private var game: Game? = null

	/** Boots the game once; later calls return the same game. */
	@Synchronized
	fun boot(window: Boolean = false): Game = game ?: start(window).also { game = it }

	private fun start(window: Boolean): Game {
		if (window) {
			Display.setDisplayMode(DisplayMode(854, 480))
			Display.setTitle("Minecraft 1.12.2")
			Display.setResizable(true)
			Display.create()
		}
		val host = GameHost.start()
		// The OneBlock mod's stand-in is on the classpath and loads beside this mod.
		Loader.addLoadedMod("oneblock")
		loadMod(Compose::class.java)
		MixinMinecraft_lateInitHook().lateInit(null)

		val serverPlayer = host.joinPlayer("Player", UUID.nameUUIDFromBytes("Player".toByteArray()), 4)
		host.addTabListPlayer("Alex", 42)
		host.addTabListPlayer("Steve", 130)
		FMLCommonHandler.instance().runAsServer {
			host.serverWorld.spawnEntity(EntityList.createEntityFromNBT(savedDisplay(), host.serverWorld))
		}
		return Game(host, serverPlayer, window).also { it.tick() }
	}

	/** The saved world's one debug display, 3 blocks in front of the player (who stands at 0, 64, 0 facing +Z), its front toward them. */
	private fun savedDisplay() = NBTTagCompound().apply {
		setString("id", "borealis-compose:debug")
		setDouble("PosX", 0.0)
		setDouble("PosY", 64.5)
		setDouble("PosZ", 3.0)
		setFloat("Yaw", 0f)
		setFloat("Pitch", 0f)
		setFloat("width", 3f)
		setFloat("height", 2f)
		setInteger("scale", 80)
		setFloat("density", 1f)
	}

	/**
	 * Loads the mod as Forge would: makes it (its static `@Mod.InstanceFactory` method, else its public no-argument
	 * constructor), registers its event-bus subscribers, then sends its lifecycle events in order.
	 */
	private fun loadMod(modClass: Class<*>) {
		val annotation = modClass.getAnnotation(Mod::class.java)
		Loader.addLoadedMod(annotation.modid)
		val factory = modClass.methods.singleOrNull { it.isAnnotationPresent(Mod.InstanceFactory::class.java) && Modifier.isStatic(it.modifiers) }
		val mod = factory?.invoke(null) ?: modClass.getConstructor().newInstance()
		val side = FMLCommonHandler.instance().side
		for (subscriber in classesOf(modClass)) {
			val target = subscriber.getAnnotation(Mod.EventBusSubscriber::class.java) ?: continue
			if (side !in target.value) continue
			MinecraftForge.EVENT_BUS.register(runCatching { subscriber.getField("INSTANCE").get(null) }.getOrDefault(subscriber))
			logger.info("Registered event-bus subscriber {}", subscriber.name)
		}
		val events = listOf(
			FMLPreInitializationEvent(side, LogManager.getLogger(annotation.modid)),
			FMLInitializationEvent(side),
			FMLPostInitializationEvent(side),
		)
		for (event in events) {
			modClass.methods.filter { it.isAnnotationPresent(Mod.EventHandler::class.java) && it.parameterTypes.single() == event.javaClass }
				.forEach { it.invoke(mod, event) }
		}
	}

	/** The classes beside the mod's class in its jar or folder, loaded without being initialised. */
	private fun classesOf(modClass: Class<*>): List<Class<*>> {
		val root = File(modClass.protectionDomain.codeSource.location.toURI())
		val names = if (root.isDirectory) {
			root.walk().filter { it.isFile && it.name.endsWith(".class") }.map { it.relativeTo(root).path }.toList()
		} else {
			java.util.zip.ZipFile(root).use { zip -> zip.entries().toList().map { it.name }.filter { it.endsWith(".class") } }
		}
		return names.mapNotNull { name ->
			runCatching { Class.forName(name.removeSuffix(".class").replace('/', '.').replace('\\', '.'), false, modClass.classLoader) }.getOrNull()
		}
	}
}

/** Starts the game in its window: `--frames N` stops after N frames (default: when the window closes), `--png FILE` saves the last of those frames. */
fun main(args: Array<String>) {
	val frames = args.indexOf("--frames").takeIf { it >= 0 }?.let { args[it + 1].toInt() }
	val png = args.indexOf("--png").takeIf { it >= 0 }?.let { File(args[it + 1]) }
	val game = Example.boot(window = true)
	var lastTick = System.nanoTime()
	var frame = 0
	while (!Display.isCloseRequested() && (frames == null || frame < frames)) {
		while (System.nanoTime() - lastTick >= 50_000_000L) {
			game.tick()
			lastTick += 50_000_000L
		}
		game.frame(((System.nanoTime() - lastTick) / 50_000_000f).coerceIn(0f, 1f))
		frame++
		if (png != null && frame == frames) game.savePng(png)
		Display.update()
		Display.sync(60)
	}
	png?.let { println("Saved the window to ${it.absolutePath}") }
	Display.destroy()
	System.exit(0)
}
