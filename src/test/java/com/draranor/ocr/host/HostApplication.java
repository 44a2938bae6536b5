package com.draranor.ocr.host;

import android.os.Environment;
import android.provider.Settings;

import com.draranor.ocr.commons.OCRApplication;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.util.AppSharedPref;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import piocr.server.PIOCRServer;

/**
 * Host side only: the app as the manifest names it, with the PIOCR replacement running on this
 * machine and the app's own debug-server setting pointing at it before the app's onCreate reads it.
 * Each Robolectric test gets a new Application, so the app's process-wide singletons are dropped here.
 */
public class HostApplication extends OCRApplication {

    private static PIOCRServer server;

    static {
        // On a device Retrofit hands its callbacks to the main thread; it decides that by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static synchronized PIOCRServer server() {
        if (server == null) {
            try {
                server = PIOCRServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        clearStatic("com.draranor.ocr.util.SharedPrefUtils", "appSettingSingleton");
        clearStatic("com.draranor.ocr.firebaseutil.ServerUtils", "instance");
        RetrofitClientForPIOCRAPI.clearAPIClient();
        // A device has an ANDROID_ID; the emulated one has none until it is given. Each test's app is
        // a device of its own, so the PIOCR replacement (one per run) gives it a fresh user and balance.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "host-device-" + UUID.randomUUID());
        AppSharedPref.cacheDebugServerURL(this, server().getBaseUrl());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A device with its shared storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }

    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
