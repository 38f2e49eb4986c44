/*
 * Process-wide object pooling keeps items in one shared two-level map, keyed first by the owner's
 * runtime class and then by the key its context reports. release files an item under those keys,
 * creating the inner map and a bounded pool on demand. acquire takes an item back out. Both hold
 * the lock of that same shared map. acquire only returns a pooled item after a matching release;
 * before that it returns null rather than creating one.
 */
package obrenor;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

public interface KeyedPool<C extends Key, T extends PoolItem<?, C>> extends ItemLoader<C, T> {
    /**
     * Interface fields are implicitly static, so every implementation shares this one registry.
     */
    Registry registry = Registry.INSTANCE;

    /**
     * Called by acquire only when a pooled item reports that it cannot be reused.
     */
    T create(C context);

    public final class Registry {
        public static final Registry INSTANCE;
        /**
         * The outer map goes from owner class to an inner map, and the inner map goes from context
         * key to the pool of released items.
         */
        public static final Lazy<Map<Class<? extends ItemLoader<?, ?>>, Map<Object, Pools.SimplePool<PoolItem<?, ?>>>>> pools;

        static {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Registry.class),
                    StringTable.get(""),
                    StringTable.get("")));
            INSTANCE = new Registry();
            // The map is built on the first getPools call; Kotlin's default lazy initializes it
            // once, even under concurrent access.
            pools = LazyKt.lazy(new Function0<Map<Class<? extends ItemLoader<?, ?>>, Map<Object, Pools.SimplePool<PoolItem<?, ?>>>>>() {
                @Override
                public final Map<Class<? extends ItemLoader<?, ?>>, Map<Object, Pools.SimplePool<PoolItem<?, ?>>>> invoke() {
                    return new LinkedHashMap<>();
                }
            });
        }

        public static final Map poolsOf(Registry registry) {
            return registry.getPools();
        }

        public final Map<Class<? extends ItemLoader<?, ?>>, Map<Object, Pools.SimplePool<PoolItem<?, ?>>>> getPools() {
            return pools.getValue();
        }
    }

    public final class PoolOps {
        public static <C extends Key, T extends PoolItem<?, C>> T acquire(KeyedPool<C, T> owner, C context) {
            Intrinsics.checkNotNullParameter(owner, StringTable.get(""));
            Intrinsics.checkNotNullParameter(context, StringTable.get(""));
            T item = null;
            // Every owner locks this one map instance, so acquire and release calls never
            // interleave, across all pools.
            synchronized (Registry.poolsOf(KeyedPool.registry)) {
                Class poolClass = poolClass(owner);
                Object key = keyOf(owner, context);
                Map keyedPool = (Map) Registry.poolsOf(KeyedPool.registry).get(poolClass);
                Pools.SimplePool keyPool = null;
                if (keyedPool != null) {
                    if ((keyPool = (Pools.SimplePool) keyedPool.get(key)) != null) {
                        // SimplePool.acquire returns null when the pool is empty, which leaves
                        // item null.
                        PoolItem pooled = (PoolItem) keyPool.acquire();

                        if (pooled != null) {
                            if (pooled.isReusable()) {
                                item = (T) pooled;
                            } else {
                                // a pooled item that cannot be reused is reset and replaced by a new one
                                pooled.reset();
                                item = owner.create(context);
                            }
                        }
                    }
                }
            }

            // Null when the class has no map yet, the key has no pool, or the pool is empty.
            return item;
        }

        public static <C extends Key, T extends PoolItem<?, C>> Class<? extends ItemLoader<C, T>> poolClass(KeyedPool<C, T> owner) {
            // Pools are keyed by the runtime class, so two implementations or subclasses never
            // share a pool, even with equal keys.
            return (Class) owner.getClass();
        }

        public static <C extends Key, T extends PoolItem<?, C>> Object keyOf(KeyedPool<C, T> owner, C context) {
            // The inner map compares keys with equals and hashCode, so contexts reporting equal
            // keys share one pool.
            return context.getKey();
        }

        public static <C extends Key, T extends PoolItem<?, C>> void release(KeyedPool<C, T> owner, C context, T item) {
            Intrinsics.checkNotNullParameter(owner, StringTable.get(""));
            Intrinsics.checkNotNullParameter(context, StringTable.get(""));
            Intrinsics.checkNotNullParameter(item, StringTable.get(""));
            synchronized (Registry.poolsOf(KeyedPool.registry)) {
                Class poolClass = poolClass(owner);
                Map pools = Registry.poolsOf(KeyedPool.registry);
                Object entry = pools.get(poolClass);
                if (entry == null) {
                    entry = new LinkedHashMap<>();
                    pools.put(poolClass, entry);
                }

                Map keyedPool = (Map) entry;
                Object key = keyOf(owner, context);
                Object keyPool = keyedPool.get(key);
                if (keyPool == null) {
                    // SimplePool allocates its whole array up front, so Integer.MAX_VALUE cannot be
                    // allocated; a small bound keeps the pool working.
                    keyPool = new Pools.SimplePool<>(8);
                    keyedPool.put(key, keyPool);
                }

                ((Pools.SimplePool) keyPool).release(item);
            }
        }
    }
}
