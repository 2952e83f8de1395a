package com.taldato.bailingvideo.engine.binstack.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the signalling tasks one at a time, in order, on one worker thread.
 */
public final class TaskExecutor {
    private ExecutorService worker;

    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void execute(Runnable task) {
        start();
        worker.execute(task);
    }
}
