/*
 * Stand-in for the EPG server and the channel-logo host that the app reads through
 * server.ServerSettings; the real hosts can't be reached here. Point the app at it with the JVM
 * system property tvguide.epg.host (for example http://127.0.0.1:18089). It serves, from
 * epg.json beside it:
 *   GET /api/channels/allchannels?format=json  {"ChannelServices":[...]}
 *   GET /api/service/{service_id}?format=json  {"service_id":...,"related_events":[...]}, the
 *       service's schedule repeated over today in this machine's time zone; 404 for an unknown id
 *   GET ChannelLogoManager's logo path          a square PNG of the asked width, one plain colour
 *       per channel number
 */
package epgstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class EpgServer implements HttpHandler {
    public static final String HOST_PROPERTY = "tvguide.epg.host";

    private static final Pattern SERVICE = Pattern.compile("/api/service/(\\d+)");
    private static final Pattern LOGO = Pattern.compile("image=.*/channellogo/(\\d+)\\.png&width=(\\d+)");

    private static EpgServer running;

    private final HttpServer server;
    private final JSONArray channels;

    private EpgServer(int port) throws Exception {
        InputStream in = EpgServer.class.getResourceAsStream("epg.json");
        channels = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("channels");
        in.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the stand-in on the loopback port of the tvguide.epg.host setting, once per JVM.
     */
    public static synchronized void start() throws Exception {
        if (running == null) {
            running = new EpgServer(URI.create(System.getProperty(HOST_PROPERTY)).getPort());
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Matcher service = SERVICE.matcher(path);
            Matcher logo = LOGO.matcher(uri.getRawQuery() == null ? "" : uri.getRawQuery());
            if (path.equals("/api/channels/allchannels")) {
                send(exchange, 200, "application/json", channelList().toString().getBytes("UTF-8"));
            } else if (service.matches()) {
                JSONObject schedule = schedule(Integer.parseInt(service.group(1)));
                if (schedule == null) {
                    send(exchange, 404, "text/plain", "unknown service".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, "application/json", schedule.toString().getBytes("UTF-8"));
                }
            } else if (path.endsWith("/imageResize.ashx") && logo.find()) {
                send(exchange, 200, "image/png", logo(Integer.parseInt(logo.group(1)), Integer.parseInt(logo.group(2))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private JSONObject channelList() throws Exception {
        JSONArray services = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = new JSONObject(channels.getJSONObject(i).toString());
            channel.remove("schedule");
            services.put(channel);
        }
        return new JSONObject().put("ChannelServices", services);
    }

    /**
     * The service's schedule laid out from midnight to midnight in Malaysia, so that one program
     * is on now; times in the form DatetimeHelper parses, in Malaysian time (GMT+8).
     */
    private JSONObject schedule(int serviceId) throws Exception {
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (channel.getInt("service_id") != serviceId) {
                continue;
            }
            JSONArray shows = channel.getJSONArray("schedule");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Calendar time = Calendar.getInstance(format.getTimeZone());
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            int day = time.get(Calendar.DAY_OF_YEAR);
            JSONArray events = new JSONArray();
            for (int n = 0; time.get(Calendar.DAY_OF_YEAR) == day; n++) {
                JSONObject show = shows.getJSONObject(n % shows.length());
                JSONObject event = new JSONObject();
                event.put("event_id", serviceId * 1000 + n);
                event.put("program_id", serviceId * 100 + n % shows.length());
                event.put("service_id", serviceId);
                event.put("name", show.getString("name"));
                event.put("description", show.getString("name") + " on " + channel.getString("title"));
                event.put("genre_title", show.getString("genre"));
                event.put("display_datetime", format.format(time.getTime()));
                time.add(Calendar.MINUTE, show.getInt("minutes"));
                event.put("display_datetime_end", format.format(time.getTime()));
                events.put(event);
            }
            return new JSONObject().put("service_id", serviceId).put("related_events", events);
        }
        return null;
    }

    private static byte[] logo(int channelNumber, int width) throws IOException {
        BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((channelNumber * 0.618034f) % 1f, 0.7f, 0.85f);
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
