/*
 * Reads the extras, hosts MultiImageSelectorFragment in the frame container and mirrors the
 * fragment's picks in mSelected, which drives the done button. Fragment callbacks close the screen
 * on a single-mode tap, a taken photo or a cancelled camera; in multi mode the done button returns
 * the picks. The picked list is saved across recreation, and the fragment is added only on a fresh
 * start.
 */
package multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device (or takes one). Extras: "max_select_count" (default 9),
 * "select_count_mode" (0 single, 1 multi, the default), "show_camera" (default true),
 * "only_take_photo" (just the camera). Returns RESULT_OK with "select_result", an
 * ArrayList of ResultImage whose real and thumb paths are both the picture's file.
 */
public class MultiImageSelectorActivity extends BaseActivity<NullPresenter> implements MultiImageSelectorFragment.Callback {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMax;
    private boolean mMulti;
    private Button mBtnDone;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A count of zero or less becomes 1, so the limit is always at least one.
        mMax = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        // Any mode value other than MODE_MULTI means single mode.
        mMulti = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean onlyTakePhoto = intent.getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.album);
        // The left button cancels with no result data.
        findViewById(R.id.btn_left).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        mBtnDone = findViewById(R.id.btn_right);
        // Hidden in single mode, where a tap on a picture finishes the screen directly.
        mBtnDone.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mBtnDone.setOnClickListener(v -> {
            // Nothing happens while nothing is picked, even though the button is also disabled
            // then.
            if (!mSelected.isEmpty()) finishWith(mSelected);
        });

        // On recreation the fragment manager brings back the fragment itself, so only the
        // activity's copy of the picks is restored here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    MultiImageSelectorFragment.newInstance(mMax, mMulti, showCamera, onlyTakePhoto, null)).commit();
        } else {
            ArrayList<String> selected = savedInstanceState.getStringArrayList(EXTRA_RESULT);
            if (selected != null) mSelected.addAll(selected);
        }
        updateDoneButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that initData reads back.
        outState.putStringArrayList(EXTRA_RESULT, mSelected);
    }

    private void updateDoneButton() {
        mBtnDone.setEnabled(!mSelected.isEmpty());
        mBtnDone.setAlpha(mSelected.isEmpty() ? 0.5f : 1f);
        // Once something is picked, the text is formatted with the count picked and the maximum.
        mBtnDone.setText(mSelected.isEmpty() ? getString(R.string.complete)
                : getString(R.string.screens_complete_count, mSelected.size(), mMax));
    }

    private void finishWith(List<String> paths) {
        ArrayList<ResultImage> result = new ArrayList<>();
        // Each path is used as both the real and the thumbnail path.
        for (String path : paths) result.add(new ResultImage(path, path));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        // A single-mode pick is returned as a one-item list, in the same form as a multi-mode
        // result.
        ArrayList<String> one = new ArrayList<>();
        one.add(path);
        finishWith(one);
    }

    @Override
    public void onSelectionChanged(List<String> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        updateDoneButton();
    }

    @Override
    public void onCameraShot(File imageFile) {
        // a photo joins what is already picked (the fragment keeps room for it)
        ArrayList<String> paths = new ArrayList<>();
        // In multi mode the photo comes after the earlier picks; in single mode it is returned
        // alone.
        if (mMulti) paths.addAll(mSelected);
        paths.add(imageFile.getAbsolutePath());
        finishWith(paths);
    }

    @Override
    public void onCameraCancelled() {
        // A camera that was not used cancels the whole screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}
