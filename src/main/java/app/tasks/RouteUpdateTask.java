/*
 * Bundles a route and two queues so they can be handed to an executor and processed later in one
 * run.
 */
package app.tasks;

import java.util.ArrayDeque;

import com.melmemex.player.app.render.Route;

public final class RouteUpdateTask implements Runnable {
    public final DiskCacheStrategy helper;
    public final Route route;
    public final ArrayDeque toQueue;
    public final ArrayDeque ofQueue;

    public RouteUpdateTask(DiskCacheStrategy helper, Route route, ArrayDeque toQueue, ArrayDeque ofQueue) {
        this.helper = helper;
        this.route = route;
        this.toQueue = toQueue;
        this.ofQueue = ofQueue;
    }

    @Override
    public final void run() {
        // The "to" queue is always handed to processQueue before the "of" queue, on the same
        // thread and with the same route.
        helper.processQueue(route, toQueue, "to");
        helper.processQueue(route, ofQueue, "of");
    }
}
