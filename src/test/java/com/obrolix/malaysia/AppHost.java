package com.obrolix.malaysia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.obrolix.malaysia.database.LocalDatabase;

import epgstub.EpgServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The app's host here (not a test of its own; surefire runs it only when named): starts the EPG
 * server's stand-in, launches the manifest's launcher activity under Robolectric, runs the
 * services that it starts as a device would, then writes target/screen.png and prints the
 * channels that it lists. Start: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    static final long TIMEOUT_MS = 20000;

    @Test
    public void start() throws Exception {
        EpgServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        runStartedServices();
        final ListView channels = (ListView) activity.findViewById(R.id.channel_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getCount() > 0;
            }
        });
        idleFor(1500);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Title: " + activity.getTitle());
        for (int i = 0; i < channels.getCount(); i++) {
            System.out.println("Channel: " + ((Cursor) channels.getItemAtPosition(i)).getString(LocalDatabase.CHANNEL_TITLE_INDEX));
        }
    }

    /**
     * Runs each service started so far, and those that they start, as a device would: created,
     * given its start command, and left to work until it stops itself.
     */
    static void runStartedServices() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final List<Service> running = new ArrayList<Service>();
        int startId = 1;
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
                service.startCommand(0, startId++);
                running.add(service.get());
                continue;
            }
            boolean busy = false;
            for (Service service : running) {
                busy |= !shadowOf(service).isStoppedBySelf();
            }
            if (!busy) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("services still running after " + TIMEOUT_MS + " ms");
    }

    /**
     * Idles the main looper until condition holds, for loaders and image loads on their own threads.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in " + TIMEOUT_MS + " ms");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
