/*
 * Turns a delimited text payload into a CacheEntry of numbered sections holding PageItem records.
 * parseEntries splits the payload into records, groups and key/value entries, drops invalid or
 * disallowed pairs, and derives a name, order and value for each item; it keeps only items the
 * shared ItemFilterHolder does not accept. findEntry fills the static cache once from a
 * configuration file and answers every later lookup from memory.
 */
package obrenor;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Optional;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PageTableLoader {

    static {
        // Static blocks and field initializers run in textual order, so this decode runs before
        // the separator constants below are set.
        StringDecoder.decode("");
    }

    /**
     * All four separators are passed to String.split as regular expressions, so any regex
     * metacharacters in the decoded values take effect.
     */
    public static final String recordSeparator = StringDecoder.decode(
            ""
    );
    public static final String keyValueSeparator = StringDecoder.decode(
            ""
    );
    public static final String entrySeparator = StringDecoder.decode(
            ""
    );
    public static final String groupSeparator = StringDecoder.decode(
            ""
    );
    /**
     * Null until the first findEntry call, which creates and fills it once; later calls reuse it
     * as is.
     */
    public static Map<String, CacheEntry> cache = null;

    public static CacheEntry parseEntries(Context context, String pageId, String content, long timestamp, String category) {
        // A missing context or page id yields null, whereas empty content yields an entry with no
        // sections.
        if(context == null || TextUtils.isEmpty(pageId)){
            return null;
        }

        CacheEntry cacheEntry = new CacheEntry(category);
        cacheEntry.setKey(pageId);
        cacheEntry.setTimestamp(timestamp);
        // The category stored on the entry comes from the decoder, not from the category argument,
        // which still goes to the constructor and to each item.
        cacheEntry.setCategory(StringDecoder.decode(
                ""
        ));

        if(TextUtils.isEmpty(content)){
            return cacheEntry;
        }

        // Read once per call; when true, each value must also pass isAllowed before it can become
        // an item.
        boolean onlyAllowed = SettingsStore.getInstance(context).isFeatureEnabled();

        String[] recordRaws = content.split(recordSeparator);
        // split drops trailing empty strings, so content made only of separators produces an empty
        // array.
        if(recordRaws.length == 0){
            return cacheEntry;
        }

        int recordCounter = 0;
        int outOfListCounter = 0;
        for(String recordRaw: recordRaws){
            if(TextUtils.isEmpty(recordRaw)){
                continue;
            }

            // Counts only nonempty records, so blank records do not use up a record number.
            recordCounter ++;

            String[] groupRaws = recordRaw.split(groupSeparator);

            List<PageSection> sectionList = new ArrayList<>();

            // Group numbers restart at 1 for each record.
            int groupCounter = 1;
            for(String groupRaw: groupRaws){
                String[] entryRaws = groupRaw.split(entrySeparator);

                List<PageItem> itemList = new ArrayList<>();

                for(String entryRaw: entryRaws){
                    String[] overrides = entryRaw.split(keyValueSeparator);
                    // Requires exactly two nonempty parts, so entries with a missing key or value,
                    // or with more than one separator, are skipped.
                    if(overrides.length != 2 || TextUtils.isEmpty(overrides[0]) || TextUtils.isEmpty(overrides[1])) {
                        continue;
                    }

                    String overrideValue = overrides[1];

                    if(onlyAllowed){
                        if(!SettingsStore.getInstance(context).isAllowed(overrideValue)){
                            continue;
                        }
                    }

                    String rawKey = overrides[0];
                    String convertedResname = NameConverter.convert(rawKey);

                    //校验
                    if(TextUtils.isEmpty(rawKey) || TextUtils.isEmpty(convertedResname)){
                        continue;
                    }

                    PageItem pageItem = new PageItem();
                    pageItem.setDuration(timestamp);
                    pageItem.setFileName(convertedResname);
                    pageItem.setCategory(category);

                    // Items with a positive rank keep it as their order. The others get descending
                    // fallbacks 100, 99, 98 and so on, counted across the whole call, so the third
                    // unranked item anywhere in the payload gets 98.
                    int rank = RuleProvider.getInstance(context).getRank(category, overrideValue);
                    if(rank > 0) {
                        pageItem.setOrder(rank);
                    }else{
                        pageItem.setOrder(100 - outOfListCounter);
                        outOfListCounter ++;
                    }

                    pageItem.setKey(rawKey);
                    pageItem.setLabel(NameConverter.toLabel(rawKey));

                    // The stored and bound value wraps the original between two decoded strings,
                    // while the allow check and the rank lookup above used the unwrapped value.
                    overrideValue = new StringBuilder(
                            StringDecoder.decode(
                                    ""
                            )
                    ).append(overrides[1]).append( StringDecoder.decode(
                            ""
                    ))
                            .toString();

                    pageItem.setValue(overrideValue);
                    pageItem.bind(convertedResname, overrideValue);

                    if(!ItemFilterHolder.getInstance().accept(pageItem)) {
                        itemList.add(pageItem);
                    }

                }

                PageSection section = null;
                // A group with no surviving items produces no section and does not advance the
                // group number, so a record's sections are numbered consecutively.
                if(!itemList.isEmpty()) {
                    PageSection pageSection = new PageSection(recordCounter, groupCounter);
                    section = pageSection;
                    groupCounter ++;
                    pageSection.setItems(itemList);
                }

                if(section != null) {
                    sectionList.add(section);
                }
            }

            // A record whose groups all end up empty adds nothing but has still advanced
            // recordCounter, so record numbers passed to addSections can have gaps.
            if(!sectionList.isEmpty()) {
                cacheEntry.addSections(sectionList, recordCounter);
            }
        }

        return cacheEntry;
    }

    public static CacheEntry findEntry(String tableName, String key) {
        // Runs only on the first call. If the file is missing, unreadable or parses to nothing,
        // the empty map stays cached and later calls return null without retrying.
        if(cache == null){
            cache = new LinkedHashMap<>();

            File bakFile = ConfigProvider.getConfigFile(
                    StringDecoder.decode(
                            ""
                    )
            );
            if (bakFile != null && bakFile.exists()) {
                try (
                        FileInputStream fis = new FileInputStream(bakFile);
                        InputStreamReader isr = new InputStreamReader(fis)) {
                    CharArrayWriter writer = new CharArrayWriter();
                    char[] buffer = new char[8192];
                    int n;
                    // Reads the whole file in 8192-character chunks using the platform default
                    // charset.
                    while ((n = isr.read(buffer)) > 0){
                        writer.write(buffer, 0, n);
                    }

                    String content = writer.toString();
                    if(!TextUtils.isEmpty(content)){
                        Optional<Map<String, CacheEntry>> entryMap = PageTableParser.parse(
                                content,
                                tableName,
                                StringDecoder.decode(
                                        ""
                                ),
                                null
                        );
                        // An absent parse result leaves the cache empty; otherwise the parsed
                        // entries are merged in under the keys the parser returned.
                        if(entryMap.isPresent()){
                            Map<String, CacheEntry> exists = entryMap.get();
                            cache.putAll(exists);
                        }
                    }
                } catch (Exception e){
                    // Any read or parse failure is only printed, and whatever was already put in
                    // the cache stays there.
                    e.printStackTrace();
                }
            }
        }

        // tableName is used only during the first call; any key not loaded then returns null.
        return cache.get(key);
    }
}
