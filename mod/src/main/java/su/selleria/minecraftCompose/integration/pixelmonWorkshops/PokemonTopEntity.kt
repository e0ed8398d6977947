/*
 * Defines an abstract table entity for a ranked score list, where each row is a place, a player
 * name and a score. On the client, the spawn packet fills the rows and a final row for the local
 * player. A free-text description is kept as a synced entity parameter and saved to NBT. A
 * configuration text field edits the description, and a heading composable shows it. Change
 * notifications push new description values into the heading's client state.
 */
package su.selleria.minecraftCompose.integration.pixelmonWorkshops

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import net.minecraft.client.Minecraft
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.TableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.integration.worldCapsules.ClientState
import su.selleria.minecraftCompose.ui.internal.mutableEntityData

abstract class PokemonTopEntity(world: World) : TableDataEntity<PokemonTop>(world) {
    override var data: ArrayList<PokemonTop> = arrayListOf()
    override var lastRow: PokemonTop? = null

    companion object {

        /**
         * One parameter for the class, created in the companion object. Every instance registers
         * its own value under this key.
         */
        val DESCRIPTION: DataParameter<String> = EntityDataManager.func_187226_a(PokemonTopEntity::class.java, DataSerializers.field_187194_d)

        /**
         * A single adapter shared by all instances. It maps each row to three cells: the place as
         * an integer, the player name and the score.
         */
        private val adapter: TableDataAdapter<PokemonTop> = object : TableDataAdapter<PokemonTop> {

            // The getter translates the key on every read, so the shown name follows the current
            // language.
            override val name: String
                get() = I18n.func_74838_a("compose.integration.pokemon_top")

            override val columns: Array<TableColumn<PokemonTop>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0), { it.place.toInt().toString() }),
                BasicTableColumn("Игрок", FlexWeightSize(1F, true), { it.playerName }),
                BasicTableColumn("Score", ConstantSize(96.0), { it.statValue.toString() }),
            )
        }
    }

    override fun func_70088_a() {
        super.func_70088_a()
        // Registers the description with an empty default. This must run before the NBT load or
        // any change notification reads the parameter.
        field_70180_af.func_187214_a(DESCRIPTION, "")
    }

    override fun func_70037_a(tag: NBTTagCompound) {
        super.func_70037_a(tag)
        // Restores the description from the "description" tag. Setting the parameter this way also
        // notifies watchers.
        field_70180_af.func_187227_b(DESCRIPTION, tag.func_74779_i("description"))
    }

    override fun func_70014_b(tag: NBTTagCompound) {
        super.func_70014_b(tag)
        tag.func_74778_a("description", field_70180_af.func_187225_a(DESCRIPTION))
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Clearing first means a repeated spawn read replaces the rows instead of appending to
        // them.
        data.clear()
        val cnt = additionalData.readInt()
        // Each row is a string of at most 64 characters followed by a score. Place comes from
        // arrival order, so the third row read gets place 3.
        repeat(cnt) { i ->
            val name = additionalData.func_150789_c(64)
            val score = additionalData.func_150792_a()
            data.add(PokemonTop((i + 1).toByte(), name, score))
        }
        // The last row holds the local player's own place and score
        val place = additionalData.readByte()
        // The name is taken from the local client player, not from the packet.
        val name = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
        val score = additionalData.func_150792_a()
        lastRow = PokemonTop(place, name, score)
    }

    override val adapter: TableDataAdapter<PokemonTop> get() = PokemonTopEntity.adapter

    @SideOnly(Side.CLIENT)
    override fun createConfigurationComposable(): (@Composable () -> Unit) = {
        var description by this.mutableEntityData(DESCRIPTION)
        OutlinedTextField(
            value = description,
            onValueChange = { description = it },
            label = { Text("Description") },
            maxLines = 4
        )
    }

    /**
     * The description the table shows; the synced value is posted to it whenever it changes.
     */
    @SideOnly(Side.CLIENT)
    private var shownDescription: ClientState<String>? = null

    override fun notifyDataManagerChange(key: DataParameter<*>) {
        super.notifyDataManagerChange(key)
        // The description is shown on the client only: the server has no such field.
        if (key == DESCRIPTION && field_70170_p.field_72995_K) shownDescription?.post(field_70180_af.func_187225_a(DESCRIPTION))
    }

    @SideOnly(Side.CLIENT)
    override fun createTableDescription(): (@Composable () -> Unit) {
        // The created state is stored so later parameter changes post into it. A second call
        // replaces the stored state, and only the newest heading then gets updates. Until this
        // runs, shownDescription is null and changes are skipped.
        val description = ClientState(field_70180_af.func_187225_a(DESCRIPTION)).also { shownDescription = it }
        return { TableDescription(description.state.value) }
    }

    @Composable
    private fun TableDescription(text: String) {
        // Draws white, extra-bold text at twice the surrounding font size, spanning the full width
        // with 8 dp of vertical padding.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            color = Color.White,
            fontSize = 2.em,
            fontWeight = FontWeight.ExtraBold

        )
    }
}
