/*
 * Process-wide singleton that relays connection type changes from a NetworkCallbackMonitor to
 * registered observers. startMonitoring creates the monitor once, running on the engine worker
 * executor, and stopMonitoring releases it. Connect and disconnect events are only logged.
 * Observers live in a set guarded by lock and are notified from a snapshot of that set.
 */
package com.netease.nrtc.utility.network;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.executor.EngineExecutors;

import java.util.HashSet;
import java.util.Set;

/**
 * NetworkMonitor receives network connection type change info,
 * and notify all observers of new type.
 */
public class NetworkMonitor {

    private static NetworkMonitor instance;

    private NetworkCallbackMonitor monitorImpl;

    private final Object lock = new Object();

    private final Set<ConnectionTypeObserver> observers = new HashSet<>();

    private NetworkMonitor() {
        Trace.info("NetworkMonitor", "ctor");
    }

    /**
     * Lazily creates the instance with double-checked locking on the class.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored, and an observer already in the set is not added twice.
     */
    public void addObserver(ConnectionTypeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (lock) {
            observers.add(observer);
        }
        Trace.info("NetworkMonitor", "add observer " + Integer.toHexString(observer.hashCode()));
    }

    public void removeObserver(ConnectionTypeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (lock) {
            observers.remove(observer);
        }
        Trace.info("NetworkMonitor", "remove observer " + Integer.toHexString(observer.hashCode()));
    }

    public void startMonitoring() {
        Trace.info("NetworkMonitor", "start network monitoring");
        setMonitoring(true);
    }

    public void stopMonitoring() {
        Trace.info("NetworkMonitor", "start network monitoring");
        setMonitoring(false);
    }

    /**
     * Synchronized on the instance so concurrent start and stop calls see a single monitorImpl.
     * Starting again while running keeps the existing monitor, and stopping when none exists does
     * nothing.
     */
    synchronized private void setMonitoring(boolean monitoring) {
        if (!monitoring) {
            if (monitorImpl != null) {
                monitorImpl.release();
                monitorImpl = null;
            }
            return;
        }
        if (monitorImpl == null) {
            monitorImpl = new NetworkCallbackMonitor(new NetworkCallbackMonitor.NetworkMonitorListener() {
                @Override
                public void onConnectionTypeChanged(int type) {
                    onNetworkTypeChanged(type);
                }

                @Override
                public void onNetworkConnect(NetworkDescriptor descriptor) {
                    Trace.info("NetworkMonitor", "onNetworkConnect: " + descriptor.toString());
                }

                @Override
                public void onNetworkDisconnect(long networkId) {
                    Trace.info("NetworkMonitor", "onNetworkDisconnect: " + networkId);
                }
            }, EngineExecutors.worker);
        }
    }

    private void onNetworkTypeChanged(int type) {
        notifyObservers(type);
    }

    private void notifyObservers(int newNetworkType) {
        Trace.info("NetworkMonitor", "notify connection type change.");
        // Observers are called outside the lock, from a copy of the set, so a callback can add or
        // remove observers without deadlock or concurrent modification of the set.
        Set<ConnectionTypeObserver> copyObservers = new HashSet<>();
        synchronized (lock) {
            copyObservers.addAll(observers);
        }
        for (ConnectionTypeObserver observer : copyObservers) {
            observer.onConnectionTypeChanged(newNetworkType);
        }
    }
}
