// Stand-in for the ProgressManager library: one progress report of a request or response body
// (a snapshot), written for this app.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    private final long currentBytes;
    private final long contentLength;
    private final long speed;
    private final boolean finish;

    public ProgressInfo(long id, long currentBytes, long contentLength, long speed, boolean finish) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
        this.finish = finish;
    }

    /** Grows with each new request, so a newer transfer has a larger id. */
    public long getId() {
        return id;
    }

    /** Bytes per second since the previous report. */
    public long getSpeed() {
        return speed;
    }

    public boolean isFinish() {
        return finish;
    }

    /** 0..100; 100 once finished even when the length was unknown. */
    public int getPercent() {
        if (contentLength <= 0) return finish ? 100 : 0;
        return (int) Math.min(100, currentBytes * 100 / contentLength);
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength=" + contentLength
                + ", speed=" + speed + ", percent=" + getPercent() + ", finish=" + finish + '}';
    }
}
