/*
 * Shared background executor: one eagerly created instance hands each submitted Runnable to a
 * fixed pool of four threads, so at most four tasks run at once and later ones wait in the queue.
 */
package com.sollevex.mom.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ThreadPoolUtils instance = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static ThreadPoolUtils getInstant() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
