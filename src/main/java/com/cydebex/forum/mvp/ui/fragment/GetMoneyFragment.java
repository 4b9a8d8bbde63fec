/*
 * Shows the withdrawal page: a header with the cash account, amount and description, a paged list
 * of past withdrawal entries, and a button that requests a withdrawal. loadData fetches one page
 * per call using pageParam, fills the header only when the first page arrives, and stores the
 * returned next-page token for the following call. Pressing the header button sends the withdrawal
 * request and, when the server answers with the success action, reloads the list. bindListView
 * blanks entries that have no content and gives the other rows back their saved background.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GetMoneyLogList;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class GetMoneyFragment extends BaseListFragment<NullPresenter, GetMoneyLogList.GetMoneyLog> {
    /**
     * Header views, assigned in initHeaderView and written by loadData only when a first-page
     * response with a next-page token arrives.
     */
    private TextView mTvCashAccount;
    private TextView mTvCashNum;
    private TextView mTvDesc;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected View initHeaderView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ui_head_get_money, null);
        mTvCashAccount = root.findViewById(R.id.tv_cash_account);
        mTvCashNum = root.findViewById(R.id.tv_cash_num);
        mTvDesc = root.findViewById(R.id.tv_desc);
        // The button calls the withdrawal endpoint directly; the list is reloaded only after a
        // successful reply.
        root.findViewById(R.id.btn_get_money).setOnClickListener(v -> getMoney());
        return root;
    }

    @Override
    protected void loadData() {
        // An empty pageParam marks a first-page request; the subscription is bound to the
        // fragment's lifecycle and its errors go to rxErrorHandler.
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .getCashList(pageParam)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<GetMoneyLogList>(rxErrorHandler) {
                    @Override
                    public void onNext(GetMoneyLogList getMoneyLogList) {
                        // A null response, or one without a next-page token, ends paging: as a
                        // finished refresh if this was the first page, otherwise as the end of
                        // load-more; its infos and header figures are not applied in this branch.
                        if (getMoneyLogList == null || TextUtils.isEmpty(getMoneyLogList.getNext_page_params())) {
                            if (TextUtils.isEmpty(pageParam)) {
                                refreshEnd();
                            } else {
                                loadEnd();
                            }
                        } else {
                            // Only the first page writes the header figures; later pages just
                            // append their entries.
                            if (TextUtils.isEmpty(pageParam)) {
                                mTvCashAccount.setText(getMoneyLogList.getCash_account());
                                mTvCashNum.setText(getMoneyLogList.getCash_num());
                                mTvDesc.setText(getMoneyLogList.getCash_description());
                                refreshComplete(getMoneyLogList.getInfos(), false);
                            } else {
                                loadComplete(getMoneyLogList.getInfos());
                            }
                            // The token is saved last so that the empty checks above still
                            // describe the request that produced this response.
                            pageParam = getMoneyLogList.getNext_page_params();
                        }
                    }
                });
    }

    /**
     * 提现
     */
    private void getMoney() {
        // Unlike loadData, this call is not bound to the lifecycle, and its errors are handled by
        // SilentHandleSubscriber.
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .getMoney()
                .compose(RxUtils.io_main())
                .subscribe(new SilentHandleSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // The parent handler runs first; only the exact action string
                        // success_prompt_message triggers refreshData, and any other action leaves
                        // the list as it is.
                        super.onNext(result);
                        if (TextUtils.equals(result.action, "success_prompt_message")) {
                            refreshData();
                        }
                    }
                });
    }

    @Override
    protected void bindListView(BaseViewHolder helper, GetMoneyLogList.GetMoneyLog item) {
        View row = helper.getView(R.id.rl_item);
        // On the first bind, the row's original background state is cached in a tag keyed by
        // rl_item before any transparent color is set, so recycled rows can get it back later.
        if (row.getTag(R.id.rl_item) == null && row.getBackground() != null) {
            row.setTag(R.id.rl_item, row.getBackground().getConstantState());
        }
        // Entries without content become a transparent row with empty texts.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setBackgroundColor(R.id.rl_item, Color.TRANSPARENT);
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_type, "");
            return;
        }
        // newDrawable gives each row its own Drawable built from the shared state, which undoes
        // the transparent background a recycled row may still carry; rows that had no background
        // stay without one.
        Drawable.ConstantState background = (Drawable.ConstantState) row.getTag(R.id.rl_item);
        row.setBackground(background == null ? null : background.newDrawable());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_type, item.getStatus());
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_get_money_list;
    }


}
