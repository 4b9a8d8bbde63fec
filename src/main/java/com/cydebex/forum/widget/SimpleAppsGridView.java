/*
 * Inflates the view_apps layout into this RelativeLayout and fills its grid with a fixed list of
 * six AppBean entries through an AppsAdapter. The constructor inflates first and then calls init,
 * so init can rely on the inflated views being present.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.AppBean;
import com.cydebex.forum.mvp.ui.adapter.AppsAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : APP标签包含的view
 * </pre>
 */

public class SimpleAppsGridView extends RelativeLayout {
    protected View view;

    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    public SimpleAppsGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The string is the layout inflater service name. Because the root is passed and the
        // layout is attached to it, inflate returns that root, so view refers to this layout
        // itself.
        this.view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_apps, this);
        init();
    }

    protected void init() {
        GridView gv = (GridView) this.view.findViewById(R.id.gv_apps);
        ArrayList<AppBean> list = new ArrayList<>();
        list.add(new AppBean(R.drawable.icon_camera1, "拍摄"));
        list.add(new AppBean(R.drawable.icon_photo, "图片"));
        // Four entries with a zero icon id and an empty label pad the list out to six items.
        list.add(new AppBean(0, ""));
        list.add(new AppBean(0, ""));
        list.add(new AppBean(0, ""));
        list.add(new AppBean(0, ""));
        AppsAdapter appsAdapter = new AppsAdapter(getContext(), list);
        gv.setAdapter(appsAdapter);
    }
}
