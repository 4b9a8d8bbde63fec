package com.cydebex.forum.utils.luban;

import java.io.File;

/**
 * Called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
