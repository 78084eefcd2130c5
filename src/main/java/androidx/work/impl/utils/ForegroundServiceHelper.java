/*
 * Starts the given service in the foreground by handing its notification ID, notification and
 * foreground service type unchanged to the service's startForeground call.
 */
package androidx.work.impl.utils;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundServiceHelper {

    public static void startForeground(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType
    ) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
