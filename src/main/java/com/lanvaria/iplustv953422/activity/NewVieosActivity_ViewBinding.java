/*
 * Connects NewVieosActivity's back arrow and title view to its fields and click handler, and
 * undoes this on unbind. The constructor looks up iv_back and tv_title_toolbar in the source view,
 * throws if either is missing, and stores them on the target. Back-arrow clicks go through a
 * debouncing listener to onViewClicked.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class NewVieosActivity_ViewBinding implements Unbinder {
  private NewVieosActivity target;

  private View ivBackView;

  public NewVieosActivity_ViewBinding(NewVieosActivity target) {
    // The one-argument form looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewVieosActivity_ViewBinding(final NewVieosActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    NewVieosActivity target = this.target;
    // unbind works only once: target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleToolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
