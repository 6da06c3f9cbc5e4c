// Stand-in for JSpeedTest's HttpFrame (fr.bmartel.protocol.http.HttpFrame), which the shrunk build
// merged under the obfuscated name gms.internal.ads.O5_2, as referenced by the speed-test copy in
// app.task2.TaskRunnable (default kind): b reads the status line, g the headers, h both (upload reply),
// d gives Content-Length; c is the status code, i the reason phrase, f the headers by lower-case name.
// It reads the socket byte by byte, so the body stays in the stream. Not the real library.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class O5_2 {
    // Parse states: 2 is a well formed frame (as the speed-test copy tests it), 3 a malformed one.
    static final int FRAME_OK = 2;
    static final int MALFORMED = 3;

    public int c;
    public Object i = "";
    public Object f = new HashMap();

    public O5_2(int kind) {
    }

    public int b(InputStream in) throws IOException, InterruptedException {
        String line = readLine(in);
        if (line == null) {
            return MALFORMED;
        }
        // "HTTP/1.1 200 OK": version, code, then the reason phrase (which may hold spaces).
        String[] parts = line.split(" ", 3);
        if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
            return MALFORMED;
        }
        try {
            c = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return MALFORMED;
        }
        i = parts.length == 3 ? parts[2].trim() : "";
        return FRAME_OK;
    }

    public int g(InputStream in) throws IOException, InterruptedException {
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                return MALFORMED;
            }
            ((HashMap) f).put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        return line == null ? MALFORMED : FRAME_OK;
    }

    public int h(InputStream in) throws IOException, InterruptedException {
        int state = b(in);
        if (state != FRAME_OK) {
            return state;
        }
        return g(in);
    }

    // Content-Length, or -1 when the header is missing or not a number.
    public int d() {
        Object length = ((HashMap) f).get("content-length");
        if (length == null) {
            return -1;
        }
        try {
            return Integer.parseInt(((String) length).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // One line without its CRLF, or null at the end of the stream before any byte.
    private static String readLine(InputStream in) throws IOException, InterruptedException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
