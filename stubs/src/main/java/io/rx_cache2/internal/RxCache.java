// Stand-in for the RxCache library, written for this app: using(Interface.class) returns a
// provider whose methods take (Observable<T> loader[, DynamicKey][, EvictProvider]) and return
// Observable<T> or Observable<Reply<T>>. Entries live in memory, one per method and DynamicKey,
// for the method's @LifeCache (forever without it); an evicting EvictProvider reloads.
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.Source;

public final class RxCache {
    private final File cacheDirectory;
    private final Map<String, Object[]> entries = new HashMap<>(); // key -> {data, expiry millis}

    private RxCache(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            return provide(method, args == null ? new Object[0] : args);
        });
    }

    /** Drops every entry. */
    public synchronized void evictAll() {
        entries.clear();
    }

    private Observable<?> provide(Method method, Object[] args) {
        Observable<?> loader = null;
        Object dynamicKey = "";
        EvictProvider evict = null;
        for (Object arg : args) {
            if (arg instanceof Observable) loader = (Observable<?>) arg;
            else if (arg instanceof DynamicKey) dynamicKey = ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof EvictProvider) evict = (EvictProvider) arg;
        }
        if (loader == null) throw new IllegalArgumentException(method.getName() + " needs an Observable loader");
        String prefix = method.getDeclaringClass().getName() + "." + method.getName() + "$";
        String key = prefix + dynamicKey;
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        boolean wantsReply = wantsReply(method.getGenericReturnType());
        Observable<?> source = loader;
        EvictProvider eviction = evict;
        return Observable.defer(() -> {
            synchronized (this) {
                if (eviction != null && eviction.evict()) {
                    if (eviction instanceof EvictDynamicKey) entries.remove(key);
                    else for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); )
                        if (it.next().startsWith(prefix)) it.remove();
                }
                Object[] entry = entries.get(key);
                if (entry != null && (Long) entry[1] > System.currentTimeMillis())
                    return Observable.just(wantsReply ? new Reply<>(entry[0], Source.MEMORY) : entry[0]);
                entries.remove(key);
            }
            return source.map(data -> {
                synchronized (this) {
                    long now = System.currentTimeMillis();
                    entries.put(key, new Object[]{data, lifeMillis == Long.MAX_VALUE ? Long.MAX_VALUE : now + lifeMillis});
                }
                return wantsReply ? new Reply<>(data, Source.CLOUD) : data;
            });
        });
    }

    private static boolean wantsReply(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) return false;
        Type inner = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (inner instanceof ParameterizedType) inner = ((ParameterizedType) inner).getRawType();
        return inner == Reply.class;
    }

    public static final class Builder {
        /** The directory is kept for callers that ask for it; entries are held in memory only. */
        public RxCache persistence(File cacheDirectory) {
            return new RxCache(cacheDirectory);
        }
    }
}
