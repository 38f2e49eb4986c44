package com.chaos.plugin.iap.model;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the closed billing SDK's result type (com.chaos.plugin.iap, not served): success
 * with optional data, or failure with a message.
 */
public final class IAPResult {
    private final boolean success;
    private final Map<String, ?> data;
    private final String message;

    private IAPResult(boolean success, Map<String, ?> data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static IAPResult success() {
        return new IAPResult(true, Collections.emptyMap(), null);
    }

    public static IAPResult success(Map<String, ?> data) {
        return new IAPResult(true, data, null);
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, Collections.emptyMap(), message);
    }

    public boolean isSuccess() {
        return success;
    }

    public Map<String, ?> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
