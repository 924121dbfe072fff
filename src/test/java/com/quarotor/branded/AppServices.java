package com.quarotor.branded;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.LinkedHashMap;
import java.util.Map;

/** Runs the services the app starts as Android would: each started intent goes to its service, created once. */
public final class AppServices {

    private static final Map<String, ServiceController<? extends Service>> RUNNING = new LinkedHashMap<>();
    private static int startId;

    private AppServices() {
    }

    /** Hands every intent started since the last call to its service. */
    public static void run() {
        Context app = BrandedApplication.getContext();
        Intent intent;
        while ((intent = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = RUNNING.get(intent.getComponent().getClassName());
            if (controller == null) {
                controller = Robolectric.buildService(serviceClass(intent), intent).create();
                RUNNING.put(intent.getComponent().getClassName(), controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The running service of the class, created as Android would create it for a client if it does not run yet. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T get(Class<T> serviceClass) {
        ServiceController<? extends Service> controller = RUNNING.get(serviceClass.getName());
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass).create();
            RUNNING.put(serviceClass.getName(), controller);
        }
        return (T) controller.get();
    }

    /** The notification shown under the id. */
    public static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) BrandedApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** Taps the notification's only action, as the user does in the notification shade, and runs what it starts. */
    public static void tapAction(int notificationId) throws PendingIntent.CanceledException {
        notification(notificationId).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        run();
    }

    /** Destroys the running services (the players they hold are released). */
    public static void stopAll() {
        for (ServiceController<? extends Service> controller : RUNNING.values()) {
            controller.destroy();
        }
        RUNNING.clear();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
