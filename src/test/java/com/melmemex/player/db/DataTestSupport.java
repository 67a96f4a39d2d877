package com.melmemex.player.db;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waiting for the app's background work (scan threads, Room's LiveData queries) in tests. */
final class DataTestSupport {

    private DataTestSupport() {
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first value the LiveData delivers to an observer. */
    static <T> T valueOf(LiveData<T> liveData) throws InterruptedException {
        Object[] box = new Object[1];
        Observer<T> observer = value -> box[0] = value;
        liveData.observeForever(observer);
        await(() -> box[0] != null);
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    /** Closes the database so the next getInstance() opens video.db again, as after a restart. */
    static void reopen() {
        if (VideoDatabase.instance != null) {
            VideoDatabase.instance.close();
            VideoDatabase.instance = null;
        }
    }
}
