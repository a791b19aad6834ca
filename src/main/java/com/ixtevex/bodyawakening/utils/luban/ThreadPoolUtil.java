/*
 * Lazily creates one shared cached thread pool, so every caller of getInstance gets the same
 * executor.
 */
package com.ixtevex.bodyawakening.utils.luban;

import com.ixtevex.bodyawakening.BodyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the fully built pool.
     */
    private static volatile ExecutorService threadPool;

    public static ExecutorService getInstance(){
        if (threadPool == null){
            synchronized (BodyApplication.class){
                // Checked again inside the lock because another thread may have created the pool
                // while this one waited.
                if (threadPool == null){
                    threadPool = Executors.newCachedThreadPool();
                }
            }
        }
        return threadPool;
    }
}
