// Stand-in for the ProgressManager library (me.jessyan.progressmanager), written for this app:
// receives upload/download progress of one URL on the main thread.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
