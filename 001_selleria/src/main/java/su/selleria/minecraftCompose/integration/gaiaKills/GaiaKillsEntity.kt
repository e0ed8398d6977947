package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry

class GaiaKillsEntity(world: World) : TableDataEntity<GlobalDataDisplayEntry>(world) {
    override var lastRow: GlobalDataDisplayEntry? = null

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Cleared first so that reading spawn data again replaces the rows instead of appending to
        // them.
        data.clear()

        val cnt = additionalData.readInt()

        for (i in 0 until cnt) {
            // The payload has no place field. Places follow read order, starting at 1.
            data.add(GlobalDataDisplayEntry(i + 1, additionalData.func_150789_c(64), additionalData.func_150789_c(64), additionalData.func_150792_a(),))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()

        // Stays null when the local player is not among the listed rows.
        lastRow = data.firstOrNull { it.name == Minecraft.func_71410_x().field_71439_g.func_70005_c_() }

        // Any trailing value is the local player's own score; keep their place if they are ranked
        if (additionalData.readableBytes() > 0) {
            // -1 marks an unranked player. The second text column is left blank for this row.
            lastRow = GlobalDataDisplayEntry(if (lastRow == null) -1 else lastRow!!.place, playerName, "", additionalData.func_150792_a())
        }
    }

    companion object {
        private val adapter: TableDataAdapter<GlobalDataDisplayEntry> = object : TableDataAdapter<GlobalDataDisplayEntry>() {
            override fun getColumns(): Array<TableColumn<GlobalDataDisplayEntry>> {
                return columns
            }

            override fun getName(): String {
                return I18n.func_74838_a("compose.integration.gaia_kills")
            }

            // The place and score columns have fixed widths of 48 and 200. The player column takes
            // the remaining width.
            private val columns = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("Очки за убийства", ConstantSize(200.0)) { it.value.toString() },
            )
        }

        val scene = object : Scene() {
            override fun getName(): ResourceLocation {
                return name
            }

            private val name = ResourceLocation("borealis-compose:gaia-kills")

            override fun getEntityClass(): Class<GaiaKillsEntity> {
                return GaiaKillsEntity::class.java
            }

            override fun getId(): Int {
                return 10
            }

            override fun createEntity(world: World): GaiaKillsEntity {
                return GaiaKillsEntity(world)
            }
        }
    }
    override fun getAdapter(): TableDataAdapter<GlobalDataDisplayEntry> = GaiaKillsEntity.adapter
    override fun getData(): ArrayList<GlobalDataDisplayEntry> = data
    override fun getScene() = GaiaKillsEntity.scene

    private val data = ArrayList<GlobalDataDisplayEntry>()
}
