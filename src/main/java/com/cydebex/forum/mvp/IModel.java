/*
 * Root model contract; onDestroy is the one hook every implementing model must provide.
 */
package com.cydebex.forum.mvp;

public interface IModel {

    void onDestroy();

}
