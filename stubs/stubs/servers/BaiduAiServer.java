// Stand-in for Baidu AI (aip.baidubce.com) as FuncApiRequest calls it: general_basic OCR,
// doc_crop_enhance and picture translation (pictrans). It does no real OCR: every answer is computed
// from the uploaded image (its size, main colours, brightness; an enhanced copy), in Baidu's JSON
// shapes; a missing or wrong access_token gets Baidu's error shape {error_code, error_msg}.
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * handle checks the access_token query parameter against the one token this instance generated,
 * then dispatches by path; any RuntimeException while parsing becomes error 100. Unlike Baidu, no
 * OAuth token path is served: a token request carries no access_token and gets error 110, so
 * callers must take the token from the accessToken field.
 */
public class BaiduAiServer {
    private static final int[] COLOURS = {0x000000, 0xffffff, 0x808080, 0xdc2828, 0x28b43c, 0x2850dc, 0xf0dc28, 0xf08c1e, 0x8c3cb4};
    private static final String[] ZH = {"黑色", "白色", "灰色", "红色", "绿色", "蓝色", "黄色", "橙色", "紫色"};
    private static final String[] EN = {"black", "white", "grey", "red", "green", "blue", "yellow", "orange", "purple"};

    public final String accessToken = "24." + UUID.randomUUID().toString().replace("-", "") + ".2592000."
            + System.currentTimeMillis() / 1000 + ".282335-" + (int) (Math.random() * 9000000 + 1000000);
    public final String url;
    private final Gson gson = new Gson();

    public BaiduAiServer() throws IOException {
        url = StubServers.serve(this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = StubServers.body(ex);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = form(query == null ? "" : query);
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            if (!accessToken.equals(params.get("access_token"))) {
                answer = error(110, "Access token invalid or no longer valid");
            } else switch (ex.getRequestURI().getPath()) {
                case "/rest/2.0/ocr/v1/general_basic": {
                    // Only a form-encoded body is read; any other content type leaves the image unset.
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    Map<String, String> f = type != null && type.startsWith("application/x-www-form-urlencoded")
                            ? form(new String(body, StandardCharsets.UTF_8)) : Map.of();
                    List<Map<String, String>> words = new ArrayList<>();
                    // Baidu's general_basic can also take a url parameter instead of image; only
                    // image is read here.
                    for (String line : describe(image(f.get("image")), "ENG".equals(f.get("language_type")) ? "en" : "zh")) {
                        words.add(Map.of("words", line));
                    }
                    answer.put("log_id", System.nanoTime());
                    answer.put("words_result_num", words.size());
                    answer.put("words_result", words);
                    break;
                }
                case "/rest/2.0/ocr/v1/doc_crop_enhance": {
                    JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    BufferedImage image = image(req.has("image") ? req.get("image").getAsString() : null);
                    int scanType = req.has("scan_type") ? req.get("scan_type").getAsInt() : 1;
                    int enhanceType = req.has("enhance_type") ? req.get("enhance_type").getAsInt() : 0;
                    answer.put("log_id", System.nanoTime());
                    answer.put("image_processed", StubServers.pngBase64(enhance(image, scanType, enhanceType)));
                    break;
                }
                case "/file/2.0/mt/pictrans/v1": {
                    Map<String, String> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    String from = parts.getOrDefault("from", "auto"), to = parts.getOrDefault("to", "");
                    if (!from.matches("auto|zh|en") || !to.matches("zh|en")) {
                        answer = error(69004, "unsupported language");
                        break;
                    }
                    BufferedImage image = image(parts.get("image"));
                    List<String> src = describe(image, from.equals("en") ? "en" : "zh"), dst = describe(image, to);
                    List<Map<String, String>> content = new ArrayList<>();
                    for (int i = 0; i < src.size(); i++) content.add(Map.of("src", src.get(i), "dst", dst.get(i)));
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("from", from.equals("auto") ? "zh" : from);
                    data.put("to", to);
                    data.put("content", content);
                    data.put("sumSrc", String.join("\n", src));
                    data.put("sumDst", String.join("\n", dst));
                    answer.put("error_code", "0");
                    answer.put("error_msg", "success");
                    answer.put("data", data);
                    break;
                }
                default:
                    answer = error(3, "Unsupported openapi method");
            }
        } catch (BadImage e) {
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            answer = error(100, "Invalid parameter");
        }
        StubServers.send(ex, 200, "application/json", gson.toJson(answer));
    }

    private static class BadImage extends Exception {
        final int code;

        BadImage(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", code);
        m.put("error_msg", msg);
        return m;
    }

    private static BufferedImage image(String base64) throws BadImage {
        if (base64 == null || base64.isEmpty()) throw new BadImage(216200, "empty image");
        BufferedImage image = StubServers.decodeImage(base64);
        if (image == null) throw new BadImage(216201, "image format error");
        return image;
    }

    /** What the stand-in "reads" in an image: its size, its two main colours with their shares, its brightness. */
    static List<String> describe(BufferedImage image, String lang) {
        int w = image.getWidth(), h = image.getHeight(), step = Math.max(1, (int) Math.sqrt(w * (double) h / 40000));
        int[] counts = new int[COLOURS.length];
        long luma = 0, n = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step, n++) {
                int rgb = image.getRGB(x, y);
                luma += StubServers.luma(rgb);
                int best = 0;
                for (int c = 1; c < COLOURS.length; c++) {
                    if (distance(rgb, COLOURS[c]) < distance(rgb, COLOURS[best])) best = c;
                }
                counts[best]++;
            }
        }
        boolean zh = lang.equals("zh");
        String[] names = zh ? ZH : EN;
        List<String> lines = new ArrayList<>();
        lines.add((zh ? "尺寸 " : "Size ") + w + "x" + h);
        for (int rank = 0; rank < 2; rank++) {
            int top = 0;
            for (int c = 1; c < counts.length; c++) if (counts[c] > counts[top]) top = c;
            if (counts[top] == 0) break;
            lines.add((zh ? (rank == 0 ? "主色 " : "次色 ") : (rank == 0 ? "Main colour " : "Second colour "))
                    + names[top] + " " + Math.round(counts[top] * 100.0 / n) + "%");
            counts[top] = 0;
        }
        lines.add((zh ? "亮度 " : "Brightness ") + luma / n);
        return lines;
    }

    private static int distance(int a, int b) {
        int dr = (a >> 16 & 0xff) - (b >> 16 & 0xff), dg = (a >> 8 & 0xff) - (b >> 8 & 0xff), db = (a & 0xff) - (b & 0xff);
        return dr * dr + dg * dg + db * db;
    }

    /** scan_type 2, 3 crop to the part differing from the corner's colour; enhance_type 1, 2 grey with stretched contrast, 3 black and white. */
    private static BufferedImage enhance(BufferedImage image, int scanType, int enhanceType) {
        int x0 = 0, y0 = 0, x1 = image.getWidth() - 1, y1 = image.getHeight() - 1;
        // The crop is the bounding box of pixels whose brightness differs from the top-left
        // pixel's by more than 40, with no perspective correction; when none differ, the whole
        // image is kept.
        if (scanType >= 2) {
            int corner = StubServers.luma(image.getRGB(0, 0)), minX = x1, minY = y1, maxX = -1, maxY = -1;
            for (int y = 0; y <= y1; y++) {
                for (int x = 0; x <= x1; x++) {
                    if (Math.abs(StubServers.luma(image.getRGB(x, y)) - corner) > 40) {
                        minX = Math.min(minX, x); minY = Math.min(minY, y); maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
                    }
                }
            }
            if (maxX >= 0) { x0 = minX; y0 = minY; x1 = maxX; y1 = maxY; }
        }
        BufferedImage out = enhanceType == 0 ? image.getSubimage(x0, y0, x1 - x0 + 1, y1 - y0 + 1)
                : StubServers.greyStretched(image, x0, y0, x1 - x0 + 1, y1 - y0 + 1);
        if (enhanceType == 3) {
            for (int y = 0; y < out.getHeight(); y++) {
                for (int x = 0; x < out.getWidth(); x++) {
                    out.getRaster().setSample(x, y, 0, out.getRaster().getSample(x, y, 0) < 128 ? 0 : 255);
                }
            }
        }
        return out;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** multipart/form-data fields by name; a file part's bytes come back Base64 encoded. */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, split).contains("filename=");
            parts.put(key, file ? java.util.Base64.getEncoder().encodeToString(value) : new String(value, StandardCharsets.UTF_8));
        }
        return parts;
    }
}
