package com.lanvaria.iplustv953422.admin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

/**
 * Connects the score card in the activity's layout to the activity's onViewClicked. The
 * one-argument constructor binds against the decor view, and a second unbind throws.
 */
public class PagerDailyQuizActivity_ViewBinding implements Unbinder {
  private PagerDailyQuizActivity target;

  /**
   * Stored so that unbind can remove the listener from this same view and drop the reference.
   */
  private View cvAapKaScore;

  @UiThread
  public PagerDailyQuizActivity_ViewBinding(PagerDailyQuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerDailyQuizActivity_ViewBinding(final PagerDailyQuizActivity target, View source) {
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
    // A repeated unbind is caught here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cvAapKaScore.setOnClickListener(null);
    cvAapKaScore = null;
  }
}
