// Stand-in for Minecraft 1.12.2's Container: an open window's server-side state.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    /** windowId */
    public int field_75152_c;

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** Called when the player closes this window; the stand-in's containers hold no items to drop. */
    public void onContainerClosed(EntityPlayer player) { }
}
