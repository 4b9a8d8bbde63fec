/*
 * Connects PreviewPhotoViewActivity's annotated fields and its onClick handler to views in the
 * layout. It looks up the title, the delete icon and the pager under a source view, and gives the
 * delete and back icons click listeners that call onClick. The lookups are required, so binding
 * must happen after the content view is set. unbind removes the listeners and nulls the fields,
 * and can run only once.
 */
package multi_image_selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

public class PreviewPhotoViewActivity_ViewBinding implements Unbinder {
  private PreviewPhotoViewActivity target;

  /**
   * The delete icon, kept so unbind can remove its click listener.
   */
  private View view2131296591;

  /**
   * The back icon, which has no field on the activity; it is kept only so unbind can remove its
   * listener.
   */
  private View view2131296570;

  @UiThread
  public PreviewPhotoViewActivity_ViewBinding(PreviewPhotoViewActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPhotoViewActivity_ViewBinding(final PreviewPhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.cydebex.forum.R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, com.cydebex.forum.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view2131296591 = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap deletes one
    // image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpImages = Utils.findRequiredViewAsType(source, com.cydebex.forum.R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    view = Utils.findRequiredView(source, com.cydebex.forum.R.id.iv_back, "method 'onClick'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhotoViewActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mVpImages = null;

    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
