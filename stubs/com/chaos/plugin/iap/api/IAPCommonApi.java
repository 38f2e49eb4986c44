package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

/**
 * Stand-in for the closed billing SDK's common API (com.chaos.plugin.iap, not served): only the
 * result callback that the app hands to its purchase calls.
 */
public interface IAPCommonApi {

    interface IAPCallback {
        void onResult(IAPResult result);
    }
}
