/*
 * Hooks provider creation to initialize the mediation core with the application context at process
 * startup.
 */
package org.brilaria.mediation.runtime.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

import obrenor.MediationCore;

public class MediationFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        // Provider creation precedes Application.onCreate, so the core initializes early.
        MediationCore.instance.init((Application) getContext()
                .getApplicationContext());
        return true;
    }

}
