/*
 * A full-screen pager that previews the ResultImage list passed in the "image_list" extra,
 * starting at the "index" page, and lets the user delete the page being shown. initData attaches
 * the page listener, filters the list into mImages and installs ImagePreviewAdapter. The page
 * listener, deleteImage and the title text all share mPosition. The adapter reads mImages
 * directly, so deleteImage installs a new adapter after each removal. The remaining list goes back
 * to the caller as "result" with RESULT_OK on the back arrow, on the hardware back key, or when
 * the last image is deleted.
 */
package multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.model.entity.ResultImage;

import java.util.ArrayList;
import java.util.List;

import photoview.PhotoView;

public class PreviewPhotoViewActivity extends BaseActivity {
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    @BindView(R.id.vp_images)
    ViewPager mVpImages;

    /**
     * Index of the page being shown; the page listener and deleteImage keep it current, and
     * deleteImage uses it as the index to remove.
     */
    private int mPosition;

    /**
     * Backs the pager and is returned as "result"; it holds only the incoming images whose thumb
     * path is non-empty.
     */
    private ArrayList<ResultImage> mImages = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_preview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps mPosition and the "n of total" title matched to swipes; for example, selecting
        // page index 2 of 5 formats 3 and 5 into the title.
        mVpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mTvTitle.setText(String.format(getString(R.string.images_position),
                        (mPosition + 1), mImages.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Intent intent = getIntent();
        List<ResultImage> images = intent.getParcelableArrayListExtra("image_list");

        if (images == null) {
            finish();
            return;
        }

        // The size check runs before filtering, so a list of two entries where only one has a
        // thumb path still opens.
        if (images.size() < 2) {
            finish();
            return;
        }

        for (ResultImage image : images) {
            if (!TextUtils.isEmpty(image.getThumbPath())) {
                mImages.add(image);
            }
        }

        // Falls back to the first page when the caller passes no index.
        mPosition = intent.getIntExtra("index", 0);

        mIvDelete.setVisibility(View.VISIBLE);
        // The adapter must be installed before setCurrentItem, or the pager has no pages to move
        // to.
        mVpImages.setAdapter(new ImagePreviewAdapter());
        mVpImages.setCurrentItem(mPosition);
        mTvTitle.setText(String.format(getString(R.string.images_position),
                mPosition + 1, mImages.size()));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public class ImagePreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false because the view is added to the container below
            // and also returned as the page key.
            View imageLayout = getLayoutInflater().inflate(R.layout.item_image_preview, container, false);

            PhotoView imageView = imageLayout.findViewById(R.id.pv);
            ResultImage path = mImages.get(position);
            Glide.with(PreviewPhotoViewActivity.this).load("file://" + path.getThumbPath()).into(imageView);

            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated view itself, matching what instantiateItem returns.
            return view == object;
        }
    }

    /**
     * Removes the current image, installs a fresh adapter so the pager sees the new count, then
     * steps back one page unless already on the first. With 3 images at index 2, one is removed,
     * the position becomes 1 and the title shows 2 of 2. Once the list is empty it is returned and
     * the screen closes.
     */
    private void deleteImage() {
        mImages.remove(mPosition);
        mVpImages.setAdapter(new ImagePreviewAdapter());
        if(mPosition > 0) {
            mPosition--;
        }
        mVpImages.setCurrentItem(mPosition);
        mTvTitle.setText(String.format(getString(R.string.images_position),
                mPosition + 1, mImages.size()));

        if (mImages.size() == 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("result", mImages);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                deleteImage();
                break;
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("result", mImages);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The hardware back key returns the current list in the same way as the back arrow, rather
     * than closing without a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("result", mImages);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
