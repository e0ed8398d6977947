package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.Container
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ResourceLocation
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.sync.channel
import su.selleria.minecraftCompose.sync.ModifyEntityData

class ConfiguratorContainer(val entity: InWorldDisplayEntityBase) : Container() {
	/**
	 * This is a snapshot from construction time, so cancel() can restore the entity as it was
	 * before editing.
	 */
	private val initialNbt = entity.serializeNBT()

	override fun func_75145_c(playerIn: EntityPlayer) = true

	fun saveEntity() {
		channel.sendToServer(ModifyEntityData().apply {
			data = entity.serializeNBT()
			// Saving sends the placeholder id "-:-" instead of a scene name.
			newEntityId = ResourceLocation("-", "-")
		})
	}

	fun deleteEntity() {
		channel.sendToServer(ModifyEntityData().apply {
			delete = true
			// Deletion sends an empty tag, unlike replaceEntity, which sends the current data.
			data = NBTTagCompound()
			newEntityId = ResourceLocation("-", "-")
		})
	}

	fun cancel() {
		// Local edits are reverted from the snapshot, and nothing is sent to the server.
		entity.deserializeNBT(initialNbt)
		Minecraft.func_71410_x().func_147108_a(null)
	}

	fun replaceEntity(value: Scene) {
		channel.sendToServer(ModifyEntityData().apply {
			// Replacement sends the delete flag, the current data and the chosen scene's name
			// together.
			delete = true
			data = entity.serializeNBT()
			newEntityId = value.name
		})
	}
}
