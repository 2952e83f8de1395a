/*
 * A Runnable with an empty run body; it only keeps the manager it was given.
 */
package com.taldato.bailingvideo.engine.signal;

public final class IdleTask implements Runnable {

    final SignalTransferManager manager;

    public IdleTask(SignalTransferManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
    }

}
