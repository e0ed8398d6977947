// Stand-in for Minecraft 1.12.2's ItemStack: a held item (EMPTY holds air).
package net.minecraft.item;

public class ItemStack {
    private static final Item AIR = new Item().setRegistryName("minecraft", "air");
    public static final ItemStack EMPTY = new ItemStack(AIR);
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item func_77973_b() { return item; }

    public boolean isEmpty() { return item == AIR; }
}
