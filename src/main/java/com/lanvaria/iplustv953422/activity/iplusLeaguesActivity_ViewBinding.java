/*
 * Connects iplusLeaguesActivity's @BindView fields and its @OnClick handler to views found under a
 * source view, and undoes that on unbind. The one-argument constructor uses the window's decor
 * view as the source, so it must run after the layout is set. unbind nulls every bound field and
 * detaches the click listener, and a second call throws.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class iplusLeaguesActivity_ViewBinding implements Unbinder {
  private iplusLeaguesActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  public iplusLeaguesActivity_ViewBinding(iplusLeaguesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public iplusLeaguesActivity_ViewBinding(final iplusLeaguesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description text, if the
    // view is missing or of another type.
    target.ivNaviBtn = Utils.findRequiredViewAsType(source, R.id.iv_navi_btn, "field 'ivNaviBtn'", ImageView.class);
    // The same view backs both the field and the click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.btnVideos = Utils.findRequiredViewAsType(source, R.id.btn_videos, "field 'btnVideos'", Button.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", Button.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rvLeagues = Utils.findRequiredViewAsType(source, R.id.rv_leagues, "field 'rvLeagues'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    iplusLeaguesActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNaviBtn = null;
    target.ivBack = null;
    target.tvTitleToolbar = null;
    target.btnVideos = null;
    target.btnLive = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.rvLeagues = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
