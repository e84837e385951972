// Stand-in for the three outside servers the app talks to (its backend, Baidu AI, Tencent Cloud OCR):
// starts the replacements on loopback once and points the app's settings at them.
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * {@link #start()} starts the backend, Baidu AI and Tencent OCR stand-ins on 127.0.0.1 (ephemeral
 * ports) once per class loader and sets the system properties "app.server.url", "app.baidu.url",
 * "app.tencent.url", "app.tencent.secret.id" and "app.tencent.secret.key" that SystemConfig reads. Also holds the small helpers the three servers share.
 */
public final class StubServers {
    private static StubServers started;

    public final BackendServer backend;
    public final BaiduAiServer baidu;
    public final TencentOcrServer tencent;

    private StubServers() throws IOException {
        baidu = new BaiduAiServer();
        tencent = new TencentOcrServer();
        backend = new BackendServer(baidu.accessToken);
    }

    public static synchronized StubServers start() {
        if (started == null) {
            try {
                started = new StubServers();
            } catch (IOException e) {
                throw new IllegalStateException("stub servers did not start", e);
            }
        }
        System.setProperty("app.server.url", started.backend.url);
        System.setProperty("app.baidu.url", started.baidu.url);
        System.setProperty("app.tencent.url", started.tencent.url);
        System.setProperty("app.tencent.secret.id", started.tencent.secretId);
        System.setProperty("app.tencent.secret.key", started.tencent.secretKey);
        return started;
    }

    // ---- shared by the servers ----

    /** Serves handler on 127.0.0.1 at an ephemeral port, on daemon threads; returns "http://127.0.0.1:PORT". */
    static String serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon, so
        // the servers never keep a run's JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes a Base64 image (line breaks and a "data:...;base64," prefix allowed); null if it is no image. */
    static BufferedImage decodeImage(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static String pngBase64(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Luminance 0..255 of an RGB pixel. */
    static int luma(int rgb) {
        return (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
    }

    /** The part (x, y, w, h) of image in greyscale, its grey levels stretched to the full 0..255 range. */
    static BufferedImage greyStretched(BufferedImage image, int x, int y, int w, int h) {
        int min = 255, max = 0;
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                int l = luma(image.getRGB(i, j));
                min = Math.min(min, l);
                max = Math.max(max, l);
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int l = luma(image.getRGB(x + i, y + j));
                int v = max > min ? (l - min) * 255 / (max - min) : l;
                out.getRaster().setSample(i, j, 0, v);
            }
        }
        return out;
    }
}
