/*
 * Binds the fragment's search bar after the base list bindings. unbind clears it, refusing a
 * second unbind, before clearing the base bindings.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment_ViewBinding;
import com.cydebex.forum.widget.AtSearch;

public class PersonListNewFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private PersonListNewFragment target;

  @UiThread
  public PersonListNewFragment_ViewBinding(PersonListNewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or its type does not match.
    target.asSearch = Utils.findRequiredViewAsType(source, R.id.as_search, "field 'asSearch'", AtSearch.class);
  }

  @Override
  public void unbind() {
    PersonListNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asSearch = null;

    super.unbind();
  }
}
