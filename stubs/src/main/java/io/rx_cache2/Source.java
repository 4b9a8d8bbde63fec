// Stand-in for the RxCache library: where a Reply's data came from, written for this app.
package io.rx_cache2;

public enum Source {
    MEMORY, CLOUD
}
