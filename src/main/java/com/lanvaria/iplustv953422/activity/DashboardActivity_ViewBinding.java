/*
 * Binds the dashboard activity's views to its fields and routes their clicks to its handlers. The
 * constructor looks up each view by id, stores it on the target and attaches one shared debouncing
 * listener to the nine rl_ tiles, the nine iv_ icons and the cancel and schedule buttons. The
 * schedule row gets its own listener, which calls the no-argument onViewClicked(). Each of these
 * twenty-one clickable views is also kept in a private field so unbind() can take its listener
 * off. unbind() clears every target field and every kept view, so one binding lives exactly from
 * construction to its single unbind.
 */
package com.lanvaria.iplustv953422.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.iplustv953422.R;

/**
 * Wires the dashboard's schedule strip and tiles: the bound views, the tiles' and schedule buttons'
 * clicks to onViewClicked(View), and the schedule row's to onViewClicked(). It must not be used
 * after unbind().
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null in unbind(), and that null is how a
   * second unbind is detected.
   */
  private DashboardActivity target;

  /**
   * Each of these fields holds a clickable view only so unbind() can clear its listener. The
   * activity's own field for the same view is nulled separately.
   */
  private View viewRlImages;
  private View viewRlShortClips;
  private View viewRlPrograms;
  private View viewRlSpeakers;
  private View viewRlQuiz;
  private View viewRlHelpLine;
  private View viewRlSocialMedia;
  private View viewRlSupportUs;
  private View viewRlNewVideos;
  private View viewIvSupportUs;
  private View viewIvShortClips;
  private View viewIvQuiz;
  private View viewIvSocialMedia;
  private View viewIvSpeakers;
  private View viewIvIslamicHelpline;
  private View viewIvPrograms;
  private View viewIvImages;
  private View viewIvNewVideos;
  private View viewLlSchedule;
  private View viewBtnCancel;
  private View viewBtnSchedule;

  /**
   * Convenience constructor that binds against the whole activity window rather than a given root
   * view.
   */
  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Resolves views from the window decor view, so setContentView has to run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    // Stored before any lookup, so that unbind() can later reach the same activity through this
    // field.
    this.target = target;

    View view;
    // One listener for every view whose click goes to onViewClicked(View). The debouncing
    // listener drops clicks that come in too fast after the previous one.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // findRequiredView throws when the layout lacks one of these ids.
    target.rVTime = Utils.findRequiredViewAsType(source, R.id.rV_time, "field 'rVTime'", RecyclerView.class);
    // This block binds views that get no listener here: the time list, the schedule container and
    // its scroll view, the now-showing and speaker texts, and the drawing competition tile.
    target.llScheduleShow = Utils.findRequiredViewAsType(source, R.id.ll_schedule_show, "field 'llScheduleShow'", LinearLayout.class);
    target.svSchdule = Utils.findRequiredViewAsType(source, R.id.sv_schdule, "field 'svSchdule'", ScrollView.class);
    target.tvNowShowing = Utils.findRequiredViewAsType(source, R.id.tv_now_showing, "field 'tvNowShowing'", TextView.class);
    target.tvSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tvSpeakerName'", TextView.class);
    target.rlDrawingCompetition = Utils.findRequiredViewAsType(source, R.id.rl_drawing_competition, "field 'rlDrawingCompetition'", RelativeLayout.class);
    // For a clickable view, lookup and cast are split. findRequiredView returns the plain View
    // that gets the listener and is kept for unbind. castView then checks the view's type before
    // it is stored on the target, and throws if the layout gives a different type.
    view = Utils.findRequiredView(source, R.id.rl_images, "field 'rlImages' and method 'onViewClicked'");
    target.rlImages = Utils.castView(view, R.id.rl_images, "field 'rlImages'", RelativeLayout.class);
    viewRlImages = view;
    // Every tile shares the single listener built above, so onViewClicked(View) receives the
    // tapped view itself and is the one place that tells the tiles apart.
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_short_clips, "field 'rlShortClips' and method 'onViewClicked'");
    target.rlShortClips = Utils.castView(view, R.id.rl_short_clips, "field 'rlShortClips'", RelativeLayout.class);
    viewRlShortClips = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_programs, "field 'rlPrograms' and method 'onViewClicked'");
    target.rlPrograms = Utils.castView(view, R.id.rl_programs, "field 'rlPrograms'", RelativeLayout.class);
    viewRlPrograms = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_speakers, "field 'rlSpeakers' and method 'onViewClicked'");
    target.rlSpeakers = Utils.castView(view, R.id.rl_speakers, "field 'rlSpeakers'", RelativeLayout.class);
    viewRlSpeakers = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_quiz, "field 'rlQuiz' and method 'onViewClicked'");
    target.rlQuiz = Utils.castView(view, R.id.rl_quiz, "field 'rlQuiz'", RelativeLayout.class);
    viewRlQuiz = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_help_line, "field 'rlHelpLine' and method 'onViewClicked'");
    target.rlHelpLine = Utils.castView(view, R.id.rl_help_line, "field 'rlHelpLine'", RelativeLayout.class);
    viewRlHelpLine = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_social_media, "field 'rlSocialMedia' and method 'onViewClicked'");
    target.rlSocialMedia = Utils.castView(view, R.id.rl_social_media, "field 'rlSocialMedia'", RelativeLayout.class);
    viewRlSocialMedia = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_support_us, "field 'rlSupportUs' and method 'onViewClicked'");
    target.rlSupportUs = Utils.castView(view, R.id.rl_support_us, "field 'rlSupportUs'", RelativeLayout.class);
    viewRlSupportUs = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.rl_new_videos, "field 'rlNewVideos' and method 'onViewClicked'");
    target.rlNewVideos = Utils.castView(view, R.id.rl_new_videos, "field 'rlNewVideos'", RelativeLayout.class);
    viewRlNewVideos = view;
    view.setOnClickListener(onViewClicked);
    // The icons go to the same handler as the tiles, but the view passed in is the icon itself,
    // not the tile it sits in, so the handler sees a different id for each.
    view = Utils.findRequiredView(source, R.id.iv_support_us, "field 'ivSupportUs' and method 'onViewClicked'");
    target.ivSupportUs = Utils.castView(view, R.id.iv_support_us, "field 'ivSupportUs'", ImageView.class);
    viewIvSupportUs = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_short_clips, "field 'ivShortClips' and method 'onViewClicked'");
    target.ivShortClips = Utils.castView(view, R.id.iv_short_clips, "field 'ivShortClips'", ImageView.class);
    viewIvShortClips = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_quiz, "field 'ivQuiz' and method 'onViewClicked'");
    target.ivQuiz = Utils.castView(view, R.id.iv_quiz, "field 'ivQuiz'", ImageView.class);
    viewIvQuiz = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_social_media, "field 'ivSocialMedia' and method 'onViewClicked'");
    target.ivSocialMedia = Utils.castView(view, R.id.iv_social_media, "field 'ivSocialMedia'", ImageView.class);
    viewIvSocialMedia = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_speakers, "field 'ivSpeakers' and method 'onViewClicked'");
    target.ivSpeakers = Utils.castView(view, R.id.iv_speakers, "field 'ivSpeakers'", ImageView.class);
    viewIvSpeakers = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_islamic_helpline, "field 'ivIslamicHelpline' and method 'onViewClicked'");
    target.ivIslamicHelpline = Utils.castView(view, R.id.iv_islamic_helpline, "field 'ivIslamicHelpline'", ImageView.class);
    viewIvIslamicHelpline = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_programs, "field 'ivPrograms' and method 'onViewClicked'");
    target.ivPrograms = Utils.castView(view, R.id.iv_programs, "field 'ivPrograms'", ImageView.class);
    viewIvPrograms = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_images, "field 'ivImages' and method 'onViewClicked'");
    target.ivImages = Utils.castView(view, R.id.iv_images, "field 'ivImages'", ImageView.class);
    viewIvImages = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.iv_new_videos, "field 'ivNewVideos' and method 'onViewClicked'");
    target.ivNewVideos = Utils.castView(view, R.id.iv_new_videos, "field 'ivNewVideos'", ImageView.class);
    viewIvNewVideos = view;
    view.setOnClickListener(onViewClicked);
    // ivScheduleUpDown is bound without a listener. Taps meant for the schedule strip arrive
    // through llSchedule just below.
    target.ivScheduleUpDown = Utils.findRequiredViewAsType(source, R.id.iv_schedule_up_down, "field 'ivScheduleUpDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_schedule, "field 'llSchedule' and method 'onViewClicked'");
    target.llSchedule = Utils.castView(view, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    viewLlSchedule = view;
    // The schedule row uses a separate listener because it calls the no-argument onViewClicked()
    // overload, not the one taking a View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Cancel and schedule go back to the shared listener, so they reach onViewClicked(View) like
    // the tiles.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.btn_schedule, "field 'btnSchedule' and method 'onViewClicked'");
    target.btnSchedule = Utils.castView(view, R.id.btn_schedule, "field 'btnSchedule'", TextView.class);
    viewBtnSchedule = view;
    view.setOnClickListener(onViewClicked);
    // rlAppUpdate is the last view bound and gets no listener here.
    target.rlAppUpdate = Utils.findRequiredViewAsType(source, R.id.rl_app_update, "field 'rlAppUpdate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the rest of the method can still
    // clear the activity's fields.
    DashboardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity. Any activity code that reads these
    // views after unbind sees null.
    target.rVTime = null;
    target.llScheduleShow = null;
    target.svSchdule = null;
    target.tvNowShowing = null;
    target.tvSpeakerName = null;
    target.rlDrawingCompetition = null;
    target.rlImages = null;
    target.rlShortClips = null;
    target.rlPrograms = null;
    target.rlSpeakers = null;
    target.rlQuiz = null;
    target.rlHelpLine = null;
    target.rlSocialMedia = null;
    target.rlSupportUs = null;
    target.rlNewVideos = null;
    target.ivSupportUs = null;
    target.ivShortClips = null;
    target.ivQuiz = null;
    target.ivSocialMedia = null;
    target.ivSpeakers = null;
    target.ivIslamicHelpline = null;
    target.ivPrograms = null;
    target.ivImages = null;
    target.ivNewVideos = null;
    target.ivScheduleUpDown = null;
    target.llSchedule = null;
    target.btnCancel = null;
    target.btnSchedule = null;
    target.rlAppUpdate = null;

    // Detaches the listeners so the views no longer hold the activity.
    viewRlImages.setOnClickListener(null);
    // Each kept view reference is dropped right after its listener is removed. Because of the
    // target check above, this block can run only once.
    viewRlImages = null;
    viewRlShortClips.setOnClickListener(null);
    viewRlShortClips = null;
    viewRlPrograms.setOnClickListener(null);
    viewRlPrograms = null;
    viewRlSpeakers.setOnClickListener(null);
    viewRlSpeakers = null;
    viewRlQuiz.setOnClickListener(null);
    viewRlQuiz = null;
    viewRlHelpLine.setOnClickListener(null);
    viewRlHelpLine = null;
    viewRlSocialMedia.setOnClickListener(null);
    viewRlSocialMedia = null;
    viewRlSupportUs.setOnClickListener(null);
    viewRlSupportUs = null;
    viewRlNewVideos.setOnClickListener(null);
    viewRlNewVideos = null;
    viewIvSupportUs.setOnClickListener(null);
    viewIvSupportUs = null;
    viewIvShortClips.setOnClickListener(null);
    viewIvShortClips = null;
    viewIvQuiz.setOnClickListener(null);
    viewIvQuiz = null;
    viewIvSocialMedia.setOnClickListener(null);
    viewIvSocialMedia = null;
    viewIvSpeakers.setOnClickListener(null);
    viewIvSpeakers = null;
    viewIvIslamicHelpline.setOnClickListener(null);
    viewIvIslamicHelpline = null;
    viewIvPrograms.setOnClickListener(null);
    viewIvPrograms = null;
    viewIvImages.setOnClickListener(null);
    viewIvImages = null;
    viewIvNewVideos.setOnClickListener(null);
    viewIvNewVideos = null;
    viewLlSchedule.setOnClickListener(null);
    viewLlSchedule = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
  }
}
