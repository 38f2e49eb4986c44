/*
 * Loads cached log records from LogDatabase on a TaskExecutor thread while the caller blocks up to
 * a timeout. The worker queries, then filterRecords either deletes expired or null entries or only
 * flags them, depending on config. When config is not disabled, DBLogRecord is told before the
 * load and given the elapsed time, error and count after. On a timeout the caller gets an empty
 * map instead of partial results.
 */
package obrenor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.lorvaria.mediation.am.db.DBLogRecord;

public class LogRecordLoader {
    @NonNull
    public final List<String> filterRecords(@NonNull Map<String, CacheEntry> records, LoadConfig config) {
        List<String> deletedList = new ArrayList<>();
        Iterator<String> iterator = records.keySet().iterator();
        // Removal goes through the iterator; removing through the map while looping would throw
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            String key = iterator.next();
            CacheEntry entry = records.get(key);
            if (null == entry || entry.isExpired()) {
                if (config.removeOnly) {
                    deletedList.add(key);
                    iterator.remove();
                } else if (entry != null) {
                    // Entries are kept but flagged, and config is told at least one was flagged;
                    // null entries are neither removed nor flagged in this branch.
                    entry.setExpired(true);
                    config.markFiltered(true);
                }
            }
        }
        return deletedList;
    }

    @NonNull
    public Map<String, CacheEntry> loadRecords(@NonNull LoadConfig config) {
        DBLogRecord dbLogRecord = new DBLogRecord();
        long loadTimeStamp = System.currentTimeMillis();
        final CountDownLatch latch = new CountDownLatch(1);
        final Map<String, CacheEntry> records = new HashMap<>();
        // A one-slot array lets the anonymous Runnable write an error back, since it can capture
        // only effectively final locals.
        final String[] loadError = {null};
        if (!config.isDisabled()) {
            dbLogRecord.requestDBRecord(config);
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogDatabase logDatabase = LogDatabase.getInstance();
                    Map<String, CacheEntry> tmp = logDatabase.query(new RecordQuery(config));
                    records.putAll(tmp);
                    logDatabase.remove(filterRecords(records, config));
                } catch (Exception e) {
                    loadError[0] = e.getClass().getName();
                } finally {
                    // Counting down in finally releases the waiting caller even when the query
                    // throws.
                    latch.countDown();
                }
            }
        });
        String errMessage = null;
        boolean loaded = false;
        try {
            loaded = latch.await(Timeouts.getLoadTimeout(), TimeUnit.MILLISECONDS);
            errMessage = loadError[0];
        } catch (InterruptedException e) {
            e.printStackTrace();
            errMessage = e.getClass().getName();
        }
        long loadCostTime = System.currentTimeMillis() - loadTimeStamp;
        if (!config.isDisabled()) {
            // The timed-out flag compares elapsed time with the limit; for example a 500 ms limit
            // and 620 ms elapsed gives true.
            dbLogRecord.responseDBRecord(config, loadCostTime, loadCostTime > Timeouts.getLoadTimeout(), errMessage, records.size());
        }
        // Records are returned only when the worker finished in time; a timeout or interrupt
        // yields a fresh empty map.
        return loaded ? records : new HashMap<>();
    }
}
