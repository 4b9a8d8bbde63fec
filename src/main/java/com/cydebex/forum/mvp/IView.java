/*
 * Base view contract shared by every screen: loading indicator, messages, launching activities and
 * closing itself.
 */
package com.cydebex.forum.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void launchActivity(@NonNull Intent intent);

    void killMyself();

}
