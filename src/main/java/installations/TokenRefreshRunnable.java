package installations;

import android.text.TextUtils;

import com.salesforce.android.service.common.ui.views.SalesforceConnectionBanner;

import java.io.IOException;

import core.AppInstance;
import listeners.InstallationStateListener;
import local.PersistedInstallation;
import locks.SharedLock;

/**
 * Type 0 refreshes an InstallationsManager's stored installation. Any other type forwards target
 * and flag to SalesforceConnectionBanner.
 */
public final class TokenRefreshRunnable
        implements Runnable {

    final Object target;

    final boolean flag;

    private final int type;

    public TokenRefreshRunnable(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0: {
                InstallationsManager manager = (InstallationsManager) target;
                boolean forceRefresh = flag;
                PersistedInstallation entry;
                // Read the stored entry under both the in-process and the cross-process lock
                synchronized (InstallationsManager.generateIdLock) {
                    AppInstance app = manager.app;
                    app.checkNotDeleted();
                    // acquire may return null. Then the read runs under the in-process lock alone.
                    SharedLock lock = SharedLock.acquire(app.applicationContext);
                    try {
                        entry = manager.installationStore.read();
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                PersistedInstallation updated;
                // No lock is held during the network call. Locks cover only the store read before
                // it and the write after it.
                try {
                    int status = entry.getRegistrationStatus();
                    // Statuses 5 and 3 go through registration. Any other status fetches a token
                    // only when forced or expired, and otherwise returns without writing or
                    // notifying.
                    if (status != 5 && entry.getRegistrationStatus() != 3) {
                        if (!forceRefresh && !manager.tokenUtils.isTokenExpired(entry)) {
                            return;
                        }
                        updated = manager.fetchAuthToken(entry);
                    } else {
                        updated = manager.registerInstallation(entry);
                    }
                } catch (InstallationException e) {
                    // On failure, listeners are notified and nothing is written back to the store.
                    manager.notifyFailure(e);
                    return;
                }
                synchronized (InstallationsManager.generateIdLock) {
                    AppInstance app = manager.app;
                    app.checkNotDeleted();
                    SharedLock lock = SharedLock.acquire(app.applicationContext);
                    try {
                        manager.installationStore.write(updated);
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                synchronized (manager) {
                    // Listeners are called only when the id actually changed. TextUtils.equals
                    // treats two nulls as equal.
                    if (manager.installationIdListeners.size() != 0
                            && !TextUtils.equals(entry.installationId, updated.installationId)) {
                        for (InstallationStateListener listener : manager.installationIdListeners) {
                            listener.onInstallationIdChanged();
                        }
                    }
                }
                // Only status 4 updates the cached id.
                if (updated.getRegistrationStatus() == 4) {
                    String installationId = updated.installationId;
                    synchronized (manager) {
                        manager.cachedInstallationId = installationId;
                    }
                }
                // Status 5 fails. Statuses 1 and 2 fail with an IOException that asks the caller
                // to retry. Every other status reports success with the updated entry.
                if (updated.getRegistrationStatus() == 5) {
                    manager.notifyFailure(new InstallationException());
                } else {
                    int registrationStatus = updated.registrationStatus;
                    if (registrationStatus == 2 || registrationStatus == 1) {
                        manager.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    } else {
                        manager.notifySuccess(updated);
                    }
                }
                break;
            }
            default:
                SalesforceConnectionBanner.a((SalesforceConnectionBanner) target, flag);
                break;
        }
    }
}
