/*
 * Binds ShortClipsActivity's back icon and toolbar title to their layout views, and routes
 * back-icon clicks to onViewClicked; unbind clears those fields and the listener.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class ShortClipsActivity_ViewBinding implements Unbinder {
  private ShortClipsActivity target;

  private View ivBackView;

  public ShortClipsActivity_ViewBinding(ShortClipsActivity target) {
    // The one-argument form looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShortClipsActivity_ViewBinding(final ShortClipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortClipsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleToolbar = null;

    // Clearing the listener stops the view from calling back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
