/*
 * Links the activity's score card view to its onViewClicked handler and removes that link on
 * unbind. The one-argument constructor looks the card up from the window's decor view, so the
 * content view must already be set.
 */
package com.lanvaria.iplustv953422.admin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class NewDailyQuizActivity_ViewBinding implements Unbinder {
  private NewDailyQuizActivity target;

  /**
   * Held so unbind can clear the listener on exactly the view that received it.
   */
  private View cvAapKaScore;

  @UiThread
  public NewDailyQuizActivity_ViewBinding(NewDailyQuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDailyQuizActivity_ViewBinding(final NewDailyQuizActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_aap_ka_score, "method 'onViewClicked'");
    cvAapKaScore = view;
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
    // Because target is nulled on the first unbind, a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cvAapKaScore.setOnClickListener(null);
    cvAapKaScore = null;
  }
}
