/*
 * Tests the Pixelmon top display's description. CatchTop supplies the debug scene and writes no
 * spawn data. The table and the configurator are opened as TextScenes on one client entity. The
 * description is typed through the configurator field's SetText action and must be stored under
 * DESCRIPTION, appear above the empty table body, and survive an NBT round trip into a new entity.
 */
package su.selleria.minecraftCompose.tables

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import su.selleria.example.Example
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonTopEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import kotlin.test.*

class PokemonTopTest {
    /** The caller's subclass: its own scene and spawn data. */
    class CatchTop(world: World) : PokemonTopEntity(world) {
        /**
         * Uses the debug scene in place of a scene of its own.
         */
        override val scene get() = DebugInWorldDisplayEntity.DEBUG_SCENE
        /**
         * Writes nothing.
         */
        override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {}
    }

    @Test
    fun `description edited in the configurator is stored and shown above the table`() {
        val game = Example.boot()
        val entity = CatchTop(game.clientWorld)
        TextScene(entity.createComposable()).use { table ->
            table.texts()
            TextScene(entity.createConfigurationComposable()!!).use { configurator ->
                val field = configurator.nodes().single { SemanticsActions.SetText in it.config }
                field.config[SemanticsActions.SetText].action!!(AnnotatedString("Shiny hunters"))
                // Runs the passes that carry the edit through the scene before the tick.
                configurator.nodes()
                game.tick(2)
            }
            assertEquals("Shiny hunters", entity.field_70180_af.func_187225_a(PokemonTopEntity.DESCRIPTION))
            // The open table shows the new description above its (empty) body
            val texts = table.texts()
            // If the description is missing, the default 2000 lies below the 1400-high scene and
            // the comparison fails.
            assertTrue(texts.getOrDefault("Shiny hunters", 2e3f) < texts.getValue("404.\nNot found :("), "$texts")
        }

        val tag = entity.writeToNBT(NBTTagCompound())
        // A new entity loaded from the written tag must hold the same description.
        val loaded = CatchTop(game.clientWorld).also { it.readFromNBT(tag) }
        assertEquals("Shiny hunters", loaded.field_70180_af.func_187225_a(PokemonTopEntity.DESCRIPTION))
    }
}
