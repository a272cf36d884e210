// Part of the stand-in for the app's backend (see DemoServer): the lessons' media (HLS) and the app's update file.
package backend;

import static backend.DemoServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The media as a video site serves it, answering GET and HEAD (with its Content-Length):
 * <ul>
 * <li>A VIDEO or AUDIO lesson's playUrl ("media/NAME.EXT") answers its HLS playlist: one segment per
 * {@link #SEGMENT_SECONDS} of its duration ("media/NAME-N.ts"), encrypted with AES-128 by the lesson's key
 * ("media/NAME.key"). The key and the segments' bytes are made from the lesson's record.</li>
 * <li>"apk/newdemo.apk" (the "anUrl" of "version") answers the app's file of the server's version.</li>
 * </ul>
 * Segments and the app's file go out at the network's pace, "media.bytesPerSecond" of the data (a test may change
 * it while they go), on the area's own threads, so that the other paths answer meanwhile and a download can be
 * watched, paused and taken up again.
 */
class Media {

    static final int SEGMENT_SECONDS = 300;
    static final int SEGMENT_BYTES = 8 * 1024;

    private final DemoServer server;
    private final ExecutorService senders = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Media");
        thread.setDaemon(true);
        return thread;
    });

    Media(DemoServer server, HttpServer http) {
        this.server = server;
        http.createContext("/media/", this::handle);
        http.createContext("/apk/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject version = server.data.getAsJsonObject("version");
        JsonObject lesson = lesson(name);
        byte[] body = null;
        String type = "video/MP2T";
        if (path.equals(str(version, "anUrl"))) {
            body = apk(version);
            type = "application/vnd.android.package-archive";
        } else if (lesson != null && path.equals(str(lesson, "playUrl"))) {
            body = playlist(lesson).getBytes(StandardCharsets.UTF_8);
            type = "application/x-mpegURL";
        } else if (lesson != null && name.equals(stem(lesson) + ".key")) {
            body = key(lesson);
            type = "application/octet-stream";
        } else if (lesson != null && name.endsWith(".ts")) {
            int index = Integer.parseInt(name.substring(stem(lesson).length() + 1, name.length() - 3));
            body = index < segments(lesson) ? segment(lesson, index) : null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body;
        boolean paced = type.equals("video/MP2T") || type.endsWith("archive");
        senders.execute(() -> send(exchange, bytes, paced));
    }

    /** Sends a body, paced: a tenth of the network's bytes per second every 100 ms. */
    private void send(HttpExchange exchange, byte[] body, boolean paced) {
        try {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            for (int offset = 0; offset < body.length; ) {
                int piece = paced ? server.data.getAsJsonObject("media").get("bytesPerSecond").getAsInt() / 10 : body.length;
                out.write(body, offset, Math.min(piece, body.length - offset));
                out.flush();
                offset += piece;
                if (paced) {
                    Thread.sleep(100);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app stopped reading: a download paused or deleted
        } finally {
            exchange.close();
        }
    }

    /** The VIDEO or AUDIO lesson whose media a file name ("NAME.EXT", "NAME.key", "NAME-N.ts") belongs to. */
    private JsonObject lesson(String name) {
        for (JsonElement element : server.records("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            String stem = stem(lesson);
            if (str(lesson, "playUrl").startsWith("media/") && (name.equals(str(lesson, "playUrl").substring(6))
                    || name.equals(stem + ".key") || name.matches(Pattern.quote(stem) + "-\\d+\\.ts"))) {
                return lesson;
            }
        }
        return null;
    }

    /** The name of a lesson's media without its folder and extension ("media/303-1.mp4": "303-1"). */
    private static String stem(JsonObject lesson) {
        String name = str(lesson, "playUrl").substring(str(lesson, "playUrl").lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private static int segments(JsonObject lesson) {
        int duration = lesson.has("duration") ? lesson.get("duration").getAsInt() : SEGMENT_SECONDS;
        return Math.max(1, (duration + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS);
    }

    /** The playlist: the key, then each segment with its length, relative to the playlist. */
    private static String playlist(JsonObject lesson) {
        int duration = lesson.has("duration") ? lesson.get("duration").getAsInt() : SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-KEY:METHOD=AES-128,URI=\"" + stem(lesson) + ".key\"\n");
        for (int i = 0; i < segments(lesson); i++) {
            m3u8.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, duration - i * SEGMENT_SECONDS)).append(".0,\n")
                    .append(stem(lesson)).append('-').append(i).append(".ts\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** The lesson's AES-128 key: the MD5 of its id and playUrl. */
    private static byte[] key(JsonObject lesson) {
        try {
            return MessageDigest.getInstance("MD5").digest((str(lesson, "id") + ":" + str(lesson, "playUrl"))
                    .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Segment N: the lesson's name and the seconds it covers, repeated to {@link #SEGMENT_BYTES}, encrypted with the
     * key in CBC mode, the IV being the segment's sequence number (as HLS has it without an IV attribute).
     */
    private static byte[] segment(JsonObject lesson, int index) {
        String line = str(lesson, "catalogName") + " " + index * SEGMENT_SECONDS + "-" + (index + 1) * SEGMENT_SECONDS + "s\n";
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        while (plain.size() < SEGMENT_BYTES - 16) {
            plain.writeBytes(line.getBytes(StandardCharsets.UTF_8));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(lesson), "AES"),
                    new IvParameterSpec(ByteBuffer.allocate(16).putLong(8, index).array()));
            return cipher.doFinal(Arrays.copyOf(plain.toByteArray(), SEGMENT_BYTES - 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's file of a version: its version and description, repeated to 8 KB. */
    private static byte[] apk(JsonObject version) {
        String line = "NewDemo " + str(version, "anVersion") + ": " + str(version, "anDepict") + "\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (bytes.size() < 8 * 1024) {
            bytes.writeBytes(line.getBytes(StandardCharsets.UTF_8));
        }
        return Arrays.copyOf(bytes.toByteArray(), 8 * 1024);
    }
}
