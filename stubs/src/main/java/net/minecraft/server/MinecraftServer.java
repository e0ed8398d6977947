// Stand-in for Minecraft 1.12.2's MinecraftServer: the player list, the world (dimension 0)
// and the scheduled tasks run each tick.
package net.minecraft.server;

import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.TaskQueue;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements IThreadListener {
    private final TaskQueue tasks = new TaskQueue();
    private final PlayerList playerList = new PlayerList();
    public final WorldServer[] worlds = {new WorldServer(this)};

    public PlayerList getPlayerList() { return playerList; }

    public WorldServer getWorld(int dimension) { return worlds[0]; }

    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) { return tasks.add(task); }

    /** Runs the queued tasks, then ticks the worlds. */
    public void tick() {
        tasks.runAll();
        for (WorldServer world : worlds) world.tick();
    }
}
