// Stand-in for the ProgressManager library, written for this app: keeps progress listeners per URL
// and, once installed on an OkHttpClient.Builder with with(builder), wraps request and response
// bodies of those URLs to report the bytes moved (on the main thread).
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {
    /** Fragment marker of URLs from addDiffRequestListenerOnSameUrl; fragments are never sent. */
    public static final String IDENTIFICATION = "progress-key=";
    /**
     * Fixed in this stub, while ProgressManager also starts at 150 ms but lets setRefreshTime
     * change it.
     */
    private static final long REFRESH_MS = 150;
    private static final ProgressManager INSTANCE = new ProgressManager();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** Installs the interceptor that feeds the listeners; returns the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Redirects are not tracked: listeners stay on the URL first requested, whereas
        // ProgressManager moves them to the Location target of a redirect response.
        return builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            List<ProgressListener> up = get(requestListeners, url);
            if (!up.isEmpty() && request.body() != null)
                request = request.newBuilder().method(request.method(), new CountingRequestBody(request.body(), up)).build();
            Response response = chain.proceed(request);
            List<ProgressListener> down = get(responseListeners, url);
            if (!down.isEmpty() && response.body() != null)
                response = response.newBuilder().body(new CountingResponseBody(response.body(), down)).build();
            return response;
        });
    }

    public void addRequestListener(String url, ProgressListener listener) {
        put(requestListeners, url, listener);
    }

    public void addResponseListener(String url, ProgressListener listener) {
        put(responseListeners, url, listener);
    }

    /**
     * Registers an upload listener for one particular use of a URL: returns the URL with a fragment
     * naming the key, which the caller must request; other requests of the URL don't reach it.
     */
    public String addDiffRequestListenerOnSameUrl(String url, String key, ProgressListener listener) {
        String newUrl = url + "#" + IDENTIFICATION + key + "-" + IDS.incrementAndGet();
        addRequestListener(newUrl, listener);
        return newUrl;
    }

    /** Reports an error that happened outside OkHttp to every listener of the URL. */
    public void notifyOnErorr(String url, Exception e) {
        List<ProgressListener> all = new ArrayList<>(get(requestListeners, url));
        all.addAll(get(responseListeners, url));
        dispatchError(all, IDS.incrementAndGet(), e);
    }

    private static String key(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : parsed.toString();
    }

    private synchronized void put(Map<String, List<ProgressListener>> map, String url, ProgressListener l) {
        List<ProgressListener> list = map.get(key(url));
        if (list == null) map.put(key(url), list = new ArrayList<>());
        if (!list.contains(l)) list.add(l);
    }

    private synchronized List<ProgressListener> get(Map<String, List<ProgressListener>> map, String url) {
        List<ProgressListener> list = map.get(key(url));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void dispatchError(List<ProgressListener> listeners, long id, Exception e) {
        handler.post(() -> {
            for (ProgressListener l : listeners) l.onError(id, e);
        });
    }

    /** Counts bytes of one body and posts throttled reports. */
    private final class Tracker {
        final long id = IDS.incrementAndGet();
        final List<ProgressListener> listeners;
        final long length;
        long bytes, lastBytes, lastTime = System.currentTimeMillis();
        boolean done;

        Tracker(List<ProgressListener> listeners, long length) {
            this.listeners = listeners;
            this.length = length;
        }

        void add(long count, boolean end) {
            if (done) return;
            bytes += Math.max(0, count);
            long now = System.currentTimeMillis();
            boolean finish = end || (length > 0 && bytes >= length);
            if (!finish && now - lastTime < REFRESH_MS) return;
            long interval = Math.max(1, now - lastTime);
            ProgressInfo info = new ProgressInfo(id, bytes, length, (bytes - lastBytes) * 1000 / interval, finish);
            lastTime = now;
            lastBytes = bytes;
            done = finish;
            handler.post(() -> {
                for (ProgressListener l : listeners) l.onProgress(info);
            });
        }

        IOException fail(IOException e) {
            if (!done) {
                done = true;
                dispatchError(listeners, id, e);
            }
            return e;
        }
    }

    private final class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;

        CountingRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Tracker tracker = new Tracker(listeners, contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    try {
                        super.write(source, byteCount);
                    } catch (IOException e) {
                        throw tracker.fail(e);
                    }
                    tracker.add(byteCount, false);
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                throw tracker.fail(e);
            }
            tracker.add(0, true);
        }
    }

    private final class CountingResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final Tracker tracker;
        private BufferedSource source;

        CountingResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.tracker = new Tracker(listeners, delegate.contentLength());
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        throw tracker.fail(e);
                    }
                    tracker.add(read, read == -1);
                    return read;
                }
            });
            return source;
        }
    }
}
