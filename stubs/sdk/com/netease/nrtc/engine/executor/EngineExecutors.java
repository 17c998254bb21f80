// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.engine.executor.EngineExecutors):
// the engine's background executors; worker runs tasks one at a time on a daemon thread.
package com.netease.nrtc.engine.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class EngineExecutors {

    public static final Executor worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "nrtc-worker");
        thread.setDaemon(true);
        return thread;
    });

    private EngineExecutors() {
    }
}
