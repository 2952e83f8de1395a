/*
 * A worker thread that takes pending responses from its own blocking queue, one at a time, and
 * passes each one to its transaction's onResponse. MessageDispatcher fills the queue.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.client.BinClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class MessageHandlerThread extends Thread {

    public BlockingQueue<PendingResponse> taskQueue;

    public MessageHandlerThread() {
        super("BinSocketHandlerThread");
        this.taskQueue = new LinkedBlockingQueue<PendingResponse>();
    }


    @Override
    public void run() {
        BinClient.installCrashHandler();

        while (true) {
            // The client state is checked only between tasks. take blocks while the queue is
            // empty, so a waiting thread stops only after it has handled one more task.
            if (!BinClient.isInitialized()) {
                break;
            }
            try {
                PendingResponse pr = this.taskQueue.take();
                if (pr != null) {
                    if (pr.transaction != null)
                        pr.transaction.onResponse(pr.response);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                // An exception from onResponse is printed and the loop goes on to the next task.
                e.printStackTrace();
            }
        }
        System.out.println("----------Task STOP!!------");
    }

}
