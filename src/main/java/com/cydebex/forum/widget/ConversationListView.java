/*
 * Wraps the conversation ListView found by id in the given activity view, letting the controller
 * set its adapter, listeners and scroll position. initModule must run first, since every other
 * method uses the ListView it looks up.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cydebex.forum.R;

public class ConversationListView {

    private ListView mConvListView = null;
    private View mActivityView;

    public ConversationListView(View activityView, Context context) {
        this.mActivityView = activityView;
    }

    /**
     * A non-null view is added as a list header, which shifts every data row's position by one;
     * getHeaderCount reports that shift.
     */
    public void initModule(View view) {
        mConvListView = (ListView) mActivityView.findViewById(R.id.rv_content);
        if(view != null)
            mConvListView.addHeaderView(view);
        mConvListView.setDivider(null);
    }

    public void initModule() {
        initModule(null);
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mConvListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mConvListView.setOnItemLongClickListener(listener);
    }

    public void setNullConversation(boolean state) {

    }

    public void toTop() {
        mConvListView.smoothScrollToPosition(0);
    }

    public int getHeaderCount() {
        return mConvListView.getHeaderViewsCount();
    }
}
