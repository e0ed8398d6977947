/*
 * Defines a display entity that always shows the debug scene and renders the shared debugUi
 * composable. Its spawn data is empty in both directions. The DEBUG_SCENE object ties the scene's
 * name, class, id and factory back to this same class.
 */
package su.selleria.minecraftCompose.internal

import androidx.compose.runtime.Composable
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.InWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.ui.internal.debugUi

class DebugInWorldDisplayEntity(world: World) : InWorldDisplayEntity(world) {
    override val scene: Scene
        get() = DEBUG_SCENE

    /**
     * Writes nothing, so the packet that sendSpawnData sends for this display carries an empty
     * buffer.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {}

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {}

    /**
     * Returns the same debugUi value on every call, so each adapter built for this entity runs the
     * same UI.
     */
    override fun createComposable(): @Composable () -> Unit {
        return debugUi
    }

    companion object {
        /**
         * One shared instance. entityClass and createEntity both refer to this class, and its id
         * is fixed at 0.
         */
        val DEBUG_SCENE: Scene = object : Scene {
            override val name = ResourceLocation("borealis-compose", "debug")
            override val entityClass: Class<out InWorldDisplayEntity>
                get() = DebugInWorldDisplayEntity::class.java
            override val id: Int
                get() = 0
            override fun createEntity(world: World) = DebugInWorldDisplayEntity(world)
        }
    }
}
