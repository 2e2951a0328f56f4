// Stand-in for the mPaaS task service (not served by any registry): runs tasks on a thread pool.
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduleService {
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "task-schedule");
        thread.setDaemon(true);
        return thread;
    });

    public void parallelExecute(Runnable task) {
        pool.execute(task);
    }

    /** name only labels the task. */
    public void parallelExecute(Runnable task, String name) {
        pool.execute(task);
    }
}
