/*
 * Plays one video stream through a MediaPlayer drawn on an inner SurfaceView, with play/pause and
 * orientation buttons on top of it. setVideoURI starts asynchronous preparation. onPrepared marks
 * the player ready, fits the surface to the video's aspect ratio, and starts playback if autoplay
 * is on. The SurfaceHolder callbacks keep the player's display matched to the surface, which may
 * exist before or after the player does. The prepared flag guards every playback call. Leaving the
 * window releases the player, so the next setVideoURI builds a new one.
 */
package com.lanvaria.iplustv953422.iPlusTv.fullScreenVideoView;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvaria.iplustv953422.R;

import java.io.IOException;

/**
 * The live player's layout: a SurfaceView showing its own MediaPlayer, with the shared video
 * controls (video_controls.xml) along the bottom. The play button pauses and resumes, the
 * fullscreen button turns the activity given with setActivity between portrait and landscape.
 */
public class FullscreenVideoLayout extends RelativeLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    /** Null until setVideoURI and again once the view leaves the window. */
    public MediaPlayer mediaPlayer;
    /**
     * Its icon shows the action a tap will take: pause while playing, play otherwise.
     */
    public ImageView imgplay;
    /** The current orientation (Configuration.ORIENTATION_*), kept up to date by the host. */
    public int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    private SurfaceView surfaceView;
    private Activity activity;
    private boolean shouldAutoplay;
    /**
     * False from setVideoURI until onPrepared; start, isPlaying and resize do nothing while it is
     * false.
     */
    private boolean prepared;
    /** The surface once it exists. */
    private SurfaceHolder display;

    public FullscreenVideoLayout(Context context) {
        this(context, null);
    }

    public FullscreenVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Centered, so the empty space left when resize shrinks the surface is split evenly on
        // both sides.
        params.addRule(CENTER_IN_PARENT);
        addView(surfaceView, params);
        surfaceView.getHolder().addCallback(this);
        // Added after the surface view, so the controls come later in the child order and lie
        // above the video.
        LayoutInflater.from(context).inflate(R.layout.video_controls, this, true);
        imgplay = findViewById(R.id.vcv_img_play);
        imgplay.setOnClickListener(this);
        findViewById(R.id.vcv_img_fullscreen).setOnClickListener(this);
        // Only play and fullscreen are offered here.
        findViewById(R.id.vcv_iv_sound).setVisibility(GONE);
        findViewById(R.id.vcv_sound_word).setVisibility(GONE);
        findViewById(R.id.vcv_volume_control).setVisibility(GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShouldAutoplay(boolean shouldAutoplay) {
        this.shouldAutoplay = shouldAutoplay;
    }

    /** Loads the stream; it starts once prepared when autoplay is on. */
    public void setVideoURI(Uri uri) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
        } else {
            // reset returns the player to the idle state so setDataSource can be called again; the
            // prepared listener stays set.
            mediaPlayer.reset();
        }
        prepared = false;
        mediaPlayer.setDataSource(getContext(), uri);
        // The display may still be null if the surface is not ready yet; surfaceCreated attaches
        // it later.
        mediaPlayer.setDisplay(display);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        resize();
        if (shouldAutoplay) {
            start();
        }
    }

    private boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void start() {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
            imgplay.setImageResource(R.drawable.ic_pause);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        // The icon is switched to play even if the player was not playing.
        imgplay.setImageResource(R.drawable.play);
    }

    /** Fits the picture into the layout's current size, keeping the video's aspect ratio. */
    public void resize() {
        if (!prepared || mediaPlayer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // The smaller of the two ratios lets the whole frame fit. Example: a 1600x900 video in an
        // 800x600 layout gives min(0.5, 0.667) = 0.5, so the surface becomes 800x450.
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        params.width = (int) (videoWidth * scale);
        params.height = (int) (videoHeight * scale);
        surfaceView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted, so resize runs after the current layout pass instead of changing layout params
        // in the middle of it.
        post(this::resize);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vcv_img_play) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        } else if (view.getId() == R.id.vcv_img_fullscreen && activity != null) {
            // currentOrientation is not changed here; the host must update it after the rotation,
            // or the next tap requests the same orientation again.
            activity.setRequestedOrientation(currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching the display when the surface goes keeps the player from drawing to a surface
        // that no longer exists.
        display = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After release the field is null, and the next setVideoURI takes the branch that creates
        // a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }
}
