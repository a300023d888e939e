/*
 * Records each ServiceConnection passed to bind in a concurrent map until unbind releases it,
 * while zzr connections skip the map on both paths. bind refuses packages flagged as stopped,
 * registers the connection, binds, and drops the record again if the bind did not succeed. unbind
 * unbinds the stored object and ignores the three unbind exceptions. One shared instance is served
 * by getInstance.
 */
package app.service.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public boolean bind(Context contextWrapper, String str, Intent intent, ServiceConnection serviceConnection,
                        int i, Executor executor) {
        ServiceConnection putIfAbsent;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Bit 2097152 is the stopped flag that the warning below names; if the package is
                // not found, this check is skipped and binding goes ahead.
                if ((com.google.android.gms.common.wrappers.Wrappers.packageManager(contextWrapper).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // zzr connections are bound directly and never entered into connections.
        if (serviceConnection instanceof com.google.android.gms.common.internal.zzr) {
            Executor executor2 = executor == null ? null : executor;
            // The Executor overload of bindService exists only from API 29, so older devices or a
            // null executor fall back to the flag-based overload and ignore the executor.
            boolean z = Build.VERSION.SDK_INT >= 29 && executor2 != null;
            return z
                    ? contextWrapper.bindService(intent, i, executor2, serviceConnection)
                    : contextWrapper.bindService(intent, serviceConnection, i);
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap = this.connections;
        // Each key maps to itself; putIfAbsent keeps an existing entry, so after a second bind
        // with an equal connection the first object stays stored and is the one unbind later
        // releases.
        putIfAbsent = concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        // Keys compare by equals, so the warning fires only for an equal but distinct object;
        // binding the identical object again logs nothing and still binds.
        if (putIfAbsent != null && serviceConnection != putIfAbsent) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        boolean z2 = false;
        try {
            Executor executor3 = executor == null ? null : executor;
            boolean z3 = Build.VERSION.SDK_INT >= 29 && executor3 != null;
            z2 = z3
                    ? contextWrapper.bindService(intent, i, executor3, serviceConnection)
                    : contextWrapper.bindService(intent, serviceConnection, i);
            return z2;
        }
        finally {
            // z2 stays false if bindService returns false or throws, so in both cases the record
            // is dropped.
            if (!z2) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }
        }
    }

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the volatile read skips the lock once the instance is set, and
        // the second check under the lock keeps two threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker tracker = instance;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(tracker);
        return tracker;
    }

    public void unbind(Context serviceConnection, ServiceConnection serviceConnection1) {
        if (serviceConnection1 instanceof com.google.android.gms.common.internal.zzr) {
            try {
                serviceConnection.unbindService(serviceConnection1);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            }
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap = this.connections;
        // For a tracked connection the stored value is unbound, and the finally block removes the
        // entry even if unbindService throws something other than the three caught exceptions.
        if (concurrentHashMap.containsKey(serviceConnection1)) {
            try {
                Object obj = concurrentHashMap.get(serviceConnection1);
                try {
                    serviceConnection.unbindService((ServiceConnection) obj);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
                }
            } finally {
                concurrentHashMap.remove(serviceConnection1);
            }
        } else {
            // Untracked connections are still passed to unbindService, with the same three
            // exceptions ignored.
            try {
                serviceConnection.unbindService(serviceConnection1);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused3) {
            }
        }
    }
}
