/*
 * RxCache provider: getUsers wraps a user-list Observable, caching its result per DynamicKey for
 * two minutes. The EvictProvider can force a refresh, and results come back wrapped in Reply with
 * their source.
 */
package com.cydebex.forum.mvp.model.api.cache;

import com.cydebex.forum.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {

    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> oUsers, DynamicKey idLastUserQueried, EvictProvider update);
}
