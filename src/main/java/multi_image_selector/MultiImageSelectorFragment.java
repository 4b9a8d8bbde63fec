/*
 * Loads every MediaStore picture on a background thread into a folder map, where the key "" holds
 * them all, and shows the current folder in a grid through ImageAdapter, with a leading camera
 * cell only in the all-pictures view. A tap either reports a single pick, toggles the path in
 * mSelected up to mMax, or starts the camera; each change to mSelected is sent to the host as a
 * copy. The selection and the pending photo file survive recreation through saved state, and the
 * preview screen can return a reduced selection. The host must implement Callback, checked in
 * onAttach.
 */
package multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.utils.BitmapUtil;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.PermissionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the device's pictures (MediaStore), newest first, filtered by folder through the footer's
 * category button. Pictures are picked one at a time (single mode) or toggled up to a maximum;
 * the first cell can take a photo. The host activity implements {@link Callback}.
 */
public class MultiImageSelectorFragment extends Fragment {
    /**
     * The argument keys use the same strings as the activity's extras.
     */
    static final String ARG_MAX = "max_select_count";
    static final String ARG_MODE = "select_count_mode";
    static final String ARG_SHOW_CAMERA = "show_camera";
    static final String ARG_ONLY_TAKE_PHOTO = "only_take_photo";
    static final String ARG_SELECTED = "selected";
    private static final String STATE_TMP_FILE = "tmp_file";
    /**
     * These request codes let onActivityResult tell a camera result from a preview result.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PREVIEW = 101;

    public interface Callback {
        /** Single mode: the picture tapped. */
        void onSingleImageSelected(String path);

        /** Multi mode: the picked pictures changed. */
        void onSelectionChanged(List<String> selected);

        /** A photo was taken into this file. */
        void onCameraShot(File imageFile);

        /** The photo asked for at start (only_take_photo) was not taken. */
        void onCameraCancelled();
    }

    @BindView(R.id.category_btn)
    TextView mCategoryText;
    @BindView(R.id.preview)
    Button mPreviewBtn;
    @BindView(R.id.footer)
    View mPopupAnchorView;
    @BindView(R.id.grid)
    GridView mGridView;

    private Unbinder mUnbinder;
    private Callback mCallback;
    private int mMax;
    private boolean mMulti;
    private boolean mShowCamera;
    private boolean mOnlyTakePhoto;
    private File mTmpFile;
    /**
     * Picked paths in the order they were picked.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    /** Folder path → its pictures; the key "" holds every picture. */
    private final Map<String, List<String>> mFolders = new LinkedHashMap<>();
    /**
     * A copy of the current folder's list; grid positions index into it after the camera-cell
     * shift.
     */
    private final List<String> mShown = new ArrayList<>();
    /**
     * "" means the all-pictures view.
     */
    private String mFolder = "";
    private ListPopupWindow mFolderPopup;
    private ImageAdapter mAdapter;

    public static MultiImageSelectorFragment newInstance(int max, boolean multi, boolean showCamera,
                                                         boolean onlyTakePhoto, ArrayList<String> selected) {
        Bundle args = new Bundle();
        args.putInt(ARG_MAX, max);
        args.putInt(ARG_MODE, multi ? 1 : 0);
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_ONLY_TAKE_PHOTO, onlyTakePhoto);
        args.putStringArrayList(ARG_SELECTED, selected);
        MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Callback)) throw new IllegalStateException("The host must implement MultiImageSelectorFragment.Callback");
        mCallback = (Callback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to the same defaults the activity uses.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mMax = Math.max(1, args.getInt(ARG_MAX, 9));
        mMulti = args.getInt(ARG_MODE, 1) == 1;
        mShowCamera = args.getBoolean(ARG_SHOW_CAMERA, true);
        mOnlyTakePhoto = args.getBoolean(ARG_ONLY_TAKE_PHOTO, false);
        // Saved state wins over the arguments, so toggles made before recreation are kept.
        ArrayList<String> selected = savedInstanceState != null ? savedInstanceState.getStringArrayList(ARG_SELECTED)
                : args.getStringArrayList(ARG_SELECTED);
        if (selected != null) mSelected.addAll(selected);
        // Restoring the file lets a camera result that arrives after recreation still find the
        // photo.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_TMP_FILE) != null) {
            mTmpFile = new File(savedInstanceState.getString(STATE_TMP_FILE));
        }
        // The camera starts on first creation only; after recreation a second capture would be
        // launched for the same request.
        if (savedInstanceState == null && mOnlyTakePhoto) takePhoto();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ImageAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, v, position, id) -> onItemClick(position));
        mCategoryText.setText(R.string.screens_all_images);
        mCategoryText.setOnClickListener(v -> showFolders());
        mPreviewBtn.setOnClickListener(v -> preview());
        // Preview is used only in multi mode.
        mPreviewBtn.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        updatePreviewButton();
        // In photo-only mode the grid stays invisible and no pictures are loaded.
        if (mOnlyTakePhoto) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // API 33 and later read pictures through READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Pictures load whether or not the permission is granted; without access the query path
        // leaves an empty grid.
        if (declares(permission)) {
            PermissionUtil.request(getActivity(), granted -> {
                if (!granted) AppManager.postToast(getString(R.string.permission_denied));
                loadImages();
            }, permission);
        } else {
            loadImages();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(ARG_SELECTED, mSelected);
        // Set only while a capture is pending, so the result can be matched to its file.
        if (mTmpFile != null) outState.putString(STATE_TMP_FILE, mTmpFile.getAbsolutePath());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound views, which is how the loader and
        // updatePreviewButton see, through a null field, that the view is gone.
        if (mFolderPopup != null && mFolderPopup.isShowing()) mFolderPopup.dismiss();
        if (mUnbinder != null) mUnbinder.unbind();
        mUnbinder = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks check for null, so none reach a detached host.
        mCallback = null;
    }

    /**
     * Checks the app's own manifest permission list; returns false without a context or when the
     * package lookup fails.
     */
    private boolean declares(String permission) {
        Context context = getContext();
        if (context == null) return false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Reads the pictures off the main thread, grouped by folder, then shows the current folder. */
    private void loadImages() {
        Context context = getContext();
        if (context == null) return;
        // The application context is used on the thread so the query does not hold the activity.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Map<String, List<String>> folders = new LinkedHashMap<>();
            List<String> all = new ArrayList<>();
            // Putting "" in first makes the all-pictures entry lead the folder popup; other
            // folders follow in the order their newest picture appears.
            folders.put("", all);
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    String path = c.getString(0);
                    // Skips rows whose path is empty or no longer a regular file.
                    if (TextUtils.isEmpty(path) || !new File(path).isFile()) continue;
                    all.add(path);
                    String dir = new File(path).getParent();
                    List<String> list = folders.get(dir);
                    if (list == null) folders.put(dir, list = new ArrayList<>());
                    list.add(path);
                }
            } catch (RuntimeException ignored) {
                // no access to the media store: an empty grid
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                // Runs on the main thread; if the view was destroyed meanwhile the result is
                // dropped. The current folder is kept if it still exists, otherwise the view falls
                // back to all pictures.
                if (mGridView == null) return;
                mFolders.clear();
                mFolders.putAll(folders);
                showFolder(mFolders.containsKey(mFolder) ? mFolder : "");
            });
        }).start();
    }

    private void showFolder(String folder) {
        mFolder = folder;
        mShown.clear();
        List<String> images = mFolders.get(folder);
        if (images != null) mShown.addAll(images);
        mCategoryText.setText(folder.isEmpty() ? getString(R.string.screens_all_images) : new File(folder).getName());
        mAdapter.notifyDataSetChanged();
        // Each folder change scrolls back to the top.
        mGridView.setSelection(0);
    }

    private boolean cameraCell() {
        // The camera cell appears only when enabled and only in the all-pictures view.
        return mShowCamera && mFolder.isEmpty();
    }

    private void onItemClick(int position) {
        if (cameraCell()) {
            if (position == 0) {
                // In multi mode a photo would be one more pick, so it is refused once the limit is
                // reached.
                if (mMulti && mSelected.size() >= mMax) {
                    AppManager.postToast(getString(R.string.screens_max_select, mMax));
                } else {
                    takePhoto();
                }
                return;
            }
            // Moves past the camera cell, e.g. grid position 3 is mShown index 2.
            position--;
        }
        String path = mShown.get(position);
        if (!mMulti) {
            if (mCallback != null) mCallback.onSingleImageSelected(path);
            return;
        }
        // Removing a pick is always allowed; adding one is refused at the limit.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMax) {
            AppManager.postToast(getString(R.string.screens_max_select, mMax));
            return;
        } else {
            mSelected.add(path);
        }
        mAdapter.notifyDataSetChanged();
        selectionChanged();
    }

    private void selectionChanged() {
        updatePreviewButton();
        // The host gets its own copy of the list.
        if (mCallback != null) mCallback.onSelectionChanged(new ArrayList<>(mSelected));
    }

    private void updatePreviewButton() {
        if (mPreviewBtn == null) return;
        // PreviewPhotoViewActivity shows two or more pictures only
        mPreviewBtn.setEnabled(mSelected.size() > 1);
        mPreviewBtn.setAlpha(mSelected.size() > 1 ? 1f : 0.5f);
        // Shows the count in the text whenever something is picked.
        mPreviewBtn.setText(mSelected.isEmpty() ? getString(R.string.preview)
                : getString(R.string.screens_preview_num, mSelected.size()));
    }

    private void preview() {
        ArrayList<ResultImage> images = new ArrayList<>();
        // Each path is sent as both the real and the thumbnail path, starting at index 0.
        for (String path : mSelected) images.add(new ResultImage(path, path));
        Intent intent = new Intent(getContext(), PreviewPhotoViewActivity.class);
        intent.putParcelableArrayListExtra("image_list", images);
        intent.putExtra("index", 0);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void showFolders() {
        if (mFolders.isEmpty() || getContext() == null) return;
        // A snapshot of the keys so popup positions keep matching folders while it is open.
        List<String> keys = new ArrayList<>(mFolders.keySet());
        mFolderPopup = new ListPopupWindow(getContext());
        mFolderPopup.setAnchorView(mPopupAnchorView);
        mFolderPopup.setWidth(ListPopupWindow.MATCH_PARENT);
        int rows = DisplayUtil.dip2px(getContext(), 72) * keys.size();
        // Each folder row is counted as 72dp, and the popup is capped at three fifths of the
        // screen height.
        mFolderPopup.setHeight(Math.min(rows, DisplayUtil.getScreenHeight(getContext()) * 3 / 5));
        mFolderPopup.setModal(true);
        mFolderPopup.setAdapter(new FolderAdapter(keys));
        mFolderPopup.setOnItemClickListener((parent, view, position, id) -> {
            mFolderPopup.dismiss();
            showFolder(keys.get(position));
        });
        mFolderPopup.show();
    }

    private void takePhoto() {
        Activity activity = getActivity();
        if (activity == null) return;
        // The camera permission is asked only when the manifest declares it; a refusal in
        // photo-only mode ends the host through onCameraCancelled.
        if (declares(Manifest.permission.CAMERA)) {
            PermissionUtil.requestCamera(activity, granted -> {
                if (granted) startCamera();
                else {
                    AppManager.postToast(getString(R.string.permission_denied));
                    if (mOnlyTakePhoto && mCallback != null) mCallback.onCameraCancelled();
                }
            });
        } else {
            startCamera();
        }
    }

    private void startCamera() {
        Context context = getContext();
        if (context == null) return;
        try {
            // The temp file is created before the capture intent; on any failure, including no
            // camera app (thrown as IOException to share this path), it is deleted and cleared.
            mTmpFile = FileUtil.createTmpFile(context);
            Intent intent = BitmapUtil.buildImageCaptureIntent(context, mTmpFile);
            if (intent.resolveActivity(context.getPackageManager()) == null) throw new IOException("no camera app");
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException | RuntimeException e) {
            if (mTmpFile != null) mTmpFile.delete();
            mTmpFile = null;
            AppManager.postToast(getString(R.string.screens_take_photo_failed));
            if (mOnlyTakePhoto && mCallback != null) mCallback.onCameraCancelled();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // mTmpFile is cleared first so a later result cannot reuse it; an empty file counts as
            // no photo and is deleted.
            File file = mTmpFile;
            mTmpFile = null;
            if (resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
                if (mCallback != null) mCallback.onCameraShot(file);
            } else {
                if (file != null) file.delete();
                if (mOnlyTakePhoto && mCallback != null) mCallback.onCameraCancelled();
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            // The preview returns the pictures kept under "result"; their real paths replace the
            // whole selection.
            ArrayList<ResultImage> kept = data.getParcelableArrayListExtra("result");
            if (kept == null) return;
            mSelected.clear();
            for (ResultImage image : kept) mSelected.add(image.getRealPath());
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            selectionChanged();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * The same colour is shown while loading and on failure.
         */
        private final RequestOptions mOptions = new RequestOptions().centerCrop()
                .placeholder(R.color.image_loading).error(R.color.image_loading);

        @Override
        public int getCount() {
            // One extra cell for the camera when it is shown.
            return mShown.size() + (cameraCell() ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With a camera cell, position 0 becomes -1 and returns null, which getView treats as
            // the camera cell.
            if (cameraCell()) position--;
            return position < 0 ? null : mShown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_image, parent, false);
            }
            // Cells are square at the grid's column width; before layout that width can be 0, so a
            // third of the screen width is used instead.
            int size = mGridView.getColumnWidth();
            if (size <= 0) size = DisplayUtil.getScreenWidth(parent.getContext()) / 3;
            // Set on every bind, so recycled views also take the current size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            String path = getItem(position);
            ImageView image = convertView.findViewById(R.id.iv_mis_image);
            ImageView check = convertView.findViewById(R.id.iv_mis_check);
            View mask = convertView.findViewById(R.id.v_mis_mask);
            convertView.findViewById(R.id.tv_mis_camera).setVisibility(path == null ? View.VISIBLE : View.GONE);
            if (path == null) {
                // Clears any picture Glide had loaded into this recycled view.
                Glide.with(MultiImageSelectorFragment.this).clear(image);
                check.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                return convertView;
            }
            Glide.with(MultiImageSelectorFragment.this).load(new File(path)).apply(mOptions.override(size, size)).into(image);
            boolean selected = mSelected.contains(path);
            // The check mark shows only in multi mode; the mask marks picked cells.
            check.setVisibility(mMulti ? View.VISIBLE : View.GONE);
            check.setImageResource(selected ? R.drawable.icn_choice_select : R.drawable.icn_choice_unselect);
            mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    private class FolderAdapter extends BaseAdapter {
        private final List<String> mKeys;

        FolderAdapter(List<String> keys) {
            mKeys = keys;
        }

        @Override
        public int getCount() {
            return mKeys.size();
        }

        @Override
        public String getItem(int position) {
            return mKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_image_folder, parent, false);
            }
            String key = getItem(position);
            List<String> images = mFolders.get(key);
            // A folder missing from the map counts as empty; the cover is its first, newest
            // picture.
            int count = images == null ? 0 : images.size();
            ((TextView) convertView.findViewById(R.id.tv_mis_folder_name))
                    .setText(key.isEmpty() ? getString(R.string.screens_all_images) : new File(key).getName());
            ((TextView) convertView.findViewById(R.id.tv_mis_folder_count)).setText(getString(R.string.screens_folder_count, count));
            ImageView cover = convertView.findViewById(R.id.iv_mis_folder_cover);
            if (count > 0) Glide.with(MultiImageSelectorFragment.this).load(new File(images.get(0))).apply(new RequestOptions().centerCrop()).into(cover);
            else Glide.with(MultiImageSelectorFragment.this).clear(cover);
            // Marks the folder currently shown.
            convertView.findViewById(R.id.iv_mis_folder_check).setVisibility(key.equals(mFolder) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
