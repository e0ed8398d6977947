/*
 * Describes one kind of display: its name, entity class, numeric id, and a factory for its entity.
 */
package su.selleria.minecraftCompose.scenes

import net.minecraft.util.ResourceLocation
import net.minecraft.world.World

interface Scene {
    val name: ResourceLocation
    val entityClass: Class<out InWorldDisplayEntityBase>
    val id: Int

    fun createEntity(world: World): InWorldDisplayEntityBase
}
