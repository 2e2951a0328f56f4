/*
 * Connects WebViewTestActivity to its layout. The constructor looks up the EditText and the open
 * button in the given root view and routes button clicks, debounced, to onViewClicked; unbind
 * reverses this. The one-argument constructor uses the window's decor view as the root.
 */
package com.eldevan.smarthomelearn.module.base;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class WebViewTestActivity_ViewBinding implements Unbinder {
  private WebViewTestActivity target;

  private View view7f090582;

  public WebViewTestActivity_ViewBinding(WebViewTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTestActivity_ViewBinding(final WebViewTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups fail at bind time if the id is absent from the layout, naming the field
    // or method in the message.
    target.urlE = Utils.findRequiredViewAsType(source, R.id.urlE, "field 'urlE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.openBtn, "method 'onViewClicked'");
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewTestActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlE = null;

    view7f090582.setOnClickListener(null);
    view7f090582 = null;
  }
}
