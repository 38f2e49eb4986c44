/*
 * Defines a service that creates the app's main fragment and receives two splash-screen callbacks.
 * The Companion resolves its single implementation lazily through ServiceImplLoader, using
 * double-checked locking on a shared lock and volatile field. It reports how long the lookup took
 * and accepts exactly one implementation. MainServiceForwarder holds empty callback bodies that
 * implementations can delegate to.
 */
package com.filter.camera.lite;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.photo.edit.free.widget.ZzHorizontalProgressBar;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import obrenor.AppFragment;
import obrenor.ServiceImplLoader;
import obrenor.ServiceLookupReporter;
import obrenor.ServiceResolutionException;
import obrenor.SplashHost;
import obrenor.StringDecoder;

public interface MainService {
    /**
     * Shared entry point; callers use COMPANION.getOrThrow() to obtain the resolved
     * implementation.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    AppFragment createMainFragment(Bundle args);
    void onPrivacyAgreementAgreed(SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar);
    void onSplashViewCreated(SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar);
    // Default no-op implementations of the splash callbacks.
    final class MainServiceForwarder {
        public static void forwardPrivacyAgreementAgreed(MainService target, SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar) {
        }
        public static void forwardSplashViewCreated(MainService target, SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar) {
        }
    }
    final class Companion {
        /**
         * Held only while resolving; once instance is set, getOrThrow never touches it.
         */
        public static final ReentrantLock LOCK = new ReentrantLock();
        /**
         * Volatile so a thread that sees a non-null value in the unlocked first check also sees
         * the fully built object.
         */
        public static volatile MainService instance;
        public static final Companion $$INSTANCE = new Companion();
        /**
         * The first null check skips locking on the common path. The second, under the lock, stops
         * a thread that waited on the lock from loading again after another thread already set
         * instance.
         */
        public final MainService getOrThrow() {
            if (instance == null) {
                LOCK.lock();
                try {
                    if (instance == null) {
                        ServiceImplLoader loader = ServiceImplLoader.INSTANCE;
                        long start = System.currentTimeMillis();
                        ClassLoader classLoader = MainService.class.getClassLoader();
                        // A null class loader cannot be searched, so resolution fails with
                        // IllegalArgumentException.
                        if (classLoader == null) {
                            throw new IllegalArgumentException(StringDecoder.decode("").toString());
                        }
                        // The first element is a label passed to the report; the second is the
                        // list of implementations found.
                        Pair result = loader.load(MainService.class, classLoader);
                        long cost = System.currentTimeMillis() - start;
                        String serviceName = MainService.class.getName();
                        String resultLabel = (String) result.getFirst();
                        // The report runs before the count is checked, so a lookup that then fails
                        // is still reported with its elapsed time.
                        ServiceLookupReporter.report(StringDecoder.decode(""), null, null, resultLabel, null, null, serviceName, null, null, null, null, null, null, null, cost, null, 49078, null);
                        List implementations = (List) result.getSecond();
                        // Exactly one implementation is accepted. With none, or with more (for
                        // example 2, whose count goes into the message), it throws and instance
                        // stays null, so a later call retries the lookup.
                        switch (implementations.size()) {
                            case 0:
                                throw new ServiceResolutionException(StringDecoder.decode("") + MainService.class.getName() + ".");
                            case 1:
                                instance = (MainService) CollectionsKt.first(implementations);
                                Unit unit = Unit.INSTANCE;
                                break;
                            default:
                                throw new ServiceResolutionException(StringDecoder.decode("") + implementations.size() + StringDecoder.decode("") + MainService.class.getName() + ".");
                        }
                    } else {
                        Unit unit = Unit.INSTANCE;
                    }
                } finally {
                    LOCK.unlock();
                }
            }
            MainService mainService = instance;
            // Throws if instance is still null.
            Intrinsics.checkNotNull(mainService);
            return mainService;
        }
    }
}
