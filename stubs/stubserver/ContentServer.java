/*
 * start() finishes the catalogue before it registers any handler, and closes the server again when
 * building throws a JSONException. The category, topic and sticker handlers parse a JSON body and
 * read page/<key>_<id>.json. They answer code 0, or 1003 for a pageSize outside 1..50, or 1002 for
 * no such file or an unparseable body. Topic and sticker pages take items (pageNo - 1) * pageSize
 * up to pageNo * pageSize: topicId 3 holds three stickers, so pageSize 2 gives two on page 1 and
 * one on page 2. serveFile answers 404 for paths outside dataDir.
 */
package stubserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Stand-in for the content servers (frames, promotions, stickers and the store): a LocalServer on
 * 127.0.0.1 that builds its catalogue in a data folder when it starts (JSON lists and real 7z
 * archives with the layouts the app checks) and serves it: the lists in the {code, message,
 * data} envelope HttpClient reads, the archives as plain files under files/.
 */
public final class ContentServer implements AutoCloseable {
    /** The host keys of camera_common_host.prop this server answers for. */
    public static final String[] HOST_KEYS = {"frame.host", "promotion.host", "sticker.host", "cut.store.host",
            "feed.host", "template.host"};

    private final LocalServer server;
    private final File dataDir;

    private ContentServer(LocalServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static ContentServer start(File dataDir) throws IOException {
        LocalServer server = LocalServer.start();
        ContentServer content = new ContentServer(server, dataDir);
        try {
            content.build();
        } catch (JSONException e) {
            server.close();
            throw new IOException(e);
        }
        server.handle("/files/", content::serveFile);
        server.handle("/cut/v3/frame/list", exchange -> content.serveEnvelope(exchange, "frame/list.json"));
        server.handle("/cut/v1/promotion/list", content::servePromotions);
        server.handle("/page/category", content::serveCategory);
        server.handle("/page/topic", exchange -> content.servePage(exchange, "topicId", false));
        server.handle("/page/sticker", exchange -> content.servePage(exchange, "tabId", true));
        server.handle("/sticker/v1/category/list", exchange -> content.serveStickerApi(exchange, "specialType", 50));
        server.handle("/sticker/v1/topic/list", exchange -> content.serveStickerApi(exchange, "tabId", 2));
        server.handle("/sticker/v1/resource/list", exchange -> content.serveStickerApi(exchange, "topicId", 0));
        return content;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public File dataDir() {
        return dataDir;
    }

    /** Points the app's content hosts at this server. */
    public void pointHosts(Context context) throws IOException {
        server.pointHosts(context, HOST_KEYS);
    }

    @Override
    public void close() {
        server.close();
    }

    private File data(String path) {
        return new File(dataDir, path);
    }

    private void build() throws IOException, JSONException {
        String files = baseUrl() + "files/";
        // Frames: a classify of two frames, each a 7z holding config.json and a frame/ folder.
        JSONArray frames = new JSONArray();
        String[] names = {"wood", "film"};
        for (int i = 0; i < names.length; i++) {
            JSONObject config = new JSONObject().put("name", names[i])
                    .put("borderSizes", new JSONArray("[24,24,24,24]"))
                    .put("cornerSizes", new JSONArray("[32,32,32,32]"))
                    .put("insets", new JSONArray("[8,8,8,8]"));
            write7z(data("files/frames/" + names[i] + ".7z"),
                    "config.json", config.toString().getBytes(StandardCharsets.UTF_8),
                    "frame/frame.png", png(0xFF8B5A2B + i * 0x202020));
            frames.put(new JSONObject(config.toString()).put("id", 101 + i).put("type", 1)
                    .put("zipUrl", files + "frames/" + names[i] + ".7z"));
        }
        JSONObject classic = new JSONObject().put("classifyId", 2).put("classifyName", "Classic").put("frames", frames);
        writeText(data("frame/list.json"), new JSONObject()
                .put("classifyList", new JSONArray().put(classic)).toString());

        // Sticker and store files: a sticker image, a face template 7z and one that lacks faceres/.
        Files.write(mkParents(data("files/stickers/heart.png")).toPath(), png(0xFFE04060));
        write7z(data("files/store/smile.7z"),
                "faceres/face_show.webp", webp(0x40, 0xA0, 0xE0),
                "faceres/face_bg.webp", webp(0xF0, 0xF0, 0xF0),
                "faceres/face_info.json", "{\"faces\":[{\"x\":0.5,\"y\":0.4,\"w\":0.3,\"h\":0.3}]}".getBytes(StandardCharsets.UTF_8));
        write7z(data("files/store/broken.7z"), "readme.txt", "no template here".getBytes(StandardCharsets.UTF_8));

        // Collage background pictures (the editor's puzzle_background_pics).
        for (int i = 1; i <= 4; i++) {
            Files.write(mkParents(data("files/puzzle/background/bg_" + i + ".jpg")).toPath(), png(0xFF3060A0 + i * 0x181818));
        }

        // Promotions by bannerType, each banner image a file served under files/promotion/.
        JSONArray groups = new JSONArray();
        int[] types = {0, 3, 9};
        String[][] tags = {{"", "grow_old"}, {"music_album", ""}, {"", ""}};
        for (int t = 0; t < types.length; t++) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < 2; i++) {
                String image = "files/promotion/" + types[t] + "_" + i + ".png";
                Files.write(mkParents(data(image)).toPath(), png(0xFF20A060 + t * 0x300000 + i * 0x30));
                list.put(new JSONObject().put("id", types[t] + "_" + i).put("url", baseUrl() + image)
                        .put("imagePath", baseUrl() + image).put("aspectRatio", 2.5).put("tag", tags[t][i]));
            }
            list.put(new JSONObject().put("id", types[t] + "_none"));
            groups.put(new JSONObject().put("bannerType", types[t]).put("list", list));
        }
        writeText(data("promotion/list.json"), groups.toString());

        // A category page of stickers.
        JSONArray stickers = new JSONArray().put(new JSONObject().put("id", "7").put("name", "heart").put("type", 800000)
                .put("url", files + "stickers/heart.png").put("previewUrl", files + "stickers/heart.png")
                .put("size", data("files/stickers/heart.png").length()));
        writeText(data("page/category_2.json"), new JSONObject().put("classifyName", "Love").put("banner", "")
                .put("author", "studio").put("parentName", "Stickers").put("totalCount", stickers.length())
                .put("list", stickers).toString());
        // Topic 3 and sticker tab 1 list the same sticker, three times over, to page through.
        JSONArray three = new JSONArray();
        for (int i = 0; i < 3; i++) {
            three.put(new JSONObject(stickers.getJSONObject(0).toString()).put("id", String.valueOf(7 + i)));
        }
        writeText(data("page/topicId_3.json"), new JSONObject().put("list", three).toString());
        writeText(data("page/tabId_1.json"), new JSONObject().put("list", three).toString());

        // The sticker API: categories (by specialType, none for the default list), topics of tab 5.
        writeText(data("page/specialType_0.json"), new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("id", 1).put("name", "Cute").put("type", 0))
                .put(new JSONObject().put("id", 2).put("name", "Holiday").put("type", 4))).toString());
        writeText(data("page/specialType_800000.json"), new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("id", 8).put("name", "Frames").put("type", 2))).toString());
        JSONArray topics = new JSONArray();
        for (int i = 0; i < 3; i++) {
            topics.put(new JSONObject().put("id", 3 + i).put("title", "Topic " + (i + 1)).put("coverUrl", files + "stickers/heart.png"));
        }
        writeText(data("page/tabId_5.json"), new JSONObject().put("list", topics).toString());
    }

    /**
     * A sticker API list, found by the body's ID_KEY (0 when absent), paged by its pageNo (from 1)
     * and pageSize (or the given fixed size; 0 takes the body's): data {list, hasMore}.
     */
    private void serveStickerApi(HttpExchange exchange, String idKey, int fixedSize) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8));
            int pageNo = Math.max(request.optInt("pageNo", 1), 1);
            int pageSize = fixedSize > 0 ? fixedSize : request.optInt("pageSize", 20);
            File file = data("page/" + idKey + "_" + request.optInt(idKey, 0) + ".json");
            JSONObject reply = new JSONObject().put("message", "ok");
            if (pageSize < 1 || pageSize > 50) {
                reply.put("code", 1003).put("message", "bad page size");
            } else if (!file.isFile()) {
                reply.put("code", 1002).put("message", "no such list");
            } else {
                JSONArray all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("list");
                JSONArray page = new JSONArray();
                for (int i = (pageNo - 1) * pageSize; i < Math.min(all.length(), pageNo * pageSize); i++) {
                    page.put(all.get(i));
                }
                reply.put("code", 0).put("data", new JSONObject().put("list", page).put("hasMore", pageNo * pageSize < all.length()));
            }
            LocalServer.sendJson(exchange, reply.toString());
        } catch (JSONException e) {
            LocalServer.sendJson(exchange, "{\"code\":1002,\"message\":\"bad request\"}");
        }
    }

    /**
     * One page of a list: body {ID_KEY, pageNo (from 1), pageSize}. The page's items go in
     * data.list with the paging, or, when bare, make data itself. Codes as serveCategory.
     */
    private void servePage(HttpExchange exchange, String idKey, boolean bare) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8));
            int pageNo = Math.max(request.optInt("pageNo", 1), 1);
            int pageSize = request.optInt("pageSize", 20);
            File file = data("page/" + idKey + "_" + request.optInt(idKey, -1) + ".json");
            JSONObject reply = new JSONObject().put("message", "ok");
            if (pageSize < 1 || pageSize > 50) {
                reply.put("code", 1003).put("message", "bad page size");
            } else if (!file.isFile()) {
                reply.put("code", 1002).put("message", "no such list");
            } else {
                JSONArray all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("list");
                JSONArray page = new JSONArray();
                for (int i = (pageNo - 1) * pageSize; i < Math.min(all.length(), pageNo * pageSize); i++) {
                    page.put(all.get(i));
                }
                reply.put("code", 0).put("data", bare ? page : new JSONObject().put("pageSize", pageSize)
                        .put("totalCount", all.length()).put("currentPageNo", pageNo).put("list", page));
            }
            LocalServer.sendJson(exchange, reply.toString());
        } catch (JSONException e) {
            LocalServer.sendJson(exchange, "{\"code\":1002,\"message\":\"bad request\"}");
        }
    }

    /**
     * A category page: body {classifyId, pageNo, pageSize}. pageSize outside 1..50 answers code
     * 1003, a missing classifyId or an unknown one 1002.
     */
    private void serveCategory(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8));
            int pageSize = request.optInt("pageSize", 20);
            File page = data("page/category_" + request.optInt("classifyId", -1) + ".json");
            JSONObject reply = new JSONObject().put("message", "ok");
            if (pageSize < 1 || pageSize > 50) {
                reply.put("code", 1003).put("message", "bad page size");
            } else if (!page.isFile()) {
                reply.put("code", 1002).put("message", "no such category");
            } else {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
                reply.put("code", 0).put("data", data.put("pageSize", pageSize));
            }
            LocalServer.sendJson(exchange, reply.toString());
        } catch (JSONException e) {
            LocalServer.sendJson(exchange, "{\"code\":1002,\"message\":\"bad request\"}");
        }
    }

    /** The promotion groups of the bannerTypeList that the request body names. */
    private void servePromotions(HttpExchange exchange) throws IOException {
        try {
            JSONArray wanted = new JSONObject(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8))
                    .getJSONArray("bannerTypeList");
            JSONArray groups = new JSONArray(new String(Files.readAllBytes(data("promotion/list.json").toPath()), StandardCharsets.UTF_8));
            JSONArray answer = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                for (int j = 0; j < wanted.length(); j++) {
                    if (wanted.getInt(j) == group.getInt("bannerType")) {
                        answer.put(group);
                    }
                }
            }
            LocalServer.sendJson(exchange, new JSONObject().put("code", 0).put("message", "ok").put("data", answer).toString());
        } catch (JSONException e) {
            LocalServer.sendJson(exchange, "{\"code\":400,\"message\":\"bad request\"}");
        }
    }

    private static File mkParents(File file) {
        file.getParentFile().mkdirs();
        return file;
    }

    private void serveEnvelope(HttpExchange exchange, String dataPath) throws IOException {
        LocalServer.readBody(exchange);
        String payload = new String(Files.readAllBytes(data(dataPath).toPath()), StandardCharsets.UTF_8);
        LocalServer.sendJson(exchange, "{\"code\":0,\"message\":\"ok\",\"data\":" + payload + "}");
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = data(exchange.getRequestURI().getPath().substring(1));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            LocalServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        LocalServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void writeText(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A 7z archive of the given entries: name, bytes, name, bytes, ... */
    static void write7z(File archive, Object... entries) throws IOException {
        archive.getParentFile().mkdirs();
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            for (int i = 0; i < entries.length; i += 2) {
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName((String) entries[i]);
                out.putArchiveEntry(entry);
                out.write((byte[]) entries[i + 1]);
                out.closeArchiveEntry();
            }
        }
    }

    /**
     * A 1x1 lossless WebP of one opaque colour: a VP8L stream whose four colour codes each hold a
     * single symbol, so the one pixel takes no bits.
     */
    static byte[] webp(int red, int green, int blue) {
        long bits = 0;
        int count = 0;
        int[][] fields = {
                {0, 14}, {0, 14}, {0, 1}, {0, 3}, // width - 1, height - 1, alpha used, version
                {0, 1}, {0, 1}, {0, 1}, // no transform, no colour cache, no meta prefix codes
                {1, 1}, {0, 1}, {1, 1}, {green, 8}, // simple code, one symbol, 8-bit symbol
                {1, 1}, {0, 1}, {1, 1}, {red, 8},
                {1, 1}, {0, 1}, {1, 1}, {blue, 8},
                {1, 1}, {0, 1}, {1, 1}, {0xFF, 8},
                {1, 1}, {0, 1}, {0, 1}, {0, 1}, // distance code: one 1-bit symbol
        };
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0x2F);
        for (int[] field : fields) {
            bits |= (long) field[0] << count;
            count += field[1];
            while (count >= 8) {
                stream.write((int) (bits & 0xFF));
                bits >>>= 8;
                count -= 8;
            }
        }
        if (count > 0) {
            stream.write((int) bits);
        }
        byte[] vp8l = stream.toByteArray();
        int padded = vp8l.length + (vp8l.length & 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 4 + 8 + padded);
        out.writeBytes("WEBPVP8L".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, vp8l.length);
        out.writeBytes(vp8l);
        if (padded > vp8l.length) {
            out.write(0);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    /** A 4x4 PNG of one colour. */
    static byte[] png(int argb) throws IOException {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
