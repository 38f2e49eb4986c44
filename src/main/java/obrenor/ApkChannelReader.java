/*
 * Reads a channel string from the app's own APK: the name of the first zip entry starting with a
 * decoded prefix, or else a decoded fixed value. getChannel caches that string in a static field,
 * and loadChannelInfo splits it with a decoded separator into a channel name (second part) and a
 * list (third part onward). loadChannelList and getChannelName load this lazily on first use, and
 * the list is guarded by its own monitor.
 */
package obrenor;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {

    /**
     * Written on every getChannel call, so once it holds a non-empty value later calls skip the
     * APK scan.
     */
    public static String cachedChannel;
    public static List<String> channelList = new ArrayList<>(2);
    public static String channelName;

    public static String getChannel(Context context) {
        String channel = cachedChannel;
        if (TextUtils.isEmpty(channel)) {
            channel = findEntryWithPrefix(context.getApplicationInfo().sourceDir, StringTable.decode(""));
        }
        // Also reached when the APK cannot be read, because findEntryWithPrefix catches every
        // exception and returns an empty string.
        if (TextUtils.isEmpty(channel)) {
            channel = ByteStringTable.decode(new byte[]{});
        }
        cachedChannel = channel;
        return channel;
    }

    public static List<String> loadChannelList(Context context) {
        List<String> arrayList;
        synchronized (channelList) {
            // Copied under the lock so the caller gets a snapshot that a later clear and refill in
            // loadChannelInfo cannot change.
            arrayList = new ArrayList(channelList);
        }
        if (!arrayList.isEmpty()) {
            return arrayList;
        }
        loadChannelInfo(context);
        synchronized (channelList) {
            arrayList = new ArrayList(channelList);
        }
        // Still empty means there was no channel string, it split into fewer than three parts, or
        // its name part was empty; this is reported as an unchecked exception.
        if (arrayList.isEmpty()) {
            throw new RuntimeException(StringTable.decode(""));
        }
        return arrayList;
    }

    // Returns the name of the first APK entry starting with the prefix, or an empty string.
    public static String findEntryWithPrefix(String apkPath, String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        ZipFile zipFile = null;
        try {
            // Any failure while opening or reading the zip drops into the catch and yields an
            // empty string; the finally closes the file on every path, including the early return
            // of a match.
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry != null && zipEntry.getName().startsWith(prefix)) {
                    return zipEntry.getName();
                }
            }
            return "";
        } catch (Exception ignored) {
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }

    // The second part of the split channel string is the name, the parts after it form the list.
    public static void loadChannelInfo(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        String[] channelInfo = channel.split(StringTable.decode(""));
        // For example, a string that splits into four parts gives the name from index 1 and a
        // two-element list from indexes 2 and 3, while fewer than three parts leaves both statics
        // untouched.
        if (channelInfo == null || channelInfo.length < 3) {
            return;
        }

        String name = channelInfo[1];
        if (TextUtils.isEmpty(name)) {
            return;
        }
        channelName = name;

        List<String> listChannel = new ArrayList<String>();
        for (int i = 2; i < channelInfo.length; i++) {
            String info = channelInfo[i];
            listChannel.add(info);
        }
        synchronized (channelList) {
            // Replaced as a whole under the lock, so readers in loadChannelList never see a
            // half-filled list.
            channelList.clear();
            channelList.addAll(listChannel);
        }
    }

    public static String getChannelName(Context context) {
        String channelNameStr = channelName;
        if (TextUtils.isEmpty(channelNameStr)) {
            loadChannelInfo(context);
            channelNameStr = channelName;
            // The fallback is not stored in channelName, so the next call tries loadChannelInfo
            // again.
            if (TextUtils.isEmpty(channelNameStr)) {
                channelNameStr = StringTable.decode("");
            }
        }
        return channelNameStr;
    }
}
