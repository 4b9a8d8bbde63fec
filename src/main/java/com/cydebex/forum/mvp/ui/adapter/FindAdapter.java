package com.cydebex.forum.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.mvp.model.entity.FindDataInfo;

import java.util.List;

/**
 * The "find" page: one row per menu category, each a titled grid (4 columns) of menu cells. A cell
 * is the layout given to the constructor (its first ImageView gets the icon, its first TextView
 * the title), all read from the find response.
 */
public class FindAdapter extends BaseQuickAdapter<FindDataInfo.MenuAllBean, BaseViewHolder> {
    private static final int COLUMNS = 4;

    private final int mCellLayoutId;
    private OnItemClickListener mOnMenuClickListener;

    public FindAdapter(@LayoutRes int cellLayoutId) {
        super(R.layout.item_find_category);
        mCellLayoutId = cellLayoutId;
    }

    /** Click on one menu cell (the BaseQuickAdapter item listener would report the whole category). */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnMenuClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindDataInfo.MenuAllBean item) {
        List<FindDataInfo.MenuInfo> menus = item.getMenu_infos();
        String name = item.getCategory_name();
        helper.setText(R.id.tv_category_name, name == null ? "" : name);
        helper.setVisible(R.id.tv_category_name, !TextUtils.isEmpty(name));

        LinearLayout grid = helper.getView(R.id.ll_menus);
        grid.removeAllViews();
        if (menus == null) {
            return;
        }
        LinearLayout line = null;
        for (int i = 0; i < menus.size(); i++) {
            if (i % COLUMNS == 0) {
                line = new LinearLayout(mContext);
                line.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            line.addView(createCell(line, menus.get(i)), new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Empty cells keep the last line's cells as wide as the others.
        for (int i = menus.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
            line.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    private View createCell(ViewGroup parent, FindDataInfo.MenuInfo menu) {
        View cell = LayoutInflater.from(mContext).inflate(mCellLayoutId, parent, false);
        TextView title = first(cell, TextView.class);
        if (title != null) {
            title.setText(menu.getTitle() == null ? "" : menu.getTitle());
        }
        ImageView icon = first(cell, ImageView.class);
        if (icon != null) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default);
            Glide.with(mContext).load(menu.getIcon_url()).apply(options).into(icon);
        }
        cell.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onItemClick(menu);
            }
        });
        return cell;
    }

    /** The view itself or its first descendant (depth first) of this class. */
    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(FindDataInfo.MenuInfo info);
    }
}
