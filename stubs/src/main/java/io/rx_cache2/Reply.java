// Stand-in for the RxCache library: cached data together with where it came from, written for
// this app.
package io.rx_cache2;

public final class Reply<T> {
    private final T data;
    private final Source source;

    public Reply(T data, Source source) {
        this.data = data;
        this.source = source;
    }

    public T getData() {
        return data;
    }

    public Source getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "Reply{data=" + data + ", source=" + source + '}';
    }
}
