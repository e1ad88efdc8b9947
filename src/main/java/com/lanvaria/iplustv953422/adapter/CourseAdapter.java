/*
 * Fills RowListAdapter's three hooks for courses: the complete_lecture_item layout, the title as
 * filter text, and a bind that sets the title and thumbnail and wires the image tap and the share
 * icon. A tap turns the shown courses into YoutubeModel entries, so the player's list matches what
 * the user sees.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.Course;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.youtube.YoutubePlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The course videos (CourseFragment), in the clip rows of ShortClipAdapter: title and thumbnail; a
 * tap plays the video in YoutubePlayer, which goes on through the courses shown (handed over as
 * Const.videoList), and the share icon sends the video's link. The filter matches titles.
 */
public class CourseAdapter extends RowListAdapter<Course> {

    private final Context context;
    private final String appLink;

    public CourseAdapter(ArrayList<Course> courseList, Context context, RecyclerView recyclerView) {
        super(courseList, recyclerView);
        this.context = context;
        // Read once here and appended to every shared message.
        appLink = context.getResources().getString(R.string.share_app_link);
    }

    @Override
    int rowLayout() {
        return R.layout.complete_lecture_item;
    }

    @Override
    String text(Course item) {
        return item.getTitle();
    }

    @Override
    void bind(View row, final Course item, final int position) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
        ImageView image = row.findViewById(R.id.image_view);
        // The thumbnail is resized to 640 by 480 before display.
        Picasso.get().load(item.getImage()).resize(640, 480).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from shownList, so while a filter is on the player gets only
                // the matching courses.
                ArrayList<YoutubeModel> videos = new ArrayList<>();
                for (Course course : shownList()) {
                    // A null course, the loading row, stays null in the video list so that indexes
                    // keep lining up with row positions.
                    YoutubeModel video = null;
                    if (course != null) {
                        video = new YoutubeModel();
                        video.setVideoUrl(course.getVideoUrl());
                        video.setTitle(course.getTitle());
                        video.setImage(course.getImage());
                    }
                    videos.add(video);
                }
                Const.videoList = videos;
                Intent intent = new Intent(context, YoutubePlayer.class);
                // position indexes both the shown list and this video list, so the player starts
                // at the tapped course.
                intent.putExtra("poss", position);
                intent.putExtra("VIDEO_ID", item.getVideoUrl());
                context.startActivity(intent);
            }
        });
        row.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message has three lines: the title, the YouTube watch link built from the
                // video id, and then the app link.
                intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + "https://www.youtube.com/watch?v=" + item.getVideoUrl() + "\n" + appLink);
                intent.setType("text/plain");
                context.startActivity(intent);
            }
        });
    }
}
