/*
 * Lets the user choose profile tags from categories taken from the global settings, up to a
 * configured maximum, and saves them to the server. The top strip shows the chosen tags, backed by
 * mLabels and mAdapter. Each category section has its own adapter, and selecting or deselecting in
 * a section adds or removes the label in the strip. Tapping a tag in the strip removes it and
 * clears its selection in every category adapter that contains it. Save joins the strip's labels
 * with commas and sends them to the server. On success the cached user info is updated and the
 * list and completion percent are returned to the caller.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TagSelectActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.my_tags)
    TagFlowLayout mTfMyTags;
    @BindView(R.id.tv_selected_num)
    TextView mTvSelectedNum;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    /**
     * Category adapters, each added only once its pre-selection chain has delivered. The strip's
     * tap handler searches only the adapters in this list.
     */
    private List<TagAdapter> mAdapters=new ArrayList<>();
    private GlobalSetting mGlobalSetting;
    private UserInfo mUserInfo;
    private TagAdapter<String> mAdapter;
    /**
     * User's current labels. This list is passed to mAdapter as its data and is indexed by tap
     * position in the strip's click listener.
     */
    private List<String> mLabels=new ArrayList<>();

    public static void launch(Activity activity) {
        // The caller receives the result under request code 41, with the extras "labels" and
        // "percent" when the save succeeds.
        activity.startActivityForResult(new Intent(activity, TagSelectActivity.class), 41);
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_tag_select;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGlobalSetting = E0575Util.getGlobalSetting();
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText(getString(R.string.my_tag));
        mBtnRight.setText(getString(R.string.save));
        mBtnRight.setVisibility(View.VISIBLE);

        // Only the first click in each one-second window goes through, so a burst of taps on Save
        // sends a single request.
        RxView.clicks(mBtnRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .map(o -> {
                    // Joins the strip's labels with commas and no trailing separator. For example,
                    // ["a","b","c"] becomes "a,b,c" and an empty strip becomes "".
                    StringBuilder sb = new StringBuilder();
                    List<String> list = mAdapter.getData();
                    for(int i=0;i<list.size();i++){
                        sb.append(list.get(i));
                        if(i!=list.size()-1){
                            sb.append(",");
                        }
                    }
                    return sb.toString();
                })
                .subscribe(this::updateTag);
        // Must run before the category loop, because the loop's listeners and pre-selection read
        // mAdapter and mLabels.
        initMyTag();
        for(GlobalSetting.LabelBean labelBean:mGlobalSetting.getUser().getLabel_option()){
            // Inflated without a parent; the section is attached to mLlContent after its listeners
            // are set.
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
            TextView title = (TextView) contentView.findViewById(R.id.tv_tag_title);
            View div=contentView.findViewById(R.id.v_tag_div);
            div.setBackgroundColor(getResources().getColor(R.color.colorDiv));
            TagFlowLayout content = (TagFlowLayout) contentView.findViewById(R.id.tf_content);
            title.setText(labelBean.getCategory());
            TagAdapter adapter = new TagAdapter<String>(labelBean.getLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(TagSelectActivity.this).inflate(R.layout.tv1,content,false);
                    tv.setBackground(DisplayUtil.getBackgroundDrawable(TagSelectActivity.this, R.drawable.bg_weibo_top_picker));
                    tv.setText(o);
                    return tv;
                }
            };
            content.setAdapter(adapter);
            content.setOnTagClickListener((view, position, parent) -> {
                return true;
            });
            content.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet, int changePosition) {
                    // Keeps the category adapter's selection equal to the layout's set before the
                    // strip is updated.
                    adapter.setSelectedList(selectPosSet);
                    // changePosition indexes this category's label list. Whether it is now in the
                    // set tells us if the tap selected or deselected it.
                    String label = labelBean.getLabels().get(changePosition);
                    if(selectPosSet.contains(changePosition)){
                        mAdapter.add(label);
                    }else {
                        mAdapter.remove(label);
                    }
                    mTfMyTags.onChanged();
                    mTvSelectedNum.setText(mAdapter.getCount()+"");
                }

                @Override
                public boolean onSelectableCheck() {
                    // Checks the strip's size, not this category's, so the limit applies across
                    // all sections. For example, with a maximum of 5 and 5 tags chosen, this
                    // returns false and shows a confirm dialog stating the limit.
                    boolean canBeSelected=mAdapter.getCount()<mGlobalSetting.getUser().getLabel_format().getMax_num();
                    if(!canBeSelected){
                        AppManager.postConfirm("","最多只能选"+mGlobalSetting.getUser().getLabel_format().getMax_num()+"个标签","",null);
                    }
                    return canBeSelected;
                }
            });
            mLlContent.addView(contentView);
            // Pre-select the labels the user already has in this category
            Observable.just(labelBean.getLabels())
                    .map(list -> {
                        // Turns the user's labels into positions in this category by the first
                        // match. For example, mLabels ["x","z"] against category ["y","z"] gives
                        // {1}. Labels not in the category are skipped.
                        Set<Integer> selectSet = new HashSet<>();
                        for(String label:mLabels){
                            for(int j=0;j<list.size();j++){
                                if(label.equals(list.get(j))){
                                    selectSet.add(j);
                                    break;
                                }
                            }
                        }
                        return  selectSet;
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .compose(RxUtils.io_main())
                    .subscribe(set -> {
                        // The adapter joins mAdapters only here, after its selection is set.
                        adapter.setSelectedList(set);
                        mAdapters.add(adapter);
                    });
        }
    }

    private void updateTag(String labels){
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateTag(labels)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        // A null response does nothing: the activity stays open and no result is
                        // set. Request errors go to rxErrorHandler instead.
                        if(responseDataPercent!=null){
                            // The cached user info gets a copy of the saved list only once the request succeeds.
                            List<String> saved = new ArrayList<>();
                            // Without this check, "".split(",") would give [""], and an empty save
                            // would store one empty label instead of none.
                            if(!labels.isEmpty()){
                                saved.addAll(Arrays.asList(labels.split(",")));
                            }
                            mUserInfo.setLabels(saved);
                            Intent intent = new Intent();
                            intent.putExtra("labels",labels);
                            // The percent comes from the server response, so the caller gets the
                            // updated completion value alongside the label string.
                            intent.putExtra("percent",responseDataPercent.getData_completion_percent());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                });
    }

    private void initMyTag() {
        // Copies the cached user's labels rather than sharing that list. The cached list is
        // replaced only after a successful save.
        mLabels.addAll(mUserInfo.getLabels());
        mTvSelectedNum.setText(mLabels.size()+"");
        mAdapter = new TagAdapter<String>(mLabels) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(TagSelectActivity.this).inflate(R.layout.item_my_tag, parent, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_item);
                tv.setText(o);
                return view;
            }
        };
        mTfMyTags.setAdapter(mAdapter);
        mTfMyTags.setOnTagClickListener((view, position, parent) -> {
            // Removing a tag also deselects it in the category it belongs to
            for(TagAdapter adapter:mAdapters){
                // Only adapters that contain this label and have it selected are touched. Other
                // categories stay as they are.
                if(adapter.getData().contains(mLabels.get(position))){
                    List<String> selectedList = adapter.getSelectedList();
                    if(selectedList.contains(mLabels.get(position))){
                        selectedList.remove(mLabels.get(position));
                        // Rebuilds positions from the remaining selected labels. For example, data
                        // ["a","b","c"] with "a","c" selected and "c" removed gives {0}.
                        Set<Integer> newSelectedSet = new HashSet<>();
                        for(int i=0;i<adapter.getData().size();i++){
                            for(String label:selectedList){
                                if(adapter.getData().get(i).equals(label)){
                                    newSelectedSet.add(i);
                                }
                            }
                        }
                        adapter.setSelectedList(newSelectedSet);
                    }
                }
            }
            // The label is read by position before removal. Removing it first would shift the
            // position onto a different tag.
            mAdapter.remove(mLabels.get(position));
            mTfMyTags.onChanged();
            mTvSelectedNum.setText(mAdapter.getCount()+"");
            return true;
        });
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view){
        // Closes without setResult, so the caller receives RESULT_CANCELED and the cached labels
        // are unchanged.
        finish();
    }
}
