/*
 * Lets the user pick a theme for one date category or type a custom one, and returns the choice as
 * an activity result. launchActivity passes the category id. initData finds that category in the
 * global settings and shows its themes as selectable tags, and the select listener keeps the
 * chosen theme in mResult. The right button returns typed text first, otherwise the selected tag,
 * otherwise RESULT_CANCELED. finish hides the soft keyboard first.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.widget.E0575EditText;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import skin.support.content.res.SkinCompatResources;

public class DateThemePickerActivity extends BaseActivity {
    @BindView(R.id.et_content)
    E0575EditText mEtContent;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Category whose id matches the launch extra; set in initData.
     */
    private GlobalSetting.DateCategory mCategory;
    /**
     * Themes backing the tags; tag positions index into this list.
     */
    private List<GlobalSetting.DateTheme> mData;
    /**
     * Currently selected theme, or null when no tag is selected.
     */
    private GlobalSetting.DateTheme mResult;

    /**
     * The context is cast to Activity, and the result returns with request code 0xC.
     */
    public static void launchActivity(Context context, String cateId) {
        Intent intent = new Intent(context, DateThemePickerActivity.class);
        intent.putExtra("weibo_cate_id", cateId);
        ((Activity) context).startActivityForResult(intent, 0xC);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_theme_picker;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.pick_date_theme));
        mBtnRight.setText(getString(R.string.ok1));
        mTvWarning.setText(E0575Util.getGlobalSetting().getInvite_activity().getAdd_description());
        String cateId = getIntent().getStringExtra("weibo_cate_id");
        GlobalSetting.DateCategory[] array = E0575Util.getGlobalSetting().getInvite_activity().getCategory();
        // Takes the first category with a matching id. The id must exist, or mCategory stays null
        // when its themes are read below.
        for (int i = 0; i < array.length; i++) {
            if (array[i].getId().equals(cateId)) {
                mCategory = array[i];
                break;
            }
        }
        mData = Arrays.asList(mCategory.getTheme());
        mFlowLayout.setAdapter(new TagAdapter<GlobalSetting.DateTheme>(mData) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.DateTheme dateTheme) {
                // Inflated without attaching, so the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(DateThemePickerActivity.this).inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(dateTheme.getName());
                // Loaded through the skin resources so that the background follows the active
                // skin.
                tv.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_item_picker_date_theme));
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener((view, position, parent) -> true);

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int lastSelected) {
                // Clearing every tag resets the result, so the button then reports a cancel.
                if (selectPosSet.size() == 0) {
                    mResult = null;
                    return;
                }
                // If several positions are selected, mResult ends as whichever one the set yields
                // last.
                for (Integer position : selectPosSet) {
                    mResult = mData.get(position);
                }
            }

            @Override
            public boolean onSelectableCheck() {
                return true;
            }
        });
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick(View view) {
        // input a custom tag
        String inputStr = mEtContent.getText().toString().trim();

        // Typed text wins over any tag, and the empty theme_id marks it as custom.
        if (!TextUtils.isEmpty(inputStr)) {
            Intent data = new Intent();
            data.putExtra("theme_name", inputStr);
            data.putExtra("theme_id", "");
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        // choose one from tags
        if (mResult != null) {
            Intent data = new Intent();
            data.putExtra("theme_name", mResult.getName());
            data.putExtra("theme_id", mResult.getId());
            setResult(RESULT_OK, data);
        } else {
            // Reached when nothing was typed and no tag is selected; no data intent is sent.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void finish() {
        // Overriding finish covers both buttons, so the keyboard is hidden when either one closes
        // the screen.
        InputMethodUtils.hideSoftInput(DateThemePickerActivity.this);
        super.finish();
    }

    /**
     * No dependency injection is done for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
