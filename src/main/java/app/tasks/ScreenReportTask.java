/*
 * Holds one of two deferred jobs behind a single Runnable, chosen by the constructor used and
 * recorded in kind. Kind 0 pushes the first queued event, wrapped as a task, onto the front of a
 * dispatcher's task queue. Kind 1 reports the current screen to a remote measurement service, logs
 * on failure, and calls back to the service only when the report went through.
 */
package app.tasks;

import android.os.RemoteException;

import com.melmemex.player.app.crypto.UserPropertyService;
import com.melmemex.player.app.crypto.AppMeasurement;
import com.melmemex.player.app.crypto.ScreenInfo;

import com.melmemex.player.app.render.QueuedEvent;
import com.melmemex.player.app.render.TaskQueue;
import com.melmemex.player.app.render.TaskWrapper;
import com.melmemex.player.app.render.QueuedTask;

public final class ScreenReportTask implements Runnable {
    /**
     * 0 means the dispatcher job and 1 the screen report; run sends every value other than 0 to
     * the screen-report branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Both fields are untyped, so the roles swap by kind: here payload holds the dispatcher and
     * target the event array, which is the reverse of the other constructor.
     */
    public ScreenReportTask(TaskDispatcher dispatcher, QueuedEvent[] events) {
        this.kind = 0;
        this.payload = dispatcher;
        this.target = events;
    }

    public ScreenReportTask(UserPropertyService service, ScreenInfo screenName) {
        this.kind = 1;
        this.target = service;
        this.payload = screenName;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                TaskDispatcher dispatcher = (TaskDispatcher) this.payload;
                QueuedEvent[] events = (QueuedEvent[]) this.target;
                // Only the first element is used, so the array must have at least one slot or this
                // throws ArrayIndexOutOfBoundsException; a null there makes the job do nothing.
                QueuedEvent event = events[0];
                if (event != null) {
                    TaskQueue dispatchQueue = dispatcher.dispatchQueue;
                    QueuedTask taskToDispatch = TaskWrapper.wrap(event);
                    // The addFirst runs while holding the queue object's monitor, so the event is
                    // placed ahead of every task already waiting.
                    synchronized (dispatchQueue) {
                        dispatchQueue.tasks.addFirst(taskToDispatch);
                    }
                }
            }
            default -> {
                UserPropertyService service = (UserPropertyService) this.target;
                AppMeasurement remoteService = service.remoteService;
                // With no bound remote service the report is dropped and onCurrentScreenSent is
                // not called.
                if (remoteService == null) {
                    service.host.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenResource = (ScreenInfo) this.payload;
                    // A null screen is still reported, as id 0 with null name and class, along
                    // with the app's package name.
                    if (screenResource == null) {
                        remoteService.setCurrentScreen(0L, null, null, service.host.context.getPackageName());
                    } else {
                        remoteService.setCurrentScreen(screenResource.screenId, screenResource.screenName, screenResource.screenClass, service.host.context.getPackageName());
                    }
                    // This sits after the remote call inside the try, so a RemoteException skips
                    // it and only the error is logged.
                    service.onCurrentScreenSent();
                } catch (RemoteException e) {
                    service.host.logger().error.logWithCause(e, "Failed to send current screen to the service");
                }
            }
        }
    }
}
