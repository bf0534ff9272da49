/*
 * Shares one thread pool through a lazily created singleton. Callers get it with getInstance and
 * pass tasks to run, which queues them on the pool.
 */
package com.albeza.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadRunnable {

    /**
     * 采用单例模式
     */
    private static volatile ThreadRunnable instance = null;

    private ThreadPoolExecutor threadPoolExecutor = null;

    /**
     * 私有化此构造方法
     */
    private ThreadRunnable() {
        if (threadPoolExecutor == null) {
            //初始化线程池 核心线程数5 最大8
            LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<Runnable>();
            // The queue has no capacity bound, so once five threads are busy, further tasks wait
            // in the queue instead of starting extra threads up to eight.
            threadPoolExecutor = new ThreadPoolExecutor(5, 8, 0, TimeUnit.SECONDS, linkedBlockingDeque);
        }
    }

    /**
     * 多线程中获取类的实例方式加锁
     */
    public static ThreadRunnable getInstance() {
        if (instance == null) {
            synchronized (ThreadRunnable.class) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new ThreadRunnable();
                }
            }
        }
        return instance;
    }
    public final void run (Runnable runnable){
        this.threadPoolExecutor.execute(runnable);
    }
    /**
     * 关闭线程池
     */
    private void shutdown() {
        threadPoolExecutor.shutdown();
    }

}
