/*
 * Tests the tab list UI. Each composable is drawn headless through TextScene and read back by
 * shown() as a map from every shown text or image description to its bounds. Placement checks then
 * compare those bounds, and inOrder sorts names left to right. The game is booted once and shared,
 * so the list built from the game sees the boot's joined player and its two added tab-list names.
 * The tests that change shared state restore it in a finally block: the launcher profile, the open
 * screen, the list key and the event listener.
 */
package su.selleria.minecraftCompose.betterTab

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.mojang.authlib.GameProfile
import java.util.UUID
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.settings.KeyBinding
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Image
import org.lwjgl.input.Keyboard
import pro.gravit.launcher.api.AuthService
import pro.gravit.launcher.profiles.ClientProfile
import su.selleria.example.Example
import su.selleria.minecraftCompose.tables.TextScene
import su.selleria.minecraftCompose.integration.betterTab.BetterTabGui
import su.selleria.minecraftCompose.integration.betterTab.NewLauncher
import su.selleria.minecraftCompose.integration.betterTab.PlayerData
import su.selleria.minecraftCompose.integration.betterTab.PlayerHeadImage
import su.selleria.minecraftCompose.integration.betterTab.betterTabUi
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class BetterTabTest {
    /**
     * Booting here matters even in tests that never read game. The game's tab list and the debug
     * display both depend on the boot's world and players.
     */
    private val game = Example.boot()

    /** Each text and image description [content] shows (headless, density 1), with where it shows. */
    private fun shown(content: @Composable () -> Unit): Map<String, Rect> = TextScene(content).use { scene ->
        scene.nodes().flatMap { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).map { it to node.boundsInRoot }
        }.toMap()
    }

    /**
     * Sorts the given names by the left edge of their bounds, so the result is the left-to-right
     * order however the names are passed. For example, Zed, Bob, Alice comes back as Alice, Bob,
     * Zed. A name that was not shown throws from getValue.
     */
    private fun Map<String, Rect>.inOrder(vararg names: String) = names.sortedBy { getValue(it).left }

    @Test
    fun `tab list shows header, sorted players with tags and heads, ping and count`() {
        // Tags and colour codes are mixed into the names. "§c[Admin] §eZed" must show as the
        // separate texts "[Admin]" and "Zed", and "[VIP] Bob" splits the same way without codes.
        val shown = shown(betterTabUi(42, arrayOf(
            PlayerData("§c[Admin] §eZed", GameProfile(UUID(0, 1), "Zed")),
            PlayerData("Alice", GameProfile(UUID(0, 2), "Alice")),
            PlayerData("[VIP] Bob", GameProfile(UUID(0, 3), "Bob")),
        ), "Test Server"))

        // An exact set of keys also shows that no raw section-sign codes or untagged full names
        // are drawn as text.
        assertEquals(setOf("Test Server", "Alice", "Bob", "Zed", "[VIP]", "[Admin]", "Alice head", "Bob head", "Zed head",
            "Ping: 42 ms", "Players online: 3"), shown.keys)
        // Players run left to right sorted by name with tags ignored, even though Zed was given
        // first.
        assertEquals(listOf("Alice", "Bob", "Zed"), shown.inOrder("Zed", "Bob", "Alice"))
        // Each tag stands above its own player's name
        for ((tag, name) in listOf("[VIP]" to "Bob", "[Admin]" to "Zed")) {
            // Each tag's box ends at or above the top of its name's box.
            assertTrue(shown.getValue(tag).bottom <= shown.getValue(name).top, tag)
            // A tag's left edge may sit up to 8 units right of its name's left edge, but never
            // left of it.
            assertTrue(shown.getValue(tag).left - shown.getValue(name).left in 0f..8f, tag)
        }
    }

    @Test
    fun `the game's tab list with the launcher's server name, else the default one`() {
        // The profile must be set before BetterTabGui is built so that its header reads the server
        // name from it. Here "Borealis" and "1.12.2" show as "Borealis 1.12.2".
        AuthService.profile = ClientProfile("Borealis", "1.12.2")
        // The profile is cleared even if drawing fails, so that later tests get the default server
        // name.
        val shown = try { shown(BetterTabGui().content) } finally { AuthService.profile = null }

        assertTrue(listOf("Borealis 1.12.2", "Ping: 0 ms", "Players online: 3").all { it in shown }, "${shown.keys}")
        // Alex, Player and Steve are the boot's joined player and its two tab-list entries, placed
        // in name order.
        assertEquals(listOf("Alex", "Player", "Steve"), shown.inOrder("Steve", "Player", "Alex"))
        // With no profile, NewLauncher gives the default name. The debug display's sample list
        // shows the same name.
        assertEquals("ПримерСервер 1.12.2", NewLauncher.getServerName())
    }

    @Test
    fun `holding the list key hides the game's overlay until the key is released`() {
        val mc = game.mc
        val key = Keyboard.KEY_TAB
        val drawn = mutableListOf<ElementType>()
        val listener = object {
            @SubscribeEvent
            fun onPost(e: RenderGameOverlayEvent.Post) { drawn += e.type }
        }
        MinecraftForge.EVENT_BUS.register(listener)
        try {
            // A screen is open: no tab list, and the game's own list stays hidden
            mc.field_71462_r = object : GuiScreen() {}
            KeyBinding.setKeyBindState(key, true)
            game.tick()
            mc.ingameGUI.renderGameOverlay(0f)
            // Only the ALL element's Post reaches the listener: the list key is held, yet no tab
            // list replaces the overlay while a screen is open.
            assertEquals(listOf(ElementType.ALL), drawn)

            mc.field_71462_r = null
            game.tick()
            // The key is released only after the tick, so that tick saw it held with no screen
            // open, and the tab list came up.
            KeyBinding.setKeyBindState(key, false)
            drawn.clear()
            // The tab list is still up for this frame, sees the key released and goes
            mc.ingameGUI.renderGameOverlay(0f)
            // In this frame the tab list is still up and hides the game's overlay, so no Post
            // event at all reaches the listener, not even ALL.
            assertEquals(emptyList(), drawn)
            mc.ingameGUI.renderGameOverlay(0f)
            // On the next frame the list has gone and the overlay draws again.
            assertEquals(listOf(ElementType.ALL), drawn)
        } finally {
            // Undoing the listener, key and screen leaves the shared game as other tests expect
            // it.
            MinecraftForge.EVENT_BUS.unregister(listener)
            KeyBinding.setKeyBindState(key, false)
            mc.field_71462_r = null
        }
    }

    @Test
    fun `a player without a skin shows the default skin's face`() {
        // The skin comes from the classpath resources as the game's default skin texture.
        val skin = Bitmap.makeFromImage(Image.makeFromEncoded(javaClass.getResourceAsStream("/assets/minecraft/textures/entity/steve.png")!!.readBytes()))
        // At density 1, 40.dp is 40 pixels, so the head fills the whole scene.
        val scene = ImageComposeScene(40, 40, Density(1f)) { PlayerHeadImage(GameProfile(UUID(0, 9), "NoSkin"), Modifier.size(40.dp)) }
        try {
            // The 8 by 8 face is scaled to 40 pixels, so each skin pixel covers 5. Scene pixel
            // (20, 20) therefore maps to skin pixel (8 + 4, 8 + 4) = (12, 12).
            val head = Bitmap.makeFromImage(scene.render())
            // The face is the skin's 8x8 tile at (8, 8), scaled up to fill the head
            for ((x, y) in listOf(2 to 2, 20 to 20, 37 to 37)) assertEquals(skin.getColor(8 + x / 5, 8 + y / 5), head.getColor(x, y))
        } finally {
            // The scene is closed even when an assertion fails.
            scene.close()
        }
    }

    @Test
    fun `the debug display shows the sample tab list`() {
        // The client's display is the one boot spawned from the saved data. createComposable gives
        // its content without drawing it in the world.
        val display = game.clientWorld.loadedEntityList.filterIsInstance<DebugInWorldDisplayEntity>().first()
        val shown = shown(display.createComposable())

        // The sample players are placed left to right in name order.
        assertEquals(listOf("SamplePlayerA", "SamplePlayerB", "SamplePlayerC"), shown.inOrder("SamplePlayerC", "SamplePlayerA", "SamplePlayerB"))
        // The sample uses the default server name, a ping of 20 and a count of 3.
        assertTrue(listOf("ПримерСервер 1.12.2", "Ping: 20 ms", "Players online: 3").all { it in shown }, "${shown.keys}")
    }
}
