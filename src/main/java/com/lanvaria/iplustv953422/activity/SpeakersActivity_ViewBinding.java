/*
 * Binds SpeakersActivity's back button and toolbar title and later undoes that. The constructor
 * looks views up by id under the window's decor view, or a given root, assigns the activity's
 * fields and attaches a debouncing click listener that calls onViewClicked. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class SpeakersActivity_ViewBinding implements Unbinder {
  private SpeakersActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0900dc;

  @UiThread
  public SpeakersActivity_ViewBinding(SpeakersActivity target) {
    // Without an explicit root, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakersActivity_ViewBinding(final SpeakersActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakersActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleToolbar = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
