// Stand-in for Minecraft 1.12.2's InventoryPlayer: a player's inventory.
package net.minecraft.entity.player;

public class InventoryPlayer {
    public final EntityPlayer player;

    public InventoryPlayer(EntityPlayer player) { this.player = player; }
}
