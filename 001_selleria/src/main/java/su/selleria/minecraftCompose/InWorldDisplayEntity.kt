package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.InventoryPlayer
import net.minecraft.inventory.Container
import net.minecraft.util.EnumHand
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.IInteractionObject
import net.minecraft.world.World
import su.selleria.minecraftCompose.adapter.GuiScreenAdapterWithInputs
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.ui.internal.configuratorUi

/**
 * Entity that shows a compose-scene in the world.
 * Using a configurator wand on it opens the configurator.
 */
abstract class InWorldDisplayEntity(world: World) : InWorldDisplayEntityBase(world) {
	override fun func_184230_a(player: EntityPlayer, hand: EnumHand): Boolean {
		val itemStack = player.func_184586_b(hand)
		// Items other than the configurator wand fall back to the default interaction.
		if (itemStack.func_77973_b() !is ConfiguratorWand) {
			return super.func_184230_a(player, hand)
		}

		// A failed check still returns true, which consumes the interaction without opening
		// anything.
		if (!player.func_70003_b(4, "compose-configurator")) {
			return true
		}

		// One branch builds the configurator screen locally, and the other hands the player an
		// interaction object.
		if (field_70170_p.field_72995_K) {
			Minecraft.func_71410_x().func_147108_a(object : GuiScreenAdapterWithInputs() {
				// Each new container takes its own NBT snapshot, which cancel() restores.
				override val content = configuratorUi(
					ConfiguratorContainer(this@InWorldDisplayEntity),
					createConfigurationComposable(),
				)
			})
		} else {
			player.func_180468_a(object : IInteractionObject {
				// Names are blank; this object only exists to supply the container.
				override fun func_70005_c_(): String {
					return ""
				}

				override fun func_145818_k_(): Boolean {
					return false
				}

				override fun getDisplayName(): TextComponentString {
					return TextComponentString("")
				}

				// This is not an override; it is reached only through func_174876_a below.
				fun createContainer(playerInventory: InventoryPlayer, playerIn: EntityPlayer): ConfiguratorContainer {
					return ConfiguratorContainer(this@InWorldDisplayEntity)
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
		// Wand use always reports the interaction as handled.
		return true
	}
}
