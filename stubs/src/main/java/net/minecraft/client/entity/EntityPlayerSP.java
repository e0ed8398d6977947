// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the client's own player.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    private final Minecraft mc;
    /** connection */
    public final NetHandlerPlayClient field_71174_a;

    public EntityPlayerSP(Minecraft mc, World world, GameProfile gameProfile, int permissionLevel, NetHandlerPlayClient connection) {
        super(world, gameProfile, permissionLevel);
        this.mc = mc;
        this.field_71174_a = connection;
    }

    public NetHandlerPlayClient getConnection() { return field_71174_a; }

    /** Tells the server the window is closed, then closes the screen. */
    public void func_71053_j() {
        // Unlike the game, which also empties the stack held on the cursor, this only resets the
        // container and the screen.
        field_71174_a.func_147297_a(new CPacketCloseWindow(field_71070_bA.field_75152_c));
        field_71070_bA = inventoryContainer;
        mc.func_147108_a(null);
    }
}
