/*
 * Callback of operUser; it receives only results that E0575Util.isValidResult accepts.
 */
package com.cydebex.forum.app.interfaces;

import com.cydebex.forum.mvp.model.entity.Result;

public interface OnUserResultHandler {
    void onHandle(Result result);
}
