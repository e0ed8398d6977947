/*
 * Keeps one global registry that maps names to scenes, read by name lookup or by iterating its
 * entries in HashMap order.
 */
package su.selleria.minecraftCompose.scenes

import net.minecraft.util.ResourceLocation

object SceneManager : Iterable<Map.Entry<ResourceLocation, Scene>> {

    private val sceneRegistry = HashMap<ResourceLocation, Scene>()

    fun register(scene: Scene) {
        // A later scene with the same name replaces the earlier one.
        sceneRegistry[scene.name] = scene
    }

    operator fun get(name: ResourceLocation): Scene? = sceneRegistry[name]
    override operator fun iterator(): Iterator<Map.Entry<ResourceLocation, Scene>> = sceneRegistry.entries.iterator()
}
