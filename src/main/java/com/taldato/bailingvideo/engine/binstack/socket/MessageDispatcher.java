/*
 * Spreads incoming responses over a fixed pool of handler threads. initialize creates and starts
 * the pool once, and must run before dispatch. dispatch builds a seed from the response headers
 * and queues the response on the thread that seed selects. Responses with equal seeds therefore
 * land in one queue and are handled in arrival order.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;

public final class MessageDispatcher {
    private static MessageHandlerThread[] handlerThreads;

    public static void initialize(int threadNumber) {
        // A second call keeps the first pool, whatever threadNumber it passes.
        if (handlerThreads != null) {
            return;
        }

        handlerThreads = new MessageHandlerThread[threadNumber];
        for (int i = 0; i < threadNumber; i++) {
            handlerThreads[i] = new MessageHandlerThread();
            handlerThreads[i].start();
        }
    }

    public static synchronized void dispatch(Response response, Transaction transaction) {
        PendingResponse pendingResponse = new PendingResponse(response, transaction);

        // Example: a keyHeader of "12-abc" with typeTwoHeader 5 gives seed 17. With 4 threads, 17
        // % 4 = 1, which selects handlerThreads[1]. A non-numeric prefix throws
        // NumberFormatException.
        long seed = 0;
        if (response.keyHeader != null) {
            seed = Integer.valueOf(response.keyHeader.getString().split("-")[0]).intValue();
        }
        if (response.typeTwoHeader != null) {
            seed += response.typeTwoHeader.getLong();
        }

        // The remainder of a negative seed is negative or zero, so Math.abs keeps the index within
        // 0 to length - 1.
        MessageHandlerThread handler = handlerThreads[(int) Math.abs(seed % handlerThreads.length)];
        try {
            handler.taskQueue.put(pendingResponse);
        } catch (InterruptedException e) {
        }
    }

}
