// Stand-in for Minecraft 1.12.2's Item: an item kind with its registry name and right-click use.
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

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public Item setRegistryName(ResourceLocation name) {
        if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
        registryName = name;
        return this;
    }

    public Item setRegistryName(String modId, String name) { return setRegistryName(new ResourceLocation(modId, name)); }

    public ResourceLocation getRegistryName() { return registryName; }
}
