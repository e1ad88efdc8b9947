package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

/**
 * Butter Knife binding for HomeActivity: binds rl_app_update and routes clicks on iv_share_app to
 * onViewClicked. HomeActivity's init() later sets its own listener on iv_share_app, which replaces
 * this one.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View ivShareAppView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.rlAppUpdate = Utils.findRequiredViewAsType(source, R.id.rl_app_update, "field 'rlAppUpdate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_app, "method 'onViewClicked'");
    ivShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAppUpdate = null;

    ivShareAppView.setOnClickListener(null);
    ivShareAppView = null;
  }
}
