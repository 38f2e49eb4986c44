/*
 * Empty default bodies for IExtractCallback's start, file-count, progress and success
 * notifications, each taking the callback as an explicit first argument.
 */
package obrenor;

import com.hzy.lib7z.IExtractCallback;

public final class ExtractCallbackDefaults {

   public static void defaultOnStart(IExtractCallback thisExtractCallback) {}

   public static void defaultOnGetFileNum(IExtractCallback thisExtractCallback, int fileCount) {}

   public static void defaultOnProgress(IExtractCallback thisExtractCallback, String name, long size) {}

   public static void defaultOnSucceed(IExtractCallback thisExtractCallback) {}
}
