/*
 * Captures the host Application when the content provider starts and keeps it in a static field,
 * so other code can reach an application Context without being handed one. onCreate casts the
 * provider's context and passes it through AppHolder.init to attach, which stores it with
 * setApplication. getContext2 later reads it back and throws if onCreate has not run yet. The five
 * data operations only check that the uri is non-null and then return 0 or null.
 */
package org.brilaria.mediation.runtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import obrenor.AdReporter;
import obrenor.StringTable;

public final class MediationInitializer extends ContentProvider {

    /**
     * Null until onCreate runs. It is shared by the static accessors and by every AppHolder, which
     * holds no state of its own.
     */
    public static Application application;
    /**
     * Built through the marker constructor, which only delegates to the no-argument one.
     */
    public static final AppHolder instance = new AppHolder(null);

    public static final Application getApplication() {
        return application;
    }

    public static final void setApplication(Application application) {
        MediationInitializer.application = application;
    }

    public static final void setDebug(boolean debug) {
    }

    // 创建时缓存 Application 实例，取不到上下文时抛出异常
    @Override
    public boolean onCreate() {
        Context ctx = getContext();
        if (ctx == null) {
            // Without a context there is nothing to cache, so startup fails here instead of later
            // in getContext2.
            throw new NullPointerException(StringTable.decode(""));
        }
        // The cast throws ClassCastException if the context is not an Application.
        Application application = (Application) ctx;
        AppHolder.init(instance,
                application);

        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws NullPointerException for a null uri; otherwise no rows are deleted.
        Intrinsics.checkNotNullParameter(uri, StringTable.decode(""));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, StringTable.decode(""));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, StringTable.decode(""));
        return null;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, StringTable.decode(""));
        return null;
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, StringTable.decode(""));
        return 0;
    }

    public static final class AppHolder {
        public AppHolder() {
        }

        public static final void init(AppHolder holder, Application application) {
            holder.attach(application);
        }

        public final void attach(Application application) {
            MediationInitializer.setApplication(application);
        }

        public final void applyDebug(boolean debug) {
            setDebug(debug);
        }

        public final Context getContext2() {
            Application application = MediationInitializer.getApplication();
            // Reached when getContext2 is called before onCreate stored the Application. The
            // Intrinsics call always throws, so the throw null below never runs.
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringTable.decode(""));
                throw null;
            }
            Context result = application.getApplicationContext();
            // Throws NullPointerException if getApplicationContext returns null, so callers never
            // receive null.
            Intrinsics.checkNotNullExpressionValue(result, StringTable.decode(""));
            return result;
        }

        public final void setDebugEnabled(boolean debugEnabled) {
            // AdReporter gets the flag before setDebug is called.
            AdReporter.INSTANCE.setDebugEnabled(debugEnabled);
            applyDebug(debugEnabled);
        }

        public AppHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
