package obrenor;

import kotlin.jvm.functions.Function0;

/**
 * Starts loads on an ItemLoader: addCallback preloads (a loaded item goes to the loader's pool),
 * scheduleLoad loads for a caller and hands back the running job.
 */
public interface LoadScheduler<C extends Key, T extends AdInstance<?, C>> extends ItemLoader<C, T> {
    boolean matches(Object request);

    void addCallback(Object key, Function0<? extends C> createFn);

    T castTo(Object ad);

    void attach(C request, T ad);

    void cancel();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <C extends Key, T extends AdInstance<?, C>> boolean matches(LoadScheduler<C, T> loader, Object request) {
            return request instanceof Key;
        }

        /** Preload: the loaded item is kept in the pool for a later request with the same key. */
        public static <C extends Key, T extends AdInstance<?, C>> void addCallback(LoadScheduler<C, T> loader, Object key, Function0<? extends C> createFn) {
            C request = createFn.invoke();
            loader.load(request, new LoadCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    loader.attach(request, result);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        @SuppressWarnings("unchecked")
        public static <C extends Key, T extends AdInstance<?, C>> T castTo(LoadScheduler<C, T> loader, Object ad) {
            return (T) ad;
        }

        /** Loads for the caller; cancelling the job cancels the loader, so no callback follows. */
        public static <C extends Key, T extends AdInstance<?, C>> LoadJob scheduleLoad(LoadScheduler<C, T> loader, Object source, Function0<? extends C> createRequest, boolean blocking, LoadCallback<T> cb) {
            loader.load(createRequest.invoke(), cb);
            return loader::cancel;
        }
    }
}
