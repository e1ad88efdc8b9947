/*
 * Lists schedules as a vertical timeline with one row per show, showing its start time in 12-hour
 * form and its name. On each bind the end time is found by adding the show's duration in minutes
 * to the start. The bind then decides whether to highlight the row, either because the show is
 * airing now or because the row is at the selected index. A highlighted row calls the
 * TimeLineListner one second after it is bound. A tap on a row's name or marker makes that row the
 * selection, calls the listener and rebinds every row.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.TimeLineListner;
import com.lanvaria.iplustv953422.model.Schedules;
import com.vipul.hp_hp.timelineview.TimelineView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows schedules as a timeline and highlights one row. With selectedPosition == -1 the highlighted row is the
 * show airing now; otherwise it is the row at index selectedPosition.
 */
public class ScheduleTimelineAdapter extends RecyclerView.Adapter<ScheduleTimelineAdapter.ScheduleTimeLineViewHolder> {
    private Context mContext;
    private List<Schedules> mFeedList;
    public TimeLineListner mTimeLineListner;
    /**
     * -1 means "follow the clock"; a tap replaces it with a row index, so the now-airing rule
     * stops applying until setData passes -1 again.
     */
    private int selectedPosition = -1;
    public boolean itembool = false;
    public boolean highlighted = false;

    public ScheduleTimelineAdapter(List<Schedules> mFeedList, int selectedPosition, TimeLineListner mTimeLineListner) {
        this.mFeedList = mFeedList;
        this.mTimeLineListner = mTimeLineListner;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces both the rows and the selection; passing -1 switches back to highlighting whichever
     * show is airing.
     */
    public void setData(ArrayList<Schedules> mFeedList, int selectedPosition) {
        this.mFeedList = mFeedList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is computed only from where the row sits relative to the item count, not from
        // its data, and the holder passes it to initLine.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ScheduleTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, and every bind uses it to look up drawables
        // and colours.
        mContext = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_schedule_time, null);
        return new ScheduleTimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ScheduleTimeLineViewHolder holder, final int position) {
        final Schedules timeLineModel = mFeedList.get(position);
        // schedule_time holds a range split on "-"; only the first part, the start in HH:mm:ss, is
        // used, and the end is derived from the duration.
        String time[] = timeLineModel.schedule_time.split("-");
        convertStringToDate(time[0], holder);

        // Example: start "23:30:00" with duration "90" gives "01:00:00". That end is earlier than
        // the start, which isCurrentBetween treats as a show running past midnight.
        String endTime = addDuration(timeLineModel.schedule_duration, time[0]);
        holder.TvShow.setText(timeLineModel.schedule_name);
        Log.e("scheduleName", timeLineModel.schedule_name + "==");
        try {
            if (selectedPosition == -1) {
                if (isCurrentBetween(time[0], endTime)) {
                    highlighted = true;
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle_two));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    // A callback is posted on every bind of this row, so a rebind caused by
                    // scrolling or by notifyDataSetChanged calls the listener again a second
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTimeLineListner.onScheduleSelected(position, timeLineModel);
                        }
                    }, 1000);
                } else {
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else if (selectedPosition == position) {
                highlighted = true;
                holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle_two));
                holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTimeLineListner.onScheduleSelected(position, timeLineModel);
                    }
                }, 1000);
            } else {
                // Holders are recycled, so every other row must be reset to the plain marker and
                // white text; otherwise a row could keep an earlier highlight.
                holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle));
                holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.TvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called now. The rebind that follows sees selectedPosition == position and
                // calls it again one second later.
                selectedPosition = position;
                mTimeLineListner.onScheduleSelected(position, timeLineModel);
                // Rebinding all rows moves the highlight to the tapped row.
                ScheduleTimelineAdapter.this.notifyDataSetChanged();
            }
        });

        // Does the same as the name tap, so either part of the row selects it.
        holder.mTimelineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                mTimeLineListner.onScheduleSelected(position, timeLineModel);
                ScheduleTimelineAdapter.this.notifyDataSetChanged();
            }
        });


    }


    @Override
    public int getItemCount() {
        return (mFeedList != null ? mFeedList.size() : 0);
    }

    public class ScheduleTimeLineViewHolder extends RecyclerView.ViewHolder {
        public TextView Tvdate, TvShow, TvAm;
        public TimelineView mTimelineView;

        public ScheduleTimeLineViewHolder(View itemView, int viewType) {
            super(itemView);
            Tvdate = itemView.findViewById(R.id.tv_time);
            TvShow = itemView.findViewById(R.id.tv_showname);
            TvAm = itemView.findViewById(R.id.tv_am);
            mTimelineView = itemView.findViewById(R.id.time_marker);
            mTimelineView.initLine(viewType);

        }
    }

    /**
     * Example: "14:30:00" formats as "02:30 PM", so the time label gets "02:30". The returned
     * string is not used by onBindViewHolder, and on a parse error both labels keep whatever text
     * they had before.
     */
    public String convertStringToDate(String dateInString, ScheduleTimeLineViewHolder holder) {
        String formattedTime = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = formatter.parse(dateInString);
            formattedTime = formatTime.format(date);
            System.out.println(date);
            System.out.println(formatTime.format(date));

            holder.Tvdate.setText(formattedTime.substring(0, 5));
            // "02:30 PM" is 8 characters, so the suffix label gets characters 5 to 8, " PM",
            // lowercased to " pm". A longer marker such as "02:30 p.m." takes characters 5 to 9, "
            // p.m", and the dots are removed to give " pm".
            if (formattedTime.length() > 8) {
                holder.TvAm.setText(formattedTime.substring(5, 9).replace(".", "").toLowerCase());
            } else {
                holder.TvAm.setText(formattedTime.substring(5, 8).replace(".", "").toLowerCase());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * It will check current time is between specified time or not. An end time earlier than the
     * start time is a show running past midnight: on this day it airs from its start on.
     *
     * @param startTime Starting Time
     * @param endTime   Ending Time
     */
    public boolean isCurrentBetween(String startTime, String endTime) {
        // now, start and end are each parsed from a time-only string, so all three fall on the
        // same day and only time of day is compared, all in the default time zone.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdf.format(cal.getTime());

        Date stopTime = null;
        Date early = null;
        Date now = null;
        try {
            stopTime = new SimpleDateFormat("HH:mm:ss").parse(endTime);
            early = new SimpleDateFormat("HH:mm:ss").parse(startTime);
            now = new SimpleDateFormat("HH:mm:ss").parse(currentTime);
            // Example: with start 10:00:00, end 11:00:00 and now 10:30:00 the result is true. With
            // start 23:00:00 and end 01:00:00, the end is before the start, so at 23:30:00 the
            // result is true; at 00:30:00 now is before the start and the result is false. A now
            // equal to the start gives false because after is strict.
            if ((now.before(stopTime) || stopTime.before(early)) && now.after(early)) {
                System.out.println("log_tagTime check today True ");
                return true;
            } else {
                System.out.println("log_tagTime check today false ");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A malformed start or end time counts as not airing.
            return false;
        }
    }


    /**
     * duration is a whole number of minutes given as a decimal string. The sum wraps past midnight
     * because only the time of day is formatted back. The result is null if time cannot be parsed.
     */
    public String addDuration(String duration, String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Specifying the pattern of input data and parse it.


        String newTime = null;
        Date d = null;
        try {
            d = formatter.parse(time);

            // Creating a Calendar object
            Calendar gc = Calendar.getInstance();

            // Setting the time of the Calendar object
            gc.setTime(d);

            // Adding the duration to the Calendar object
            gc.add(Calendar.MINUTE, Integer.parseInt(duration));

            newTime = formatter.format(gc.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;

    }
}
