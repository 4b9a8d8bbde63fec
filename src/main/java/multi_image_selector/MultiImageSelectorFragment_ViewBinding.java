/*
 * ButterKnife binding for the image-selector fragment: the constructor finds four views by id
 * under the source view and stores them in the fragment's fields, and unbind clears them again.
 */
package multi_image_selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class MultiImageSelectorFragment_ViewBinding implements Unbinder {
  private MultiImageSelectorFragment target;

  @UiThread
  public MultiImageSelectorFragment_ViewBinding(MultiImageSelectorFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // string names the field in that error.
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.category_btn, "field 'mCategoryText'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewBtn'", Button.class);
    target.mPopupAnchorView = Utils.findRequiredView(source, R.id.footer, "field 'mPopupAnchorView'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiImageSelectorFragment target = this.target;
    // Because target is nulled first, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryText = null;
    target.mPreviewBtn = null;
    target.mPopupAnchorView = null;
    target.mGridView = null;
  }
}
