// Stand-in for Minecraft 1.12.2's EntityPlayer: profile, permission level, inventory and
// the open container.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    private final GameProfile gameProfile;
    private final int permissionLevel;
    public final InventoryPlayer inventory = new InventoryPlayer(this);
    /** The container of the player's own inventory (window 0), open whenever no other is. */
    public final Container inventoryContainer = new Container() {
        @Override
        public boolean func_75145_c(EntityPlayer player) { return true; }
    };
    /** openContainer */
    public Container field_71070_bA = inventoryContainer;

    public EntityPlayer(World world, GameProfile gameProfile, int permissionLevel) {
        super(world);
        this.gameProfile = gameProfile;
        this.permissionLevel = permissionLevel;
        setSize(0.6f, 1.8f);
    }

    public GameProfile getGameProfile() { return gameProfile; }

    @Override
    public float getEyeHeight() { return 1.62f; }

    @Override
    public String func_70005_c_() { return gameProfile.getName(); }

    /** Whether the player's permission level reaches the level the command needs. */
    public boolean func_70003_b(int permissionLevel, String commandName) { return this.permissionLevel >= permissionLevel; }

    /** Opens the object's container; only the server player opens one. */
    public void func_180468_a(IInteractionObject guiOwner) { }
}
