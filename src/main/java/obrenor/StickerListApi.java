package obrenor;

import java.util.List;

/** The sticker-list request of the content server and what a sticker page load gives. */
public final class StickerListApi {
    private StickerListApi() {
    }

    /** A sticker page: the reply code and the parsed items (data). */
    public static final class PageResult {
        private int code;
        private List<Object> data;
        private boolean fromCache;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public List<Object> getData() { return data; }
        public void setData(List<Object> data) { this.data = data; }
        public boolean isFromCache() { return fromCache; }
        public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }
    }
}
