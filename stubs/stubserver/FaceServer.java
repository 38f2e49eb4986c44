package stubserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the face-trick server (the app's tricks.host). No package here can find or change
 * faces, so it answers each endpoint in the shapes the app's parsers read, from what the request
 * carries: an uploaded image is decoded and kept under its SHA-1 checksum; "faces" are one box per
 * square tile of the image (a side-by-side pair gives two), none when the image is one flat
 * colour; scores, ages and colours come from the pixels in each box. Submits file a record whose
 * result image is the stored image (a face crop for baby requests), served back under
 * face/image/. Replies use the envelope {code, message, data}; 407 = no selectMode, 409 = unknown
 * record id, 412 = unknown checksum and no file, 413 = unreadable image.
 */
public final class FaceServer implements HttpHandler {

    private final String baseUrl;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> records = new ConcurrentHashMap<>();
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private FaceServer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Starts a local server with the face routes and points tricks.host at it. */
    public static LocalServer start(Context context) throws IOException {
        LocalServer server = LocalServer.start();
        FaceServer face = new FaceServer(server.baseUrl());
        server.handle("/v1/camera/changeface/", face).handle("/v2/camera/changeface/", face).handle("/face/image/", face);
        server.pointHosts(context, "tricks.host");
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("face/image/")) {
            byte[] image = results.get(path.substring("face/image/".length()));
            if (image == null) {
                LocalServer.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                LocalServer.send(exchange, 200, "image/jpeg", image);
            }
            return;
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = readRequest(exchange, fields);
        String reply;
        try {
            reply = envelope(0, "", answer(path.startsWith("v2/"), path.substring(path.indexOf("/camera/changeface/") + 19), fields, file));
        } catch (FaceError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (JSONException e) {
            reply = envelope(412, String.valueOf(e.getMessage()), null);
        }
        LocalServer.sendJson(exchange, reply);
    }

    private JSONObject answer(boolean v2, String endpoint, Map<String, String> fields, byte[] file) throws FaceError, JSONException, IOException {
        if (!fields.containsKey("selectMode")) {
            throw new FaceError(407, "selectMode missing");
        }
        if (endpoint.equals("record/result")) {
            JSONArray changeImages = records.get(String.valueOf(fields.get("id")));
            if (changeImages == null) {
                throw new FaceError(409, "no record " + fields.get("id"));
            }
            return new JSONObject().put("id", fields.get("id")).put("changeImages", changeImages);
        }
        byte[] source = file;
        if (source == null) {
            source = images.get(String.valueOf(fields.get("checksum")));
            if (source == null) {
                throw new FaceError(412, "unknown checksum");
            }
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(source));
        if (image == null) {
            throw new FaceError(413, "image unreadable");
        }
        String checksum = sha1(source);
        images.put(checksum, source);
        String id = UUID.randomUUID().toString();
        if (endpoint.equals("appearance/score")) {
            return score(image, checksum, id, "true".equals(fields.get("fortune_detection")));
        }
        JSONArray changeImages = new JSONArray();
        if (endpoint.equals("baby")) {
            JSONArray locations = new JSONArray(String.valueOf(fields.get("face_locations")));
            String[] coeffs = String.valueOf(fields.get("coeff")).split(",");
            for (int i = 0; i < coeffs.length && i < locations.length(); i++) {
                JSONObject box = locations.getJSONObject(i);
                BufferedImage face = crop(image, box.getInt("x1"), box.getInt("y1"), box.getInt("x2"), box.getInt("y2"));
                changeImages.put(result(id + "_" + i, jpeg(face)).put("coeff", Integer.parseInt(coeffs[i].trim()))
                        .put("label", String.valueOf(fields.get("age"))));
            }
        } else {
            String coeffs = fields.containsKey("coeffs") ? fields.get("coeffs") : fields.get("coeff");
            String first = coeffs == null ? "0" : coeffs.split(",")[0].trim();
            JSONObject item = result(id, source).put("coeff", first.matches("-?\\d+") ? Integer.parseInt(first) : 0);
            if (fields.containsKey("mid")) {
                item.put("mid", fields.get("mid"));
            }
            changeImages.put(item);
        }
        records.put(id, changeImages);
        // v2 submits answer with the record id; the app fetches the images from record/result.
        if (v2) {
            return new JSONObject().put("id", id);
        }
        return new JSONObject().put("id", id).put("changeImages", changeImages);
    }

    private JSONObject result(String name, byte[] image) throws JSONException {
        results.put(name + ".jpg", image);
        return new JSONObject().put("url", baseUrl + "face/image/" + name + ".jpg");
    }

    private static JSONObject score(BufferedImage image, String checksum, String id, boolean fortune) throws JSONException {
        int w = image.getWidth();
        int h = image.getHeight();
        JSONArray scores = new JSONArray();
        int tiles = Math.max(1, Math.round((float) w / h));
        int tileWidth = w / tiles;
        int side = Math.min(tileWidth, h) * 3 / 5;
        int[] overall = stats(image, 0, 0, w, h);
        if (overall[3] > 0) {
            for (int i = 0; i < tiles; i++) {
                int x1 = i * tileWidth + (tileWidth - side) / 2;
                int y1 = (h - side) / 2;
                int[] box = stats(image, x1, y1, x1 + side, y1 + side);
                int luminance = (box[0] * 299 + box[1] * 587 + box[2] * 114) / 1000;
                int score = 40 + luminance * 59 / 255;
                scores.put(new JSONObject().put("id", i).put("gender", box[0] >= box[2] ? "female" : "male")
                        .put("age", 10 + luminance % 50).put("real_age", 12 + luminance % 50).put("score", score)
                        .put("desc", "").put("rate", score + "%")
                        .put("location", new JSONObject().put("x1", x1).put("y1", y1).put("x2", x1 + side).put("y2", y1 + side)));
            }
        }
        JSONObject data = new JSONObject().put("scores", scores).put("checksum", checksum).put("id", id)
                .put("originSize", new JSONObject().put("width", w).put("height", h));
        if (fortune) {
            String index = String.valueOf(40 + overall[3] % 60);
            data.put("fortune", new JSONObject().put("compositeIndex", index).put("loveIndex", index).put("workIndex", index)
                    .put("financialIndex", index).put("healthIndex", index)
                    .put("luckyColor", String.format("#%02x%02x%02x", overall[0], overall[1], overall[2]))
                    .put("luckyNumber", String.valueOf(overall[3] % 10)).put("todayOverview", ""));
        }
        return data;
    }

    /** Mean red, green, blue of the box, and the spread of its luminance (0 = one flat colour). */
    private static int[] stats(BufferedImage image, int x1, int y1, int x2, int y2) {
        long r = 0, g = 0, b = 0, n = 0;
        int min = 255, max = 0;
        for (int y = Math.max(0, y1); y < Math.min(image.getHeight(), y2); y++) {
            for (int x = Math.max(0, x1); x < Math.min(image.getWidth(), x2); x++) {
                int rgb = image.getRGB(x, y);
                int red = rgb >> 16 & 0xff, green = rgb >> 8 & 0xff, blue = rgb & 0xff;
                r += red;
                g += green;
                b += blue;
                n++;
                int luminance = (red * 299 + green * 587 + blue * 114) / 1000;
                min = Math.min(min, luminance);
                max = Math.max(max, luminance);
            }
        }
        n = Math.max(n, 1);
        return new int[] {(int) (r / n), (int) (g / n), (int) (b / n), Math.max(0, max - min)};
    }

    private static BufferedImage crop(BufferedImage image, int x1, int y1, int x2, int y2) {
        int left = Math.max(0, Math.min(x1, x2));
        int top = Math.max(0, Math.min(y1, y2));
        int right = Math.min(image.getWidth(), Math.max(x1, x2));
        int bottom = Math.min(image.getHeight(), Math.max(y1, y2));
        return image.getSubimage(left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(image, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    /** Reads a JSON body into fields, or a multipart form into fields and the "file" part. */
    private static byte[] readRequest(HttpExchange exchange, Map<String, String> fields) throws IOException {
        byte[] body = LocalServer.readBody(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("multipart/")) {
            try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(type)))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    int start = disposition.indexOf("name=\"") + 6;
                    String name = disposition.substring(start, disposition.indexOf('"', start));
                    byte[] value = part.body().readByteArray();
                    if (name.equals("file")) {
                        file = value;
                    } else {
                        fields.put(name, new String(value, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (body.length > 0) {
            try {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, String.valueOf(json.get(key)));
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return file;
    }

    private static String envelope(int code, String message, JSONObject data) {
        try {
            JSONObject reply = new JSONObject().put("code", code).put("message", message);
            if (data != null) {
                reply.put("data", data);
            }
            return reply.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class FaceError extends Exception {
        final int code;

        FaceError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
