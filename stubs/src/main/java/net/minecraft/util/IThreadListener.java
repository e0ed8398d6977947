// Stand-in for Minecraft 1.12.2's IThreadListener: a game thread that runs scheduled tasks.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
    /** Runs the task now when called on the game thread, otherwise queues it for the game thread. */
    ListenableFuture<Object> func_152344_a(Runnable task);

    default ListenableFuture<Object> addScheduledTask(Runnable task) { return func_152344_a(task); }
}
