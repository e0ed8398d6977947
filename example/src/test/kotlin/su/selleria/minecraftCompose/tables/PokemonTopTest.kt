package su.selleria.minecraftCompose.tables

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import su.selleria.example.Example
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonTopEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class PokemonTopTest {
    /** The caller's subclass: its own scene and spawn data. */
    class CatchTop(world: World) : PokemonTopEntity(world) {
        override val scene get() = DebugInWorldDisplayEntity.DEBUG_SCENE
        override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
            buffer.writeInt(0)
            buffer.writeByte(1)
            buffer.func_150787_b(0)
        }
    }

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun `description edited in the configurator is stored and shown above the table`() {
        val game = Example.boot()
        val entity = CatchTop(game.clientWorld)
        val table = ImageComposeScene(1000, 1400, Density(1f), content = entity.createComposable())
        val configurator = ImageComposeScene(800, 600, Density(1f), content = entity.createConfigurationComposable()!!)
        try {
            table.render()
            configurator.render()
            val field = configurator.roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .single { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!(AnnotatedString("Shiny hunters"))
            configurator.render()
            game.tick(2)

            assertEquals("Shiny hunters", entity.field_70180_af.func_187225_a(PokemonTopEntity.DESCRIPTION))
            // The open table shows the new description above its header
            val texts = table.texts()
            assertTrue(texts.getValue("Shiny hunters") < texts.getValue("#"), "$texts")
        } finally {
            table.close()
            configurator.close()
        }

        val tag = NBTTagCompound().also { entity.func_70014_b(it) }
        val loaded = CatchTop(game.clientWorld).also { it.func_70037_a(tag) }
        assertEquals("Shiny hunters", loaded.field_70180_af.func_187225_a(PokemonTopEntity.DESCRIPTION))
    }
}
