/*
 * Renders Compose table content headlessly and checks the texts it shows. TextScene's dispatcher
 * only queues the scene's coroutine tasks, and nodes() runs them on the test thread after sending
 * apply notifications and rendering, three times in a row. The platform context's semantics
 * listener records each semantics owner. texts() then maps every shown text to the top of its
 * node, which lets the tests compare vertical order and row spacing. The tests check the own-row
 * placement and the world capsule columns and row heights.
 */
package su.selleria.minecraftCompose.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.semantics.*
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import org.jetbrains.skia.Surface
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.*
import su.selleria.minecraftCompose.integration.tableData.TableDataUi
import su.selleria.minecraftCompose.integration.worldCapsules.*
import kotlin.test.*

/** A headless Compose scene at density 1 whose shown texts (with the top of their node) the tests read. */
@OptIn(InternalComposeUiApi::class)
internal class TextScene(content: @Composable () -> Unit) : AutoCloseable {
    // Kept up to date by the listener below; nodes() reads all of them.
    private val owners = mutableSetOf<SemanticsOwner>()
    // The same size as the scene, so the whole layout is drawn.
    private val surface = Surface.makeRasterN32Premul(1000, 1400)
    // A concurrent queue, since dispatch may be called from any thread; it is drained only inside
    // nodes().
    private val tasks = ConcurrentLinkedQueue<Runnable>()
    private val scene = CanvasLayersComposeScene(Density(1f), size = IntSize(1000, 1400),
        // The scene's coroutines run on the test thread only, when it renders
        coroutineContext = object : CoroutineDispatcher() {
            // Only enqueues the task, so nothing runs until nodes() drains the queue.
            override fun dispatch(context: CoroutineContext, block: Runnable) { tasks += block }
        },
        composeSceneContext = object : ComposeSceneContext {
            // Delegates everything to PlatformContext.Empty and overrides only the semantics
            // listener.
            override val platformContext = object : PlatformContext by PlatformContext.Empty {
                override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
                    override fun onSemanticsOwnerAppended(owner: SemanticsOwner) { owners += owner }
                    override fun onSemanticsOwnerRemoved(owner: SemanticsOwner) { owners -= owner }
                    override fun onSemanticsChange(owner: SemanticsOwner) {}
                    override fun onLayoutChange(owner: SemanticsOwner, id: Int) {}
                }
            }
        }).also { it.setContent(content) }

    fun nodes(): List<SemanticsNode> {
        // A few passes, as changes made outside composition reach the scene through apply notifications
        repeat(3) {
            Snapshot.sendApplyNotifications()
            scene.render(surface.canvas.asComposeCanvas(), System.nanoTime())
            // Runs tasks until poll returns null, including tasks queued by tasks run in this
            // loop.
            while (true) (tasks.poll() ?: break).run()
        }
        // The argument asks for merged semantics nodes.
        return owners.flatMap { it.getAllSemanticsNodes(true) }
    }

    // toMap keeps the last top for a text shown more than once.
    fun texts(): Map<String, Float> = nodes()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node.boundsInRoot.top } }.toMap()

    override fun close() = scene.close()
}

/**
 * Composes the content, reads its texts and closes the scene.
 */
internal fun shownTexts(content: @Composable () -> Unit) = TextScene(content).use { it.texts() }

class TableUiTest {
    @Test
    fun `own row shows its cells under the body rows`() {
        val adapter = object : TableDataAdapter<Pair<Int, String>> {
            override val name = "Top"
            override val columns = arrayOf<TableColumn<Pair<Int, String>>>(
                BasicTableColumn("#", ConstantSize(48.0)) { it.first.toString() },
                BasicTableColumn("Name", FlexWeightSize(1f)) { it.second },
            )
        }
        // The third argument is the own row (place 77) drawn under the body rows.
        val texts = shownTexts(TableDataUi(adapter, listOf(1 to "Alice", 2 to "Bob"), 77 to "Player", null))

        assertTrue("77" in texts && "Player" in texts, "own row cells: $texts")
        // A larger top means lower on screen.
        assertTrue(texts.getValue("Player") > texts.getValue("Bob"))
    }

    @Test
    fun `world capsule columns and party rows`() {
        // The second row has place -1, which the party table shows as "-".
        val rows = listOf(WorldCapsuleTopRow(1, "Alice", 1234, listOf("Bob")), WorldCapsuleTopRow(-1, "Carol", 40, emptyList()))
        val party = shownTexts(TableDataUi(WorldCapsuleTopAdapter(CompletionType.PARTY) { "Party top" }, rows, null, null))
        // Place, the group name drawn by its own cell content, and the time
        assertTrue(listOf("1", "-", "Alice", "Carol", "1:01.70", "0:02.00").all { it in party }, "$party")
        // Each row is its height plus a 1dp separator: double height for parties
        assertEquals(105f, party.getValue("Carol") - party.getValue("Alice"))

        val kills = shownTexts(TableDataUi(WorldCapsuleTopAdapter(CompletionType.KILLS) { "Kills top" }, rows, null, null))
        assertTrue("1234" in kills && "40" in kills, "$kills")
        // 53 = 52 + 1: single-height rows for kills, whose cells show the raw values.
        assertEquals(53f, kills.getValue("Carol") - kills.getValue("Alice"))
    }
}
