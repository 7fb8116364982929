package com.ixririo.adspace.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts from start to end on the main thread, one step per interval, starting at once.
 */
public class Counter {

    public Counter(final int start, final int end, final long interval, final CountListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Runnable() {
            int current = start;

            @Override
            public void run() {
                if (current > end) {
                    listener.onCountOver();
                } else {
                    listener.onCount(current++);
                    handler.postDelayed(this, interval);
                }
            }
        }.run();
    }

    public interface CountListener {
        void onCount(int current);

        void onCountOver();
    }
}
