package com.calvelia.sdk;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The configuration of an encrypted 96k video (its ".96ke" file): the HLS playlist of the video and the AES-128 key
 * its segments are encrypted with. The file is UTF-8 JSON:
 * <pre>{"key": "&lt;Base64 of the 16 key bytes&gt;", "m3u8": "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"...\"\n..."}</pre>
 * The local media server hands the playlist to the player with its key URI pointing at itself, and the key when
 * the player asks for it.
 */
final class Configuration {

    /** The AES-128 key of the segments. */
    byte[] key;

    /** The HLS playlist (segment names relative to it). */
    String m3u8;

    /** The folder of a downloaded video's files (no trailing separator); null for one read from the network. */
    String dir;

    private Configuration() {
    }

    /** Reads a configuration from the bytes of a ".96ke" file; throws IOException when they aren't one. */
    static Configuration parse(byte[] bytes) throws IOException {
        Configuration configuration = new Configuration();
        try {
            JSONObject object = new JSONObject(new String(bytes, "UTF-8"));
            configuration.key = Base64.decode(object.getString("key"), Base64.DEFAULT);
            configuration.m3u8 = object.getString("m3u8");
        } catch (Exception e) {
            throw new IOException("not a 96ke configuration: " + e.getMessage(), e);
        }
        if (configuration.key.length != 16 || !configuration.m3u8.trim().startsWith("#EXTM3U")) {
            throw new IOException("not a 96ke configuration: bad key or playlist");
        }
        return configuration;
    }

    /** Reads a downloaded video's ".96ke" file; its folder holds the video's segments. */
    static Configuration parse(String path) throws IOException {
        File file = new File(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) file.length());
        try (InputStream is = new FileInputStream(file)) {
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, size);
            }
        }
        Configuration configuration = parse(bytes.toByteArray());
        configuration.dir = file.getAbsoluteFile().getParent();
        return configuration;
    }
}
