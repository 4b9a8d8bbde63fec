/*
 * Lets the user choose and reorder the categories they subscribe to. It copies the global
 * setting's full category list into mData, records each id and flag in mOriData, and shows mData
 * in a three-column draggable grid. Subscribed entries sit ahead of unsubscribed ones, and tapping
 * an item's selector toggles its flag and moves it across the boundary held in
 * mUnSelectedStartPos. On back, if anything changed, the subscribed ids in their current order go
 * to the server, and the reply sets the result code and the global list; the screen finishes
 * either way.
 */
package com.cydebex.forum.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.WeiboCateSubResponseBean;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.adapter.DragAdapter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ItemTouchHelperCb;
import com.cydebex.forum.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class WeiboSubActivity extends BaseActivity<NullPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.rv_content)
    RecyclerView mRvMain;

    /**
     * Live list behind the adapter; toggles and drags both reorder it in place, and its order is
     * what doSub sends.
     */
    private List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> mData;
    /**
     * Order and flags as they were on entry, used to detect changes and to roll back flags after a
     * failed save.
     */
    private List<CateInfo> mOriData;
    /**
     * Icon height in pixels, equal to one column's width.
     */
    private int itemWidth;
    // Index of the first unsubscribed category; subscribed ones are kept before it
    private int mUnSelectedStartPos = Integer.MAX_VALUE;

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, WeiboSubActivity.class);
        // Request code 2; the caller sees RESULT_OK only after a successful save, and otherwise
        // the result stays canceled.
        activity.startActivityForResult(i, 2);
    }

    public static void launch(Fragment fragment) {
        Intent i = new Intent(fragment.getActivity(), WeiboSubActivity.class);
        // Starting through the fragment routes the result to that fragment's onActivityResult.
        fragment.startActivityForResult(i, 2);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.weibo_sub));

        // Screen width minus 40dp of spacing, split over three columns; e.g. 1080px wide, with
        // 40dp coming to 120px, gives (1080 - 120) / 3 = 320px.
        itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 40)) / 3;

        mOriData = new ArrayList<>();
        // A new list, so reordering mData leaves the list it was copied from in its original
        // order.
        mData = new ArrayList<>(E0575Util.getGlobalSetting().getQuanzi().getCategory_sub_sort_all());
        for (GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean : mData) {
            // One snapshot entry per position, in the same order as mData.
            mOriData.add(new CateInfo(bean.getId(), bean.getIs_subscribe()));
        }

        MyAdapter dragAdapter = new MyAdapter(mData);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvMain.setLayoutManager(manager);
        ItemTouchHelperCb cb = new ItemTouchHelperCb(dragAdapter);
        new ItemTouchHelper(cb).attachToRecyclerView(mRvMain);

        mRvMain.setAdapter(dragAdapter);
        dragAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        dragAdapter.setOnItemChildClickListener(this);

        mRvMain.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 8)));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_sub;
    }

    class MyAdapter extends DragAdapter<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> data) {
            super(R.layout.item_weibo_cate_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean item) {
            // Only the height is set, to the column width from initData.
            ImageView iv = helper.getView(R.id.iv_icon);
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.height = itemWidth;
            iv.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_name, item.getName());

            // Overlays a half-opacity black filter on each loaded icon.
            RequestOptions options = RequestOptions
                    .bitmapTransform(new ColorFilterTransformation(Color.parseColor("#80000000")));
            ImageUtils.loadImage(mContext, item.getIcon_url(), iv, options);

            // "0" means unsubscribed; while the boundary is unset, the position of the first
            // unsubscribed cell to be bound becomes the boundary.
            if ("0".equals(item.getIs_subscribe())) {
                helper.getView(R.id.v_selector).setSelected(false);
                if (Integer.MAX_VALUE == mUnSelectedStartPos) {
                    mUnSelectedStartPos = helper.getLayoutPosition();
                }
            } else {
                helper.getView(R.id.v_selector).setSelected(true);
            }

            if ("1".equals(item.getIs_force_subscribe())) {
                helper.setVisible(R.id.v_selector, false);
            } else {
                helper.setVisible(R.id.v_selector, true);
            }

            helper.getView(R.id.v_selector).setOnClickListener((v) -> {
                // Force-subscribed items cannot be toggled; a dialog explains this instead.
                if ("1".equals(item.getIs_force_subscribe())) {
                    AppManager.postConfirm("", getString(R.string.hint_force_select_cate), "", null);
                    return;
                }

                // The position is read at click time, because the item may have moved since it was
                // bound.
                int currPos = helper.getAdapterPosition();
                if ("0".equals(item.getIs_subscribe())) {
                    v.setSelected(true);
                    item.setIs_subscribe("1");

                    // With no boundary known, the newly subscribed item goes to the front.
                    if (mUnSelectedStartPos == Integer.MAX_VALUE) {
                        mUnSelectedStartPos = 0;
                    }
                    // Subscribing moves the item to the boundary and grows the subscribed run by
                    // one; e.g. boundary 2, tapping position 5 moves it to 2 and the boundary
                    // becomes 3.
                    GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean = mData.remove(currPos);
                    mData.add(mUnSelectedStartPos, bean);
                    notifyItemMoved(currPos, mUnSelectedStartPos);
                    mUnSelectedStartPos++;
                    // Keeps the boundary no larger than the list size.
                    if (mUnSelectedStartPos > mData.size()) {
                        mUnSelectedStartPos = mData.size();
                    }
                } else {
                    // At least one subscription must remain, so clearing is allowed only while
                    // more than one item is subscribed.
                    if (1 < checkSubNum()) {
                        v.setSelected(false);
                        item.setIs_subscribe("0");

                        // An unknown boundary is taken from the subscribed count before this
                        // item was cleared, since subscribed items come first.
                        if (mUnSelectedStartPos == Integer.MAX_VALUE) {
                            // E.g. three subscribed before the tap: checkSubNum now returns 2, so
                            // the boundary becomes 3, then 2 after the decrement.
                            mUnSelectedStartPos = checkSubNum() + 1;
                        }
                        // Unsubscribing shrinks the subscribed run, and the item is reinserted at
                        // the new boundary, the first slot of the unsubscribed run; e.g. boundary
                        // 3, tapping position 0 reinserts it at 2 and shifts the other two
                        // subscribed items forward.
                        mUnSelectedStartPos--;
                        if (mUnSelectedStartPos < 0) {
                            mUnSelectedStartPos = 0;
                        }

                        GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean = mData.remove(currPos);
                        mData.add(mUnSelectedStartPos, bean);
                        notifyItemMoved(currPos, mUnSelectedStartPos);
                    } else {
                        AppManager.postConfirm("", getString(R.string.must_sub1cate), "", null);
                    }
                }
            });
        }

        /**
         * Counts items flagged "1" by scanning all of mData.
         */
        private int checkSubNum() {
            int num = 0;
            for (GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean : mData) {
                if ("1".equals(bean.getIs_subscribe())) {
                    num++;
                }
            }

            return num;
        }

        @Override
        public void onItemMove(int from, int to) {
            Log.d(TAG, "onItemMove: " + from + "==>" + to);

            // Only move within a run of items sharing the same subscription state
            int started = Math.min(from, to);
            // Any item between the two ends whose flag differs from the lower end's aborts the
            // move; e.g. flags 1,1,0 and a drag from 0 to 2 stops at position 2, so nothing moves.
            int end = Math.max(from, to);
            String startSub = getItem(started).getIs_subscribe();
            // The size check keeps the scan inside the list when to lies past its end.
            while (++started <= end && started < mData.size()) {
                if (!mData.get(started).getIs_subscribe().equals(startSub)) {
                    return;
                }
            }

            // Moving by remove then insert matches the move notification sent next.
            GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean = mData.remove(from);
            mData.add(to, bean);
            notifyItemMoved(from, to);
        }
    }

    /**
     * Does nothing; selector taps are handled by the listener set in convert.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        return true;
    }

    @OnClick(R.id.btn_left)
    protected void onLeftBtnClick(View v) {
        doFinish();
    }

    /**
     * The back key is intercepted so that leaving the screen goes through doFinish and can save.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            doFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void doFinish() {
        // An unchanged selection finishes with RESULT_CANCELED and sends no request.
        if (!isSubCateChanged()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            doSub();
        }
    }

    private void doSub() {
        // Builds a comma-separated list of subscribed ids in display order; e.g. ids 7, 3 and 9
        // subscribed give "7,3,9".
        StringBuilder categoryIds = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean = mData.get(i);
            if ("1".equals(bean.getIs_subscribe())) {
                if (categoryIds.length() > 0) {
                    categoryIds.append(",");
                }
                categoryIds.append(bean.getId());
            }
        }

        // The activity finishes in doFinally, after success or error alike.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
            .subscribCategory(categoryIds.toString())
            .compose(RxUtils.io_main())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .doFinally(() -> {
                finish();
            })
            .subscribe(new ErrorHandleSubscriber<WeiboCateSubResponseBean>(rxErrorHandler) {
                @Override
                public void onNext(WeiboCateSubResponseBean bean) {
                    // A reply carrying the category list counts as success, giving the caller
                    // RESULT_OK and the global setting the server's list; any other reply rolls
                    // back the local flags.
                    if (null != bean && null != bean.getCategory_sub_sort_all()) {
                        WeiboSubActivity.this.setResult(Activity.RESULT_OK);
                        E0575Util.getGlobalSetting().getQuanzi().setCategory_sub_sort_all(bean.getCategory_sub_sort_all());
                    } else {
                        restoreSubFlags();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Flags are rolled back before the shared error handling runs.
                    restoreSubFlags();
                    super.onError(t);
                }
            });
    }

    /**
     * Resets each item's flag to its entry value, matched by id wherever the item now sits; the
     * order of mData is left as it is.
     */
    private void restoreSubFlags() {
        for (CateInfo info : mOriData) {
            for (GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean : mData) {
                if (bean.getId().equals(info.id)) {
                    bean.setIs_subscribe(info.isSubscribe);
                }
            }
        }
    }

    /**
     * Compares position by position with the entry snapshot. A different id at a position counts
     * as a change only if the new item or the original one is subscribed, so reordering only
     * unsubscribed items sends nothing; with the same id, only a flag change counts. E.g. entry
     * A(1), B(0), C(0): swapping B and C is no change, while swapping A and B is.
     */
    private boolean isSubCateChanged() {
        for (int i = 0; i < mOriData.size(); i++) {
            CateInfo oriInfo = mOriData.get(i);
            // Indexing mData by the snapshot's index holds because every move here removes and
            // reinserts, so both lists keep the same length.
            GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean = mData.get(i);
            if (!bean.getId().equals(oriInfo.id)) {
                if (bean.getIs_subscribe().equals("1") || oriInfo.isSubscribe.equals("1")) {
                    return true;
                }
            } else {
                if (!bean.getIs_subscribe().equals(oriInfo.isSubscribe)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Id and subscription flag of one category as it was on entry.
     */
    private class CateInfo{
        public String id;
        public String isSubscribe;
        public CateInfo(String id, String isSubscribe) {
            this.id = id;
            this.isSubscribe = isSubscribe;
        }
    }
}
