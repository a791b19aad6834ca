/*
 * Finds the view with id MyGrid in the given root, casts it to GridRelativeLayout and stores it in
 * TableFragment's myGridView. unbind nulls that field and throws if it is called a second time.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.GridRelativeLayout;

public class TableFragment_ViewBinding implements Unbinder {
  private TableFragment target;

  public TableFragment_ViewBinding(TableFragment target, View source) {
    this.target = target;

    target.myGridView = Utils.findRequiredViewAsType(source, R.id.MyGrid, "field 'myGridView'", GridRelativeLayout.class);
  }

  @Override
  public void unbind() {
    TableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;
  }
}
