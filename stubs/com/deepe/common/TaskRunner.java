// Stand-in for the host engine's task runner: runs tasks on the main looper.
package com.deepe.common;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void postDelayed(Runnable action, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delay);
    }
}
