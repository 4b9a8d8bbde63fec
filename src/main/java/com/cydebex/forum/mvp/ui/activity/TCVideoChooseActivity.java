/*
 * Shows the device's videos in a three-column grid and lets the user select one of them. initData
 * sets up the title bar and adapter and may request read permission before calling loadVideos.
 * loadVideos queries the media store on a worker thread and swaps the results into two parallel
 * lists on the UI thread. mSelected and mBusy together decide whether both action buttons are
 * enabled, through updateButtons. The OK button hands the path to TCVideoEditerActivity.postVideo
 * and finishes when that returns, while the right button opens the editor instead.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos (MediaStore), newest first. 确定 posts the picked one as a
 * VideoEditEvent (with a cover picture made from it) and closes; 剪辑 opens it in
 * TCVideoEditerActivity instead.
 */
public class TCVideoChooseActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ui_title_bar)
    View mLlBar;

    /**
     * mVideos and mDurations are parallel: index i in both describes the same video, and they are
     * always replaced together.
     */
    private final List<String> mVideos = new ArrayList<>();
    private final List<Long> mDurations = new ArrayList<>();
    /**
     * Index into mVideos of the chosen video, or -1 for none; it is reset on every reload because
     * the indexes no longer match.
     */
    private int mSelected = -1;
    /**
     * Set once OK starts posting and never cleared, because the screen finishes afterwards; it
     * blocks selection changes and both buttons.
     */
    private boolean mBusy;
    private VideoAdapter mAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TCVideoChooseActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_tc_video_choose;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.screens_choose_title);
        mTvRight.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(R.string.screens_choose_edit);
        // The edit button uses the same guard as OK; it passes only the path to the editor and
        // closes this screen, so nothing is posted from here.
        mBtnRight.setOnClickListener(v -> {
            if (mSelected < 0 || mBusy) return;
            TCVideoEditerActivity.launch(this, mVideos.get(mSelected));
            finish();
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(mAdapter);
        updateButtons();

        // From API 33 videos need READ_MEDIA_VIDEO, while older versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // The permission is requested only when TCVideoRecordActivity.declares accepts it;
        // otherwise the query runs right away.
        if (TCVideoRecordActivity.declares(this, permission)) {
            PermissionUtil.request(this, granted -> {
                // Videos are loaded even when the permission is denied; the query then fails or
                // finds nothing, and the empty view shows.
                if (!granted) AppManager.postToast(getString(R.string.permission_denied));
                loadVideos();
            }, permission);
        } else {
            loadVideos();
        }
    }

    private void loadVideos() {
        // The query and the file checks run on a plain thread; results go into local lists so the
        // fields are touched only on the UI thread.
        new Thread(() -> {
            List<String> paths = new ArrayList<>();
            List<Long> durations = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            try (Cursor c = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Video.Media.SIZE + ">0", null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    String path = c.getString(0);
                    // Rows with an empty path, or whose file no longer exists, are skipped and
                    // take no index in either list.
                    if (TextUtils.isEmpty(path) || !new File(path).isFile()) continue;
                    paths.add(path);
                    // The DURATION column is in milliseconds, which is how it reaches formatTime
                    // in the adapter.
                    durations.add(c.getLong(1));
                }
            } catch (RuntimeException ignored) {
                // no access to the media store: an empty list
            }
            runOnUiThread(() -> {
                // The worker can finish after the user has left; a closing activity gets no
                // update.
                if (isFinishing()) return;
                mVideos.clear();
                mVideos.addAll(paths);
                mDurations.clear();
                mDurations.addAll(durations);
                mSelected = -1;
                mAdapter.notifyDataSetChanged();
                // tv_video_empty is not null-checked, so the layout must contain it.
                findViewById(R.id.tv_video_empty).setVisibility(mVideos.isEmpty() ? View.VISIBLE : View.GONE);
                updateButtons();
            });
        }).start();
    }

    private void updateButtons() {
        // Both buttons are usable only with a selection and no post in progress; disabled buttons
        // are also drawn at half opacity.
        boolean enabled = mSelected >= 0 && !mBusy;
        mBtnOk.setEnabled(enabled);
        mBtnOk.setAlpha(enabled ? 1f : 0.5f);
        mBtnRight.setEnabled(enabled);
        mBtnRight.setAlpha(enabled ? 1f : 0.5f);
    }

    @OnClick({R.id.btn_left, R.id.btn_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_ok:
                if (mSelected < 0 || mBusy) return;
                // mBusy is set before the asynchronous post, so further taps and selection changes
                // are ignored until finish runs.
                mBusy = true;
                updateButtons();
                TCVideoEditerActivity.postVideo(this, mVideos.get(mSelected), this::finish);
                break;
            default:
                break;
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        private final RequestOptions mOptions = new RequestOptions().centerCrop().placeholder(R.color.image_loading);

        class Holder extends RecyclerView.ViewHolder {
            final ImageView thumb = itemView.findViewById(R.id.iv_video_thumb);
            final ImageView check = itemView.findViewById(R.id.iv_video_check);
            final View mask = itemView.findViewById(R.id.v_video_mask);
            final TextView duration = itemView.findViewById(R.id.tv_video_duration);

            Holder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tc_video, parent, false);
            // Cell height is one third of the grid width, or of the screen width while the grid is
            // still unmeasured, giving square cells; a 1080 px grid gives 360 px cells.
            int size = (parent.getWidth() > 0 ? parent.getWidth() : DisplayUtil.getScreenWidth(parent.getContext())) / 3;
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder h, int position) {
            Glide.with(TCVideoChooseActivity.this).load(new File(mVideos.get(position))).apply(mOptions).into(h.thumb);
            h.duration.setText(TCVideoRecordActivity.formatTime(mDurations.get(position)));
            boolean selected = position == mSelected;
            h.check.setImageResource(selected ? R.drawable.icn_choice_select : R.drawable.icn_choice_unselect);
            h.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            h.itemView.setOnClickListener(v -> {
                // The position is read at click time because the cell may have moved since
                // binding; NO_POSITION during layout changes is ignored.
                int at = h.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION || mBusy) return;
                int old = mSelected;
                // Tapping the selected cell again clears the selection. For example, with 2
                // selected, tapping 5 makes old 2 and mSelected 5, and only cells 2 and 5 are
                // rebound.
                mSelected = at == mSelected ? -1 : at;
                if (old >= 0) notifyItemChanged(old);
                if (mSelected >= 0) notifyItemChanged(mSelected);
                updateButtons();
            });
        }

        @Override
        public int getItemCount() {
            return mVideos.size();
        }
    }
}
