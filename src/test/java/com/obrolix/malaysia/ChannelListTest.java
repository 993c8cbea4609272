/*
 * Tests the channel list twice. First it runs the full MainActivity against EpgServer. Then it
 * tests ChannelListAdapter alone against a local HTTP server that serves logo images. The first
 * test waits until six rows are laid out and each shows a logo, then checks the names in order.
 * The second binds a row to a slow logo, rebinds the same view to a fast logo, and checks that
 * only the fast image ends up shown, which depends on SmartImageView dropping the result of a
 * superseded load.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belronix.view.SmartImageView;
import com.obrolix.malaysia.database.LocalDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import epgstub.EpgServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    @Test
    public void listShowsOnlyTheSixDisplayedChannelsByNumberWithNameAndLogo() throws Exception {
        // The server has to be running before setup(), because launching the activity starts the
        // sync services that send requests to it.
        EpgServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the started services until each has stopped itself, so the channel table is filled
        // before the list is polled.
        AppHost.runStartedServices();
        final ListView list = (ListView) controller.get().findViewById(R.id.channel_list);
        AppHost.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The child count covers only rows laid out on screen, and logos load on a
                // background pool, so both are polled together.
                return list.getChildCount() == 6 && logosLoaded(list);
            }
        });

        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_channel_name)).getText().toString());
        }
        // The order follows the channel number; ChannelSyncTest stores nine channels, but only
        // these six appear.
        assertEquals(Arrays.asList("TV 1", "TV 2", "TV3", "NTV7", "8TV", "TV 9"), names);
        controller.pause().stop().destroy();
    }

    private static boolean logosLoaded(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.logo)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void recycledRowNeverShowsThePreviousRowsLogo() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the logo
        // URLs.
        HttpServer logos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The pool lets the fast request be answered while the slow one is still sleeping, since
        // without an executor the server handles one exchange at a time.
        logos.setExecutor(Executors.newCachedThreadPool());
        logos.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    boolean slow = exchange.getRequestURI().getPath().equals("/slow.png");
                    if (slow) {
                        // The 800 ms delay makes the first row's load finish after the second
                        // row's, which is the order in which a stale image could overwrite the
                        // fresh one.
                        Thread.sleep(800);
                    }
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // The two images differ in width, 10 against 20 pixels, so the width seen
                    // later shows which response reached the view.
                    ImageIO.write(new BufferedImage(slow ? 10 : 20, slow ? 10 : 20, BufferedImage.TYPE_INT_RGB), "png", png);
                    exchange.sendResponseHeaders(200, png.size());
                    OutputStream out = exchange.getResponseBody();
                    out.write(png.toByteArray());
                    out.close();
                } catch (Exception e) {
                    // Closing the exchange on failure ends the request, so the client's read fails
                    // at once instead of hanging.
                    exchange.close();
                }
            }
        });
        logos.start();
        String host = "http://127.0.0.1:" + logos.getAddress().getPort();
        try {
            MatrixCursor cursor = new MatrixCursor(LocalDatabase.CHANNEL_PROJECTION);
            // Columns follow CHANNEL_PROJECTION; the test relies only on the title and on the last
            // column, the logo URL.
            cursor.addRow(new Object[] {1, 399, 1399, "TV 1", 101, 1, "", "", host + "/slow.png"});
            cursor.addRow(new Object[] {2, 400, 1400, "TV 2", 102, 1, "", "", host + "/fast.png"});
            ChannelListAdapter adapter = new ChannelListAdapter(cursor, RuntimeEnvironment.getApplication(), false);

            // A null convertView makes the adapter inflate a new row, and its logo view starts the
            // slow load.
            View row = adapter.getView(0, null, null);
            final SmartImageView logo = (SmartImageView) row.findViewById(R.id.logo);
            // Passing the same row back as convertView rebinds it to position 1, as a recycling
            // ListView would, so the fast load starts while the slow one is still pending.
            adapter.getView(1, row, null);
            AppHost.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return logo.getDrawable() != null;
                }
            });
            // Idling past the slow response's 800 ms gives a late slow image time to be posted and
            // shown if it were not dropped.
            AppHost.idleFor(1200);

            assertEquals("TV 2", ((TextView) row.findViewById(R.id.txt_channel_name)).getText().toString());
            assertNotNull(logo.getDrawable());
            // A width of 20 comes only from the fast image; a width of 10 would mean the earlier
            // row's logo replaced it.
            assertEquals(20, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        } finally {
            // A delay of 0 frees the port at once, even when an assertion above failed.
            logos.stop(0);
        }
    }
}
