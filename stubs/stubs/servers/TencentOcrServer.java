// Stand-in for Tencent Cloud OCR (ocr.tencentcloudapi.com), action IDCardOCR, as the served
// tencentcloud-sdk-java-ocr client sends it (POST / with a JSON body, X-TC-Action and a TC3 signature
// made with its own SecretId, which is the only one it knows).
// It reads no text: with Config CropIdCard it answers AdvancedInfo.IdCard, the card-shaped middle of the
// uploaded image in greyscale (PNG, Base64); a missing or undecodable image gets the SDK's error Response.
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TencentOcrServer {
    public final String url;
    public final String secretId = "AKID" + UUID.randomUUID().toString().replace("-", "");
    public final String secretKey = UUID.randomUUID().toString().replace("-", "");
    /** CardSide of each request answered, in order */
    public final List<String> cardSides = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    public TencentOcrServer() throws IOException {
        url = StubServers.serve(this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(StubServers.body(ex), StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> response = new LinkedHashMap<>();
        try {
            if (auth == null || !auth.startsWith("TC3-HMAC-SHA256 Credential=")) {
                throw new Refusal("AuthFailure.SignatureFailure", "请求签名验证失败");
            }
            if (!auth.startsWith("TC3-HMAC-SHA256 Credential=" + secretId + "/")) {
                throw new Refusal("AuthFailure.SecretIdNotFound", "密钥不存在");
            }
            if (!"IDCardOCR".equals(ex.getRequestHeaders().getFirst("X-TC-Action"))) {
                throw new Refusal("InvalidAction", "接口不存在");
            }
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            String side = req.has("CardSide") ? req.get("CardSide").getAsString() : "FRONT";
            if (!side.equals("FRONT") && !side.equals("BACK")) {
                throw new Refusal("InvalidParameterValue", "CardSide 取值错误");
            }
            if (!req.has("ImageBase64")) throw new Refusal("FailedOperation.EmptyImageError", "图片内容为空");
            BufferedImage image = StubServers.decodeImage(req.get("ImageBase64").getAsString());
            if (image == null) throw new Refusal("FailedOperation.ImageDecodeFailed", "图片解码失败");
            JsonObject config = req.has("Config") ? JsonParser.parseString(req.get("Config").getAsString()).getAsJsonObject() : new JsonObject();
            cardSides.add(side);
            Map<String, Object> advanced = new LinkedHashMap<>();
            if (config.has("CropIdCard") && config.get("CropIdCard").getAsBoolean()) {
                advanced.put("IdCard", StubServers.pngBase64(cardCrop(image)));
            }
            advanced.put("WarnInfos", new int[0]);
            response.put("AdvancedInfo", gson.toJson(advanced));
        } catch (Refusal r) {
            response.put("Error", Map.of("Code", r.code, "Message", r.getMessage()));
        } catch (RuntimeException e) {
            response.put("Error", Map.of("Code", "InvalidParameter", "Message", "参数错误"));
        }
        response.put("RequestId", UUID.randomUUID().toString());
        StubServers.send(ex, 200, "application/json", gson.toJson(Map.of("Response", response)));
    }

    /** The largest centred part of the card's shape (85.6 x 54 mm), in greyscale. */
    private static BufferedImage cardCrop(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int cw = Math.min(w, h * 856 / 540), ch = Math.min(h, cw * 540 / 856);
        return StubServers.greyStretched(image, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }

    private static class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
