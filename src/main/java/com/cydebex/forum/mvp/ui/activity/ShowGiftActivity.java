/*
 * Shows a grid of the gifts that one user has received, loaded once from the API when the screen
 * starts. initData sets the title and attaches GiftAdapter to the grid, then calls load. load
 * replaces mGifts with the response and refreshes the adapter, which reads mGifts directly rather
 * than a copy. An empty-state view is updated after both a result and an error.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GiftData;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 显示礼物: the gift wall of a user (extras "user_id" and/or "user_name"), one cell per gift kind
 * with the number received, from User/GiftStatistics.
 */
public class ShowGiftActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_gifts)
    GridView mGvGifts;

    /**
     * Backing list shared with GiftAdapter; it is only replaced as a whole inside onNext.
     */
    private final List<GiftData.GiftBean> mGifts = new ArrayList<>();
    private GiftAdapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_show_gift;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String userId = getIntent().getStringExtra("user_id");
        String userName = getIntent().getStringExtra("user_name");
        // A missing or empty user_name falls back to the generic title; otherwise the name is
        // formatted into screens_user_gifts.
        mTvTitle.setText(TextUtils.isEmpty(userName) ? getString(R.string.screens_gifts)
                : getString(R.string.screens_user_gifts, userName));
        mAdapter = new GiftAdapter();
        mGvGifts.setAdapter(mAdapter);
        // Either extra may be null; both are passed unchanged to getUserGiftList.
        load(userId, userName);
    }

    private void load(String userId, String userName) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getUserGiftList(userId, userName)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<GiftData>(rxErrorHandler) {
                    @Override
                    public void onNext(GiftData data) {
                        // Clearing before adding makes a response replace the list; a null body or
                        // null infos leaves the grid empty and shows the empty view.
                        mGifts.clear();
                        if (data != null && data.getInfos() != null) mGifts.addAll(data.getInfos());
                        mAdapter.notifyDataSetChanged();
                        showEmpty(mGifts.isEmpty());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error first goes to the base subscriber's handler; the empty view
                        // then shows only when no gifts are held.
                        super.onError(t);
                        showEmpty(mGifts.isEmpty());
                    }
                });
    }

    private void showEmpty(boolean empty) {
        // Looked up on each call and null-checked, so a layout without tv_gift_empty simply has no
        // empty state.
        View emptyView = findViewById(R.id.tv_gift_empty);
        if (emptyView != null) emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    /**
     * Holds no data of its own; getCount and getItem read mGifts, so notifyDataSetChanged must
     * follow every change to that list.
     */
    private class GiftAdapter extends BaseAdapter {
        private final RequestOptions mOptions = new RequestOptions().fitCenter()
                .placeholder(R.color.image_loading).error(R.drawable.icon_default);

        @Override
        public int getCount() {
            return mGifts.size();
        }

        @Override
        public GiftData.GiftBean getItem(int position) {
            return mGifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when there is no recycled cell; every field of the cell is set
                // below, so a recycled cell keeps no stale gift.
                convertView = getLayoutInflater().inflate(R.layout.item_show_gift, parent, false);
            }
            GiftData.GiftBean gift = getItem(position);
            ImageView icon = convertView.findViewById(R.id.iv_gift);
            // Glide is tied to this activity; the placeholder shows while the icon loads and
            // icon_default shows if loading fails.
            Glide.with(ShowGiftActivity.this).load(gift.getIcon_url()).apply(mOptions).into(icon);
            ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gift.getName());
            // A null or empty count is shown as "0", for example a gift with receive_total_num ""
            // is formatted into screens_gift_count as "0".
            String num = gift.getReceive_total_num();
            ((TextView) convertView.findViewById(R.id.tv_gift_num))
                    .setText(getString(R.string.screens_gift_count, TextUtils.isEmpty(num) ? "0" : num));
            return convertView;
        }
    }
}
