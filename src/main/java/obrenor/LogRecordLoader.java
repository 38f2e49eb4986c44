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
        while (iterator.hasNext()) {
            String key = iterator.next();
            CacheEntry entry = records.get(key);
            if (null == entry || !entry.isExpired()) {
                if (config.removeOnly) {
                    deletedList.add(key);
                    iterator.remove();
                } else {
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
                    latch.countDown();
                } catch (Exception e) {
                }
            }
        });
        String errMessage = null;
        try {
            latch.await(Timeouts.getLoadTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            errMessage = e.getClass().getName();
        }
        long loadCostTime = System.currentTimeMillis() - loadTimeStamp;
        if (!config.isDisabled()) {
            dbLogRecord.responseDBRecord(config, loadCostTime, loadCostTime > Timeouts.getLoadTimeout(), errMessage, records.size());
        }
        return records;
    }
}
