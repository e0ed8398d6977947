// Stand-in for Minecraft 1.12.2's EntityPlayerMP: the server's player; it opens
// containers (kept on the server) and closes them when its client closes the window.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer connection;
    private int currentWindowId;

    public EntityPlayerMP(WorldServer world, GameProfile gameProfile, int permissionLevel) {
        super(world, gameProfile, permissionLevel);
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override
    public void func_180468_a(IInteractionObject guiOwner) {
        if (field_71070_bA != inventoryContainer) closeContainer();
        currentWindowId = currentWindowId % 100 + 1;
        field_71070_bA = guiOwner.func_174876_a(inventory, this);
        field_71070_bA.field_75152_c = currentWindowId;
    }

    public void closeContainer() {
        field_71070_bA.onContainerClosed(this);
        field_71070_bA = inventoryContainer;
    }
}
