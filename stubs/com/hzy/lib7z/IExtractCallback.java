package com.hzy.lib7z;

/**
 * Stand-in for lib7z's extraction callback (the library is not served here): the events
 * Z7Extractor reports. The project implements only onError and onSucceed, so the others do
 * nothing unless overridden.
 */
public interface IExtractCallback {
    default void onStart() {
    }

    default void onGetFileNum(int fileNum) {
    }

    default void onProgress(String name, long size) {
    }

    void onError(int errorCode, String message);

    void onSucceed();
}
