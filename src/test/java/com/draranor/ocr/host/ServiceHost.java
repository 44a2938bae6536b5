package com.draranor.ocr.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Host side only: what Android's activity manager does with the app's own services, which Robolectric
 * only records. For a service the manifest declares: the first start or BIND_AUTO_CREATE bind creates it
 * (onCreate); each start reaches its onStartCommand on the main thread; a bind hands the connection the
 * real service's onBind binder; stopService and the last unbind destroy it once it is neither started nor
 * bound; ActivityManager.getRunningServices lists the live ones.
 * Use: {@code @Config(application = HostApplication.class, shadows = ServiceHost.class)};
 * {@code ServiceHost.get(X.class)} is the live instance, or null.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {

    private static final class Record {
        ServiceController<? extends Service> controller;
        IBinder binder;
        boolean started;
        int startId;
        final Set<ServiceConnection> connections = new HashSet<>();
    }

    private static Application app;
    private static final Map<String, Record> live = new LinkedHashMap<>();

    /** The live instance of the service, or null. */
    public static <T extends Service> T get(Class<T> cls) {
        Record r = live().get(cls.getName());
        return r == null ? null : cls.cast(r.controller.get());
    }

    private static Map<String, Record> live() {
        // Each test has its own Application; services of an earlier one are gone with it.
        if (app != RuntimeEnvironment.getApplication()) {
            live.clear();
            app = RuntimeEnvironment.getApplication();
        }
        return live;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> declared(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null || RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(c.getClassName());
            return Service.class.isAssignableFrom(cls) ? (Class<? extends Service>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Record create(Class<? extends Service> cls, Intent intent) {
        Record r = live().get(cls.getName());
        if (r == null) {
            r = new Record();
            r.controller = Robolectric.buildService(cls, intent).create();
            live.put(cls.getName(), r);
            publish();
        }
        return r;
    }

    /** Gone at once for the activity manager; its onDestroy comes on the main thread. */
    private static void destroyIfIdle(String name) {
        Record r = live().get(name);
        if (r != null && !r.started && r.connections.isEmpty()) {
            live.remove(name);
            publish();
            post(r.controller::destroy);
        }
    }

    private static void publish() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Map.Entry<String, Record> e : live.entrySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), e.getKey());
            info.started = e.getValue().started;
            list.add(info);
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setServices(list);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        Class<? extends Service> cls = declared(intent);
        if (cls != null) {
            Intent copy = new Intent(intent);
            post(() -> {
                Record r = create(cls, copy);
                r.started = true;
                publish();
                r.controller.get().onStartCommand(copy, 0, ++r.startId);
            });
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        boolean result = super.stopService(intent);
        Class<? extends Service> cls = declared(intent);
        if (cls == null) return result;
        Record r = live().get(cls.getName());
        if (r == null || !r.started) return false;
        r.started = false;
        publish();
        destroyIfIdle(cls.getName());
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        Class<? extends Service> cls = declared(intent);
        if (cls != null) {
            Record r = (flags & Context.BIND_AUTO_CREATE) != 0 ? create(cls, intent) : live().get(cls.getName());
            if (r == null) return false;
            if (r.binder == null) r.binder = r.controller.get().onBind(intent);
            r.connections.add(conn);
            shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), r.binder);
        }
        return super.bindService(intent, conn, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        for (Map.Entry<String, Record> e : new ArrayList<>(live().entrySet())) {
            if (e.getValue().connections.remove(conn)) destroyIfIdle(e.getKey());
        }
    }
}
