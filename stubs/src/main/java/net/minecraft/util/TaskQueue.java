// Stand-in for the scheduled-task queue that Minecraft 1.12.2's client and server each keep for their game thread.
package net.minecraft.util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TaskQueue {
    private static final Logger LOGGER = LogManager.getLogger("TaskQueue");
    private final Queue<ListenableFutureTask<Object>> queue = new ArrayDeque<>();
    private volatile Thread thread = Thread.currentThread();

    public boolean isCallingFromThread() { return Thread.currentThread() == thread; }

    public ListenableFuture<Object> add(Runnable task) {
        if (isCallingFromThread()) {
            try {
                task.run();
                return Futures.immediateFuture(null);
            } catch (Exception e) {
                // A task that is run at once and throws is logged here; vanilla only returns the
                // failed future.
                LOGGER.fatal("Error executing task", e);
                return Futures.immediateFailedFuture(e);
            }
        }
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        synchronized (queue) { queue.add(future); }
        return future;
    }

    /** Runs every queued task on the calling (game) thread, in the order they were queued. */
    public void runAll() {
        while (true) {
            ListenableFutureTask<Object> future;
            // Only the poll holds the lock here; vanilla holds it while it runs the tasks.
            synchronized (queue) { future = queue.poll(); }
            if (future == null) return;
            future.run();
            try {
                future.get();
            } catch (ExecutionException e) {
                LOGGER.fatal("Error executing task", e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
