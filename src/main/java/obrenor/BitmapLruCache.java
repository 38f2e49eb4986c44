/*
 * Bounds a bitmap cache by entry count, per-item size and total size, with size counted in pixels
 * (width times height). Access order makes iteration and eviction start at the least recently used
 * bitmap, and put, remove and clear keep totalSize in step.
 */
package obrenor;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends LinkedHashMap<String, Bitmap> {
    public int maxCount;
    public int maxItemSize;
    public int maxTotalSize;
    public int totalSize;

    public BitmapLruCache(int count, int eachSize, int totalSize) {
        super(8, 0.75f, true);
        this.maxCount = count;
        this.maxItemSize = eachSize;
        this.maxTotalSize = totalSize;
    }

    @Override
    public void clear() {
        super.clear();
        this.totalSize = 0;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // The eldest entry is removed through the overriding remove so that totalSize drops, and
        // false is returned so that LinkedHashMap removes nothing more. Example: with a max total
        // of 100, entries of 60 then 50 make 110, so the 60 is evicted and 50 remains.
        if (this.totalSize > this.maxTotalSize || this.size() > this.maxCount) {
            this.remove(eldest.getKey());
        }

        this.trimToSize();
        return false;
    }

    @Override
    public Bitmap remove(Object key) {
        Bitmap bitmap = super.remove(key);
        if (null != bitmap) {
            this.totalSize -= this.sizeOf(bitmap);
        }

        return bitmap;
    }

    public final int sizeOf(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getWidth() * bitmap.getHeight();
    }

    public final void trimToSize() {
        if (this.totalSize > this.maxTotalSize) {
            Iterator<Map.Entry<String, Bitmap>> it = this.entrySet().iterator();

            do {
                if (!it.hasNext()) {
                    break;
                }

                Map.Entry<String, Bitmap> entry = it.next();
                this.totalSize -= this.sizeOf(entry.getValue());
                it.remove();
            } while(this.totalSize > this.maxTotalSize);
        }

    }

    @Override
    public Bitmap put(String key, Bitmap value) {
        Bitmap valuePrevious = null;
        int size = this.sizeOf(value);
        // A bitmap over maxItemSize is dropped and null is returned. totalSize rises before
        // super.put because the insertion triggers removeEldestEntry, which must see the new
        // total.
        if (size <= this.maxItemSize) {
            this.totalSize += size;
            valuePrevious = super.put(key, value);
            if (null != valuePrevious) {
                this.totalSize -= this.sizeOf(valuePrevious);
            }
        }

        return valuePrevious;
    }
}
