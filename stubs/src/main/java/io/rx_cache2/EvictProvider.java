// Stand-in for the RxCache library: when evict is true every entry of the provider is dropped
// before loading, written for this app.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
