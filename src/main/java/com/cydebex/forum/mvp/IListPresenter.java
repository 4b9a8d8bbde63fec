/*
 * Presenter for list screens, adding refresh and load triggers to the lifecycle.
 */
package com.cydebex.forum.mvp;

public interface IListPresenter extends IPresenter {

    void refresh();

    void load();

}
