// Stand-in for the RxCache library: cached data together with where it came from (the return type of the app's
// cache interface; nothing calls that interface).
package io.rx_cache2;

public final class Reply<T> {
}
