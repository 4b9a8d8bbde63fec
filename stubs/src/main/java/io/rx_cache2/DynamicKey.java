// Stand-in for the RxCache library (io.rx_cache2), written for this app: the key that keeps one
// cached entry per value under a provider.
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
