/*
 * Lists either received or sent gifts in pages, with the mode chosen through the fragment
 * arguments. initData turns the mode flag into the list type sent to the server, and loadData
 * requests one page per call, keeping the server's next-page token in pageParam. In receive mode,
 * getItems builds a one-time header from the first response: gift totals with the numbers shown in
 * red, plus a withdraw button that is enabled only when the server allows cashing out. The row
 * layout and the bound fields are shared by both modes, but the layout resource differs by mode.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GiftList;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.GetMoneyActivity;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 赠送/收到的礼物fragment
 */
public class GetOrSendGiftFragment extends BaseListFragment<NullPresenter, GiftList.Gift> {

    /**
     * Bundle key that holds the boolean mode: true lists received gifts, false lists gifts sent.
     */
    public static final String GIFT_LIST_MODE_GET = "GetOrSendGiftFragment_mode";

    /**
     * Defaults to receive mode when the fragment has no arguments.
     */
    private boolean isGetGift = true;
    private String mListType;

    public static GetOrSendGiftFragment newInstance(boolean isGeGift) {
        Bundle args = new Bundle();
        args.putBoolean(GIFT_LIST_MODE_GET,isGeGift);
        GetOrSendGiftFragment fragment = new GetOrSendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if(getArguments()!=null){
            // A missing key reads as false, so an arguments bundle without this entry switches the
            // fragment to sent mode.
            isGetGift = getArguments().getBoolean(GIFT_LIST_MODE_GET);
        }
        // The mode and list type are set before super.initData runs, so base-class code reached
        // from there already sees the chosen mode.
        mListType = isGetGift?"GiftReceiveList":"GiftPresentedList";
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // The base class's loadData runs before this fragment's own request.
        super.loadData();
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .getGenOrSendList(mListType,pageParam)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<GiftList>(rxErrorHandler) {
                    @Override
                    public void onNext(GiftList giftList) {
                        if(giftList!=null){
                            // A non-null response is passed through getItems here so the
                            // receive-mode header exists even when this page ends paging.
                            getItems(giftList);
                        }
                        // A missing response or an empty next-page token ends paging, either as a
                        // finished refresh on the first page or as the end of load-more; the
                        // page's entries are not added in this branch.
                        if(giftList==null || TextUtils.isEmpty(giftList.getNext_page_params())){
                            if(TextUtils.isEmpty(pageParam)){
                                finishRefresh();
                            }else{
                                loadEnd();
                            }
                        }else{
                            if(TextUtils.isEmpty(pageParam)){
                                refreshComplete(getItems(giftList),false);
                            }else{
                                loadComplete(getItems(giftList));
                            }
                            // The token is stored after the empty-page checks, so those checks
                            // refer to the page just received.
                            pageParam = giftList.getNext_page_params();
                        }
                    }
                });
    }

    /**
     * 获取列表项
     */
    private List<GiftList.Gift> getItems(GiftList giftList){
        // The header is built at most once per fragment and only in receive mode; later calls just
        // return the page's entries.
        if(isGetGift&&mHeaderView==null){
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.ui_head_gift_list, null);
            TextView tvDesc = mHeaderView.findViewById(R.id.tv_desc);
            TextView tvGetMoney = mHeaderView.findViewById(R.id.tv_get_money);
            String num_1 = giftList.getGift_receive_total_num();
            String num_2 = giftList.getGift_receive_total_money();
            String num_3 = giftList.getGift_no_cash_total_money();
            String num_4 = giftList.getGift_cash_min_money();
            // Each start offset is the length of the fixed text before that number plus the
            // lengths of earlier numbers; e.g. totals "3", "50" and "10" give 6, 12, 20 and 26,
            // and the text after the first label is then "3件，价值：50元".
            int[] numIndex = new int[]{6, 11 + giftList.getGift_receive_total_num().length(), 17 + giftList.getGift_receive_total_num().length() + giftList.getGift_receive_total_money().length(),
                    21 + giftList.getGift_receive_total_num().length() + giftList.getGift_receive_total_money().length() + giftList.getGift_no_cash_total_money().length()};
            SpannableStringBuilder ssb = new SpannableStringBuilder("共收到礼物：" + num_1 + "件，价值：" + num_2 +"元"+
                    "\n未提现：" + num_3 + "元"+
                    "\n满足" + num_4 + "元可申请提现"+ '\n');
            // The four spans color exactly the characters of each inserted number red, using the
            // offsets computed above.
            ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),numIndex[0], numIndex[0] + giftList.getGift_receive_total_num().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),numIndex[1], numIndex[1] + giftList.getGift_receive_total_money().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),numIndex[2], numIndex[2] + giftList.getGift_no_cash_total_money().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),numIndex[3], numIndex[3] + giftList.getGift_cash_min_money().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvDesc.setText(ssb);
            // Only the exact string "1" enables withdrawal; otherwise the button gets the disabled
            // style and no click listener.
            if("1".equals(giftList.getIs_allow_cash())){
                tvGetMoney.setBackgroundResource(R.drawable.bg_round_button_able_min);
                tvGetMoney.setOnClickListener(v -> GetMoneyActivity.launch(getActivity(),getString(R.string.withdraw)));
            }else{
                tvGetMoney.setBackgroundResource(R.drawable.bg_round_button_disable_min);
            }
            addHeader(mHeaderView);
        }
        // In sent mode the entries are returned unchanged and no header is added.
        return giftList.getInfos();
    }

    @Override
    protected void bindListView(BaseViewHolder helper, GiftList.Gift item) {
        helper.setText(R.id.tv_gift_type,item.getBehavior_gift());
        helper.setText(R.id.tv_gift_num,item.getGift_num());
        helper.setText(R.id.tv_who,item.getBehavior_who());
        helper.setText(R.id.tv_time,item.getTime());
    }

    @Override
    protected int getItemResId() {
        // The layout follows the mode, but both layouts must contain the four text ids that
        // bindListView sets.
        return isGetGift?R.layout.item_my_gift_list:R.layout.item_my_consumption;
    }
}
