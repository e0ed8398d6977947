/*
 * Lets a player edit one in-world display through a client screen while the server keeps the real
 * entity. Client methods change the local entity as a preview and send ModifyEntityData packets
 * over channel. On the server, process applies each packet to the same display by replacing,
 * removing or reloading it. baseline is what onScreenClosed restores when the screen closes before
 * save, delete or replace has set finished.
 */
package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.entity.player.InventoryPlayer
import net.minecraft.inventory.Container
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.play.client.CPacketCloseWindow
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.IInteractionObject
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneManager
import su.selleria.minecraftCompose.sync.ModifyEntityData
import su.selleria.minecraftCompose.sync.channel

class ConfiguratorContainer(val entity: InWorldDisplayEntityBase) : Container() {
    /**
     * Entity state the client reverts to on an unfinished close; taken when the container is made
     * and moved forward by apply.
     */
    private var baseline: NBTTagCompound = entity.serializeNBT()
    
    var finished = false
        private set
    
    /**
     * Any player may keep the container open; no distance or state is checked.
     */
    override fun func_75145_c(playerIn: EntityPlayer) = true
    
    @SideOnly(Side.CLIENT)
    fun apply() {
        channel.sendToServer(ModifyEntityData().apply {
            data = entity.serializeNBT()
            newEntityId = NO_ENTITY
        })
        // After apply, closing without saving reverts only the changes made since this point.
        baseline = entity.serializeNBT()
    }

    /**
     * Sends the same packet as apply but leaves baseline, so an unfinished close still reverts the
     * client copy to the older snapshot.
     */
    fun saveEntity() {
        channel.sendToServer(ModifyEntityData().apply {
            data = entity.serializeNBT()
            newEntityId = NO_ENTITY
        })
    }
    
    @SideOnly(Side.CLIENT)
    fun save() {
        apply()
        finished = true
        close()
    }
    
    @SideOnly(Side.CLIENT)
    fun cancel() {
        // Closes the screen with finished still false, so onScreenClosed reverts the preview to
        // baseline.
        Minecraft.func_71410_x().func_147108_a(null)
    }
    
    @SideOnly(Side.CLIENT)
    fun deleteEntity() {
        channel.sendToServer(ModifyEntityData().apply {
            isDelete = true
            newEntityId = NO_ENTITY
        })
        // Set before close, so a later onScreenClosed returns at once instead of restoring
        // baseline.
        finished = true
        close()
    }
    
    @SideOnly(Side.CLIENT)
    fun replaceEntity(scene: Scene) {
        channel.sendToServer(ModifyEntityData().apply {
            isDelete = true
            data = entity.serializeNBT()
            newEntityId = scene.name
        })
        // Unlike save and deleteEntity, this does not close the screen; finished only keeps
        // onScreenClosed from reverting.
        finished = true
    }

    /**
     * Turns the client entity by [degrees] of yaw and returns its new yaw; the configurator sends
     * the rotation with the rest of the entity's data.
     */
    @SideOnly(Side.CLIENT)
    fun rotate(degrees: Float): Float {
        entity.rotationYaw += degrees
        return entity.rotationYaw
    }

    /**
     * Server side, for the [ModifyEntityData] this container's player sent: [newEntityId] other
     * than [NO_ENTITY] replaces the display with that scene's entity at the same place, [isDelete]
     * alone removes it, and otherwise [data] is loaded into it, so every client sees the change.
     */
    fun process(data: NBTTagCompound, newEntityId: ResourceLocation, isDelete: Boolean) {
        val world = entity.world
        // newEntityId is tested before isDelete, so a replaceEntity packet, which sets both, takes
        // this branch and not the plain removal.
        if (newEntityId != NO_ENTITY) {
            // An unknown scene name leaves the display as it is.
            val replacement = SceneManager[newEntityId]?.createEntity(world) ?: return
            // The replacement takes the old display's position, yaw and pitch before the old one
            // is killed.
            replacement.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch)
            entity.setDead()
            world.spawnEntity(replacement)
        } else if (isDelete) {
            entity.setDead()
        } else {
            entity.deserializeNBT(data)
        }
    }
    
    @SideOnly(Side.CLIENT)
    fun onScreenClosed() {
        if (finished)
            return
        
        finished = true
        entity.deserializeNBT(baseline)
        // With a player present, tells the server which window closed, using the id of the
        // container the player has open.
        Minecraft.func_71410_x().field_71439_g?.let {
            it.field_71174_a.func_147297_a(CPacketCloseWindow(it.field_71070_bA.field_75152_c))
        }
    }
    
    @SideOnly(Side.CLIENT)
    private fun close() {
        Minecraft.func_71410_x().field_71439_g.func_71053_j()
    }
    
    companion object {
        /**
         * Sentinel meaning no replacement scene; process compares newEntityId against it.
         */
        val NO_ENTITY = ResourceLocation("-", "-")
        
        fun open(player: EntityPlayerMP, entity: InWorldDisplayEntityBase, force: Boolean) {
            // Only the container factory matters here: func_174876_a goes to createContainer,
            // which wraps the entity; the name strings are empty.
            player.func_180468_a(object : IInteractionObject {
                override fun func_70005_c_(): String {
                    return ""
                }

                override fun func_145818_k_(): Boolean {
                    return false
                }

                fun getDisplayName(): TextComponentString {
                    return TextComponentString("")
                }

                fun createContainer(playerInventory: InventoryPlayer, playerIn: EntityPlayer): ConfiguratorContainer {
                    return ConfiguratorContainer(entity)
                }

                override fun func_174875_k(): String {
                    return ""
                }

                override fun func_145748_c_(): ITextComponent {
                    return getDisplayName()
                }

                override fun func_174876_a(playerInventory: InventoryPlayer, playerIn: EntityPlayer): Container {
                    return this.createContainer(playerInventory, playerIn)
                }
            })
        }
    }
}
