// Stand-in for the RxCache library (io.rx_cache2): the key that keeps one cached entry per value under a provider
// (a parameter type of the app's cache interface; the app makes none).
package io.rx_cache2;

public class DynamicKey {
}
