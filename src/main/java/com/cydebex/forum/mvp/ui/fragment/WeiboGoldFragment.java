/*
 * Lets the user pick a sign, an amount and a reason from three tag rows and send them as one coin
 * adjustment for the item whose id arrives in the fragment arguments. initData fills the three
 * option lists and preselects the first tag of each row. It also installs listeners that keep
 * mResType, mResCount and mResReason in step with what is selected. The last amount tag opens a
 * numeric input dialog whose result replaces that tag. clickTopBarRight sends the three values
 * with a progress dialog showing, and finishes the host activity half a second after a valid
 * result.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.LogUtils;
import com.cydebex.forum.widget.EditTextDialog;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WeiboGoldFragment extends BaseFragment<NullPresenter> {
    /**
     * Read from the "weibo_main_id" argument in initData and sent as the target id of the request;
     * the field name and the argument key differ.
     */
    private String quanzi_main_id;
    @BindView(R.id.my_tags)
    TagFlowLayout myTags;
    @BindView(R.id.my_gold_num)
    TagFlowLayout myGoldNum;
    @BindView(R.id.my_gold_reason)
    TagFlowLayout myGoldReason;
    /**
     * Kept as a field so the custom-amount callback can refresh the amount row and reselect its
     * last tag after replacing it.
     */
    private TagAdapter mTimeAdapter = null;
    private List<GlobalSetting.KeyValueBean> mTopType;
    private List<String> mTopCount;
    private List<String> mTopReason;

    /**
     * One current value per row, sent in clickTopBarRight exactly as held; each becomes null when
     * its row has no selected tag.
     */
    private String mResType;
    private String mResCount;
    private String mResReason;
    private CBDialogBuilder mDialogBuilder;

    /**
     * Use this factory: initData reads "weibo_main_id" from getArguments(), which is null on a
     * fragment created without arguments.
     */
    public static WeiboGoldFragment newInstance(String weiboMainId) {
        Bundle bundle = new Bundle();
        bundle.putString("weibo_main_id", weiboMainId);
        WeiboGoldFragment fragment = new WeiboGoldFragment();
        fragment.setArguments(bundle);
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
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weibo_gold, null);
        return view;
    }


    private EditText editText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        quanzi_main_id = getArguments().getString("weibo_main_id");


        // Each bean pairs the label shown on the tag with the value sent as the type, "+" or "-".
        mTopType = new ArrayList<>();
        mTopType.add(new GlobalSetting.KeyValueBean("增加金币", "+"));
        mTopType.add(new GlobalSetting.KeyValueBean("扣除金币", "-"));

        mTopCount = new ArrayList<>();
        // Amount options come from the global settings, and one extra entry is appended at the
        // end, so the last position is always the custom-input trigger.
        mTopCount.addAll(E0575Util.getGlobalSetting().getGcoin_edit_number().getNumber_option());
        mTopCount.add("自定义");


        mTopReason = E0575Util.getGlobalSetting().getGcoin_edit_number().getReason_option();


        myTags.setAdapter(new TagAdapter<GlobalSetting.KeyValueBean>(mTopType) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.KeyValueBean o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.weibo_gold_tag_item, myTags, false);
                tv.setText(o.getText());
                return tv;
            }
        });
        // Preselecting the first tag and seeding the field means a submit with no taps still sends
        // a value; this get(0) throws if the list is empty.
        myTags.getAdapter().setSelectedList(0);
        mResType = mTopType.get(0).getNum();
        myTags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public boolean onSelectableCheck() {
                return true;
            }

            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                // An empty set means the user cleared the row, and the null is passed on to the
                // request unchanged.
                if (selectPosSet.isEmpty()) {
                    mResType = null;
                    return;
                }
                // If several positions are selected, the position iterated last decides the value.
                for (Integer pos : selectPosSet) {
                    mResType = mTopType.get(pos).getNum();
                }
            }
        });


        // The adapter is stored in the same expression so the dialog callback below can notify it
        // and change its selection.
        myGoldNum.setAdapter(mTimeAdapter = new TagAdapter<String>(mTopCount) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.weibo_gold_tag_item, myGoldNum, false);
                TextView tv = rootView.findViewById(R.id.text);
                tv.setText(o);
                return rootView;
            }
        });
        mTimeAdapter.setSelectedList(0);
        mResCount = mTopCount.get(0);
        myGoldNum.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public boolean onSelectableCheck() {
                return true;
            }

            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                if (selectPosSet.isEmpty()) {
                    mResCount = null;
                    return;
                }
                for (Integer pos : selectPosSet) {
                    mResCount = mTopCount.get(pos);
                }
            }
        });

        // The last tag lets the user enter a custom amount
        myGoldNum.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the last position opens the dialog. Example: settings give "10" and "50",
                // so the list is ["10", "50", custom]. Tapping index 2 and entering "30" makes it
                // ["10", "50", "30"], with index 2 selected and mResCount "30". Tapping "30" opens
                // the dialog again, because it is still last.
                if (position == mTopCount.size() - 1) {
                    EditTextDialog content = new EditTextDialog(getContext()).builder().setTitle("请输入数量")
                            .setOnTextResultListener(new EditTextDialog.OnTextResultListener() {
                                                         @Override
                                                         public void onResult(String content) {
                                                             LogUtils.debugInfo(content);
                                                             // Replace the last entry, notify, then reselect it,
                                                             // in that order, so the selection refers to the tag
                                                             // that was just redrawn.
                                                             mTopCount.remove(mTopCount.size() - 1);
                                                             mTopCount.add(content);
                                                             mTimeAdapter.notifyDataChanged();
                                                             mTimeAdapter.setSelectedList(mTopCount.size() - 1);
                                                             mResCount = content;
                                                         }

                                                         @Override
                                                         public void onResultTooShort() {

                                                         }
                                                     }
                            );

                    // Restricts the dialog to the numeric keyboard, so the value sent as the count
                    // is typed as digits.
                    content.setContentInputType(InputType.TYPE_CLASS_NUMBER);
                    content.setTextLengthRange(4, 1);
                    content.setHint("自定义");
                    content.show();
                }
                return true;
            }
        });

        myGoldReason.setAdapter(new TagAdapter<String>(mTopReason) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.weibo_gold_tag_item, myGoldReason, false);
                tv.setText(o);
                return tv;
            }
        });
        myGoldReason.getAdapter().setSelectedList(0);
        mResReason = mTopReason.get(0);
        myGoldReason.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public boolean onSelectableCheck() {
                return true;
            }

            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                if (selectPosSet.isEmpty()) {
                    mResReason = null;
                    return;
                }
                for (Integer pos : selectPosSet) {
                    mResReason = mTopReason.get(pos);
                }
            }
        });


        // Only the builder is kept here; the progress dialog is created and shown when the user
        // submits.
        mDialogBuilder = new CBDialogBuilder(getContext(), R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setMessage(getString(R.string.posting));
    }

    @Override
    public void clickTopBarRight() {
        super.clickTopBarRight();
        // Logs the three values exactly as they will be sent, nulls included.
        LogUtils.debugInfo(" " + mResType + " " + mResCount + " " + mResReason);
        mDialogBuilder.create().show();
        // The request carries a fixed action name, the target id and the three selections; it runs
        // on the IO scheduler and delivers back on the main thread.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .gcoinEdit("quanzi_main_award", quanzi_main_id, mResType, mResCount, mResReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success and after error alike, so the progress dialog
                    // is closed on both paths.
                    mDialogBuilder.create().dismiss();
                    mDialogBuilder.create().cancel();
                })
                .subscribe(result -> {
                    // An invalid result leaves the screen open with nothing shown beyond what
                    // isValidResult itself does.
                    if (E0575Util.isValidResult(result)) {
                        // The finish is delayed 500 ms and guarded, because the fragment may have
                        // detached from its activity by then.
                        new Handler().postDelayed(() -> {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }, 500);
                    }
                }, throwable -> LogUtils.debugInfo("gcoinEdit failed: " + throwable));
    }

    @Override
    public void setData(@Nullable Object data) {

    }


}
