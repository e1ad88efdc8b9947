/*
 * Binds DailyQuizAcitivity's score card view and its click handler with ButterKnife, and clears
 * them again in unbind. The constructor looks up the view in the given source, stores it in the
 * target and in a local field, and routes debounced clicks to target.onViewClicked. unbind nulls
 * the target's field and removes the listener, and it can be called only once.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

public class DailyQuizAcitivity_ViewBinding implements Unbinder {
  private DailyQuizAcitivity target;

  private View cvAapKaScoreView;

  @UiThread
  public DailyQuizAcitivity_ViewBinding(DailyQuizAcitivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyQuizAcitivity_ViewBinding(final DailyQuizAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.cv_aap_ka_score, "field 'cvAapKaScore' and method 'onViewClicked'");
    target.cvAapKaScore = Utils.castView(view, R.id.cv_aap_ka_score, "field 'cvAapKaScore'", CardView.class);
    cvAapKaScoreView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked does not fire twice
    // for a double tap.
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
    DailyQuizAcitivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAapKaScore = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    cvAapKaScoreView.setOnClickListener(null);
    cvAapKaScoreView = null;
  }
}
