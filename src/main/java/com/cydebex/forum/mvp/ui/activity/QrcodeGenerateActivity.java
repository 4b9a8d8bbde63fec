/*
 * Shows a QR code for content passed in the launching intent, with a caption naming the user who
 * should scan it. launch packs the content and name into extras. initData reads them and picks a
 * directory through getFileRoot. A background thread then renders the code into a JPEG there, and
 * the UI thread decodes that file into the image view. The volatile destroyed flag is shared
 * between onDestroy and the worker: it lets a late worker delete its file and skip the views.
 * Together with the delete in onDestroy, this ties the image file's life to the screen's.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.utils.QRCodeUtil;

import java.io.File;

public class QrcodeGenerateActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    private String filePath;
    /**
     * Volatile so the worker thread sees the write made by onDestroy on the UI thread, without any
     * locking.
     */
    private volatile boolean destroyed;

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void launch(Context context, String qrcode, String name) {
        Intent intent = new Intent(context, QrcodeGenerateActivity.class);
        intent.putExtra("key_name", name);
        intent.putExtra("key_content", qrcode);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText("扫码签到");
        Intent intent = getIntent();
        String content = intent.getStringExtra("key_content");
        String name = intent.getStringExtra("key_name");
        mTvDesc.setText("提供此二维码给活动发起用户 " + name + " 扫一扫");

        // The millisecond timestamp gives each launch its own file, so two screens open at once do
        // not overwrite each other's image.
        filePath = getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        Thread thread = new Thread(() -> {
            boolean createResult = QRCodeUtil.createQRImage(content,
                    800, 800, null,
                    filePath);
            // Checked after rendering because the screen may close while the file is written. The
            // delete in onDestroy can run before the file exists, so the worker removes it itself
            // here.
            if (destroyed) {
                new File(filePath).delete();
                return;
            }
            if (createResult) {
                runOnUiThread(() -> {
                    // Checked again because the posted task may run after onDestroy, once the
                    // views are no longer in use.
                    if (destroyed) {
                        return;
                    }
                    mIvContent.setImageBitmap(BitmapFactory.decodeFile(filePath));
                });
            }
        });
        thread.start();
    }

    /**
     * 获取保存图片的目录
     */
    private String getFileRoot(Context context) {
        // Prefers the app's external files directory when external storage is mounted. It falls
        // back to the internal files directory when storage is not mounted or getExternalFilesDir
        // returns null.
        String external = Environment.getExternalStorageState();
        if (external.equals(Environment.MEDIA_MOUNTED)) {
            File extFileDir = context.getExternalFilesDir(null);
            if (extFileDir != null) {
                return extFileDir.getAbsolutePath();
            }
        }

        File dataFileDir = context.getFilesDir();
        return dataFileDir.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        // Set before the delete, so a worker that finishes afterwards sees the flag and removes
        // its own file instead of leaving it behind.
        destroyed = true;
        File image = new File(filePath);
        if (image.exists()) {
            image.delete();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_left)
    void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_qrcode_generate;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
