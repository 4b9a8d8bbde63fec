/*
 * Presenter lifecycle contract with onStart and onDestroy as its only required hooks.
 */
package com.cydebex.forum.mvp;

public interface IPresenter {

    void onStart();

    void onDestroy();
}
