// Stand-in for Minecraft 1.12.2's net.minecraft.item.Item: an item kind with its registry name and right-click use.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Item {
    private String translationKey;
    private ResourceLocation registryName;

    public Item func_77655_b(String key) {
        translationKey = key;
        return this;
    }

    public Item setTranslationKey(String key) { return func_77655_b(key); }

    public String getTranslationKey() { return "item." + translationKey; }

    /** The host calls this name; its base calls onItemRightClick, so an override under either name runs. */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return onItemRightClick(world, player, hand);
    }

    public ActionResult<ItemStack> onItemRightClick(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public Item setRegistryName(ResourceLocation name) {
        if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
        registryName = name;
        return this;
    }

    public Item setRegistryName(String modId, String name) { return setRegistryName(new ResourceLocation(modId, name)); }

    public Item setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }

    public ResourceLocation getRegistryName() { return registryName; }
}
