package obrenor;

import java.util.HashMap;
import java.util.Map;

/** Names of the usual system albums in Chinese, for the album header. */
public final class ImageLoader2 {
    public static final ImageLoader2 instance = new ImageLoader2();

    private final Map<String, String> names = new HashMap<>();

    private ImageLoader2() {
        names.put("Camera", "相机");
        names.put("Screenshots", "截屏");
        names.put("Download", "下载");
        names.put("Pictures", "图片");
    }

    /** The Chinese name of a system album, or null for any other album. */
    public String mapName(String bucketName) {
        return names.get(bucketName);
    }
}
