// Stand-in for Forge's ForgeRegistries: the game's registries (items).
package net.minecraftforge.fml.common.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Only ITEMS exists here, where Forge has registries for blocks, biomes, sounds and more.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<Item>() {
        private final Map<ResourceLocation, Item> items = new ConcurrentHashMap<>();

        @Override
        public void register(Item item) {
            if (item.getRegistryName() == null) throw new IllegalArgumentException("Item without a registry name");
            items.put(item.getRegistryName(), item);
        }

        @Override
        public Item getValue(ResourceLocation name) { return items.get(name); }
    };

    private ForgeRegistries() { }
}
