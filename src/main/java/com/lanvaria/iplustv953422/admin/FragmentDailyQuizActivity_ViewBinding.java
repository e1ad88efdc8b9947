/*
 * Connects the activity's score card to its onViewClicked handler and later undoes that link. The
 * one-argument constructor searches the window's decor view, so the layout must already be set,
 * and unbind may run only once.
 */
package com.lanvaria.iplustv953422.admin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class FragmentDailyQuizActivity_ViewBinding implements Unbinder {
  private FragmentDailyQuizActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View cvAapKaScore;

  @UiThread
  public FragmentDailyQuizActivity_ViewBinding(FragmentDailyQuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentDailyQuizActivity_ViewBinding(final FragmentDailyQuizActivity target,
      View source) {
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
    // target is nulled on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cvAapKaScore.setOnClickListener(null);
    cvAapKaScore = null;
  }
}
