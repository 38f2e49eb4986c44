/*
 * Collects string chunks in a concurrent queue alongside a running character count. It then
 * streams them to up to two writers, using a caller-supplied char array as a fixed-size staging
 * buffer. append and clear update the queue and the count in two separate steps, so a reader may
 * briefly see them disagree. writeChunks reads only the queue.
 */
package obrenor;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TextChunkBuffer implements Iterable<String> {

    public ConcurrentLinkedQueue<String> items = null; // 分片数据集
    public AtomicInteger totalLength = null; // 分片字符总数

    public TextChunkBuffer() {
        items = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    @Override
    public Iterator<String> iterator() {
        return items.iterator();
    }

    public int getTotalLength() {
        return totalLength.get();
    }

    public void clear() {
        items.clear();
        totalLength.set(0);
    }

    /**
     * A null chunk throws on length() before anything is added, so the queue and the count stay in
     * step. The return value is the new total, for example 3 and then 8 after appending "abc" and
     * "defgh".
     */
    public int append(String chunk) {
        int length = chunk.length();
        items.add(chunk);
        return totalLength.addAndGet(length);
    }

    public void writeChunks(
            Writer[] writers, char[] buffer) throws IOException {

        // Both writer slots must exist even if one holds null, because a null slot is simply
        // skipped below.
        if (writers == null || buffer == null || buffer.length == 0 || writers.length < 2) {
            return;
        }
        Writer writer = writers[0];
        Writer display = writers[1];
        int bufferSize = buffer.length;

        // Iteration over the concurrent queue is weakly consistent, so chunks appended during this
        // call may or may not be written.
        Iterator<String> iterator = this.iterator();
        int available = bufferSize;
        int writeOffset = 0;
        while (iterator.hasNext()) {
            String item = iterator.next();
            int canRead = item.length();
            int readOffset = 0;

            while (canRead > 0) {
                // With a 4-char buffer and the chunks "abc" and "defgh", the first chunk fills 3
                // slots. One char of "defgh" completes "abcd", which is written, then "efgh" fills
                // the buffer and is written, leaving no tail.
                int readSize = available > canRead ?
                        canRead : available;
                int end = readOffset + readSize;
                item.getChars(readOffset, end, buffer, writeOffset);
                available -= readSize;
                writeOffset += readSize;
                canRead  -= readSize;
                if (available == 0) {
                    // Both writers receive the same full buffer, and a failure on one does not
                    // keep the other from getting it.
                    if (writer != null) {
                        try {
                            writer.write(buffer, 0, bufferSize);
                        } catch (Exception ex) {
                            // 忽略写入失败
                        }
                    }

                    if (display != null) {
                        try {
                            display.write(buffer, 0, bufferSize);
                        } catch (Exception ex) {
                            // 忽略写入失败
                        }
                    }

                    available = bufferSize;
                    writeOffset = 0;
                }
                readOffset = end;
            }
        }

        // Only the first writeOffset chars are sent, so stale characters left beyond that point in
        // the array are not.
        if (writeOffset > 0) {
            if (writer != null) {
                try {
                    writer.write(buffer, 0, writeOffset);
                } catch (Exception ex) {
                    // 忽略写入失败
                }
            }
            if (display != null) {
                try {
                    display.write(buffer, 0, writeOffset);
                } catch (Exception ex) {
                    // 忽略写入失败
                }
            }
        }

        if (writer != null) {
            try {
                writer.flush();
            } catch (Exception ex) {
                // 忽略刷新失败
            }
        }

        if (display != null) {
            try {
                display.flush();
            } catch (Exception ex) {
                // 忽略刷新失败
            }
        }
    }
}
