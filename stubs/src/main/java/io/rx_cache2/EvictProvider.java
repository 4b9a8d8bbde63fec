// Stand-in for the RxCache library: asks a provider to drop its entries before loading (a parameter type of the
// app's cache interface; the app makes none).
package io.rx_cache2;

public class EvictProvider {
}
