package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.entity.player.InventoryPlayer
import net.minecraft.inventory.Container
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.play.client.CPacketCloseWindow
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.IInteractionObject
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.sync.ModifyEntityData
import su.selleria.minecraftCompose.sync.channel

class ConfiguratorContainer(val entity: InWorldDisplayEntityBase) : Container() {
    /**
     * Snapshot taken when the container is built. onScreenClosed restores it unless the session
     * was finished first.
     */
    private var baseline: NBTTagCompound = entity.serializeNBT()
    
    var finished = false
        private set
    
    /**
     * Always returns true, so reach never ends the session.
     */
    override fun func_75145_c(playerIn: EntityPlayer) = true
    
    @SideOnly(Side.CLIENT)
    fun apply() {
        channel.sendToServer(ModifyEntityData().apply { data = entity.serializeNBT() })
        // Resetting the baseline after sending makes a later cancel revert only edits made since
        // this apply.
        baseline = entity.serializeNBT()
    }
    
    @SideOnly(Side.CLIENT)
    fun save() {
        apply()
        // Set before close so that onScreenClosed skips the baseline restore.
        finished = true
        close()
    }
    
    @SideOnly(Side.CLIENT)
    fun cancel() {
        // Leaves finished false, so the resulting onScreenClosed reverts the entity to the
        // baseline.
        Minecraft.func_71410_x().func_147108_a(null)
    }
    
    @SideOnly(Side.CLIENT)
    fun deleteEntity() {
        channel.sendToServer(ModifyEntityData().apply { delete = true })
        finished = true
        close()
    }
    
    @SideOnly(Side.CLIENT)
    fun replaceEntity(scene: Scene) {
        channel.sendToServer(ModifyEntityData().apply {
            delete = true
            data = entity.serializeNBT()
            newEntityId = scene.name
        })
        // Marks the session finished without closing the screen, so any later close keeps the
        // local state.
        finished = true
    }
    
    @SideOnly(Side.CLIENT)
    fun onScreenClosed() {
        // Runs at most once per container; repeated closes are ignored.
        if (finished)
            return
        
        finished = true
        // Throws away local edits that were never applied.
        entity.deserializeNBT(baseline)
        Minecraft.func_71410_x().field_71439_g?.let {
            // Uses the window id of the player's current container so the server closes the
            // matching window.
            it.field_71174_a.func_147297_a(CPacketCloseWindow(it.field_71070_bA.field_75152_c))
        }
    }
    
    @SideOnly(Side.CLIENT)
    private fun close() {
        Minecraft.func_71410_x().field_71439_g.func_71053_j()
    }
    
    companion object {
        val NO_ENTITY = ResourceLocation("-", "-")
        
        fun open(player: EntityPlayerMP, entity: InWorldDisplayEntityBase, force: Boolean) {
            player.func_180468_a(object : IInteractionObject {
                override fun func_70005_c_() = ""
                
                override fun func_145818_k_() = false
                
                fun getDisplayName() = TextComponentString("")
                
                fun createContainer(playerInventory: InventoryPlayer, playerIn: EntityPlayer): ConfiguratorContainer {
                    return ConfiguratorContainer(entity)
                }
                
                override fun func_174875_k() = ""
                override fun func_145748_c_() = getDisplayName()
                override fun func_174876_a(playerInventory: InventoryPlayer, playerIn: EntityPlayer): Container {
                    return createContainer(playerInventory, playerIn)
                }
            })
        }
    }
}
