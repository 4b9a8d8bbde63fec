// Stand-in for the RxCache library: when evict is true only the entry of the call's DynamicKey is
// dropped before loading, written for this app.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
