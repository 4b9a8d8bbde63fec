/*
 * Lets the user build a rough address from a city and a typed place, and returns it to the caller
 * as the "address" extra. The city row opens LocationPickerActivity in return-only mode, and its
 * result under request 49 fills the row as "province city". The done button joins that row with
 * the typed text. finish is overridden so the keyboard is hidden whichever button ends the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.widget.SuperTextView;

public class LocationNearbyPickerActivity extends BaseActivity {
    @BindView(R.id.stv_city)
    SuperTextView mStvCity;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    public static void launchActivity(Context context) {
        // The cast requires the caller to pass an Activity, and the result comes back to that
        // activity's onActivityResult under request code 13.
        Intent intent = new Intent(context, LocationNearbyPickerActivity.class);
        ((Activity)context).startActivityForResult(intent,13);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("完成");
        mTvTitle.setText("大概地点");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_nearby_picker;
    }

    @OnClick({R.id.stv_city,R.id.btn_right,R.id.btn_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_city:
                // Passing true asks the picker to hand back province and city only, without
                // sending anything to the server.
                LocationPickerActivity.launch(this,true);
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void onRightBtnClick() {
        String nearby = mEtContent.getText().toString();
        // An empty field shows a toast and keeps the screen open, while text made only of spaces
        // is not empty here and passes.
        if (TextUtils.isEmpty(nearby)) {
            AppManager.postToast("请填写一个地点");
            return;
        }
        // Trimming and removing spaces turns the row text "A B" into "AB", so with the typed place
        // "C" the returned address is "ABC". Spaces inside the typed place are kept.
        String city = mStvCity.getRightTextString().toString().trim().replace(" ", "");
        Intent intent = new Intent();
        intent.putExtra("address",city + nearby);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 49 is the request code both LocationPickerActivity.launch methods use, and a cancelled
        // pick leaves the row unchanged.
        if (requestCode == 49 && resultCode == RESULT_OK) {
            String proviceStr = data.getStringExtra("province");
            String cityStr = data.getStringExtra("city");
            mStvCity.setRightString(proviceStr + " " + cityStr);
        }
    }

    @Override
    public void finish() {
        // Every exit through finish runs this, so the keyboard opened for the text field is closed
        // by both the left button and the done button.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }
}
