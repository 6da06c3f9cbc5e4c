// Stand-in for JSpeedTest's SpeedTestTask (fr.bmartel.speedtest.SpeedTestTask), as referenced by the
// speed-test copy in app.task2.TaskRunnable (default kind, its socket reader): startDownload and
// startUpload open the socket to the URL, send the request and run that reader on a thread of their
// own; computeResult reads the body; buildResult gives the report. Not the real library.
package speedtest;

import com.google.android.gms.internal.ads.fs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.SSLSocketFactory;

import app.task2.TaskRunnable;
import callbacks.SpeedTestCallback;

public class SpeedTestClient {
    // JSpeedTest's default socket timeout and the size of the file an upload sends.
    private static final int SOCKET_TIMEOUT_MS = 10000;
    private static final int UPLOAD_SIZE = 1000000;

    public String protocol;
    public String host;
    public final ArrayList callbacks = new ArrayList();
    public long receivedCount;
    public long sentCount;
    public long startTime;
    public long transferStartTime;
    public long endTime;
    public Socket socket;
    public boolean running;
    public boolean stopped;
    // The body size the download expects (Content-Length).
    public BigDecimal transferRate;

    public void startDownload(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = connect(url);
                    write(("GET " + path + " HTTP/1.1\r\nHost: " + host + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    running = false;
                    fail(e.getMessage());
                    return;
                }
                new TaskRunnable(8, SpeedTestClient.this, true).run();
            }
        }).start();
    }

    public void startUpload(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = connect(url);
                    write(("POST " + path + " HTTP/1.1\r\nHost: " + host + "\r\nContent-Length: " + UPLOAD_SIZE + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    startTime = System.currentTimeMillis();
                    transferStartTime = startTime;
                    // The upload sends zero-filled chunks, whereas JSpeedTest uploads randomly
                    // generated bytes.
                    byte[] chunk = new byte[8192];
                    while (sentCount < UPLOAD_SIZE) {
                        int n = (int) Math.min(chunk.length, UPLOAD_SIZE - sentCount);
                        socket.getOutputStream().write(chunk, 0, n);
                        sentCount += n;
                    }
                    socket.getOutputStream().flush();
                } catch (IOException e) {
                    running = false;
                    fail(e.getMessage());
                    return;
                }
                new TaskRunnable(8, SpeedTestClient.this, false).run();
            }
        }).start();
    }

    // Reads the body that the headers announced (or up to the end of the stream without a length).
    public void computeResult() throws IOException {
        long expected = transferRate == null ? -1 : transferRate.longValue();
        InputStream in = socket.getInputStream();
        byte[] buffer = new byte[8192];
        while (expected < 0 || receivedCount < expected) {
            int n = in.read(buffer, 0, expected < 0 ? buffer.length : (int) Math.min(buffer.length, expected - receivedCount));
            if (n == -1) {
                break;
            }
            receivedCount += n;
        }
    }

    public fs buildResult(int mode) {
        long bytes = mode == 2 ? receivedCount : sentCount;
        long elapsedMs = Math.max(1L, endTime - transferStartTime);
        BigDecimal octetsPerSecond = BigDecimal.valueOf(bytes * 1000L).divide(BigDecimal.valueOf(elapsedMs), 4, RoundingMode.HALF_EVEN);
        return new fs(mode, octetsPerSecond.multiply(BigDecimal.valueOf(8L)));
    }

    public void stopTransfer() {
        disconnect();
    }

    // This stand-in keeps no report timers, so there is nothing to stop.
    public void stopTimers() {
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    // A connection error: reported as JSpeedTest's CONNECTION_ERROR (4).
    public void fail(String message) {
        for (int i = 0; i < callbacks.size(); i++) {
            ((SpeedTestCallback) callbacks.get(i)).onFailure(4, message);
        }
        disconnect();
    }

    // Opens the socket for the URL (TLS for https) and returns the request path.
    private String connect(String url) throws IOException {
        URL target = new URL(url);
        protocol = target.getProtocol();
        host = target.getAuthority();
        int port = target.getPort() != -1 ? target.getPort() : target.getDefaultPort();
        if ("https".equals(protocol)) {
            socket = SSLSocketFactory.getDefault().createSocket(target.getHost(), port);
        } else {
            socket = new Socket(target.getHost(), port);
        }
        socket.setSoTimeout(SOCKET_TIMEOUT_MS);
        running = true;
        receivedCount = 0;
        sentCount = 0;
        String path = target.getFile();
        return path.isEmpty() ? "/" : path;
    }

    private void write(byte[] request) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(request);
        out.flush();
    }
}
