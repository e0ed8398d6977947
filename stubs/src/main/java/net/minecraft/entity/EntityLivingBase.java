// Stand-in for Minecraft 1.12.2's EntityLivingBase: what a living entity holds in its hands.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<EnumHand, ItemStack> heldItems = new EnumMap<>(EnumHand.class);

    public EntityLivingBase(World world) { super(world); }

    public ItemStack func_184586_b(EnumHand hand) { return heldItems.getOrDefault(hand, ItemStack.EMPTY); }

    public void setHeldItem(EnumHand hand, ItemStack stack) { heldItems.put(hand, stack); }
}
