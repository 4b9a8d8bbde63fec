/*
 * Generic list view contract whose callbacks deliver refreshed or loaded item lists and mark when
 * each has ended.
 */
package com.cydebex.forum.mvp;

import java.util.List;

//BaseListView
public interface IBaseListView<Item> extends IView {

    void refreshComplete(List<Item> data);

    void loadComplete(List<Item> data);

    void loadEnd();

    void refreshEnd();
}
