/*
 * Shows the text passed in the "result" extra in an editable field, titled as a scan result. The
 * copy button puts the field's current text on the clipboard and confirms with a toast. The back
 * button finishes the screen, and setupActivityComponent injects nothing.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;

public class ResultActivity extends BaseActivity {
    @BindView(R.id.et_result)
    EditText mResultText;
    @BindView(R.id.btn_copy)
    Button mBtnCopy;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.scan_result));
        Bundle bundle = getIntent().getExtras();
        // Without any extras the field keeps its layout text, and the copy button still works on
        // whatever it holds.
        if (bundle != null) {
            String resultStr = bundle.getString("result");
            mResultText.setText(resultStr);
        }

        mBtnCopy.setOnClickListener(v -> {
            // Read at click time, so any edits the user made in the field are what gets copied.
            String content = mResultText.getText().toString();
            // Uses the plain-text android.text.ClipboardManager, whose setText replaces the
            // clipboard contents.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            AppManager.postToast(getString(R.string.copy_to_clipboard));
        });
    }

    @OnClick(R.id.btn_left)
    void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_zxing_result;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
