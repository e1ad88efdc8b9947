/*
 * Lays out a program's schedule entries as a RecyclerView timeline, one row per entry, and decides
 * which row to highlight. For each row, onBindViewHolder takes the start from schedule_time and
 * shows it as 12-hour time through convertStringToDate. It derives the end with addDuration and,
 * in time-based mode, asks isCurrentBetween whether the show is on air now. A highlighted row
 * reports itself to the TimeLineListner one second after binding. Tapping a row's name or marker
 * stores its index in selectedPosition and rebinds every row, which switches highlighting from the
 * clock to that index.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.os.Handler;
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
 * Shows a channel's schedule as a vertical timeline and highlights one row. If selectedPosition is -1, every
 * row whose start-to-end window contains the current time of day is highlighted. Otherwise only
 * the row at index selectedPosition is highlighted.
 */
public class ScheduleTimelineLiveTvAdapter extends RecyclerView.Adapter<ScheduleTimelineLiveTvAdapter.ScheduleTimeLineViewHolder> {

    private List<Schedules> mFeedList;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind of that
     * holder, so onBindViewHolder can read resources from it.
     */
    private Context mContext;
    /**
     * -1 selects time-based highlighting; any other value is a row index, set by the constructor,
     * setData or a tap.
     */
    private int selectedPosition = -1;
    public boolean itembool = false;
    public boolean highlighted = false;
    public TimeLineListner mTimeLineListner;


    public ScheduleTimelineLiveTvAdapter(List<Schedules> feedList, int selectedPosition, TimeLineListner timeLineListner) {
        mFeedList = feedList;
        mTimeLineListner = timeLineListner;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces the rows and the selection mode together, then rebinds every row so markers and
     * colors follow the new data.
     */
    public void setData(ArrayList<Schedules> feedList, int selectedPosition) {
        mFeedList = feedList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The timeline library picks the line style from the row's position among all rows, and
        // the holder passes that type to initLine once at creation.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ScheduleTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_schedule_time_live, null);
        return new ScheduleTimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ScheduleTimeLineViewHolder holder, final int position) {
        final Schedules timeLineModel = mFeedList.get(position);

        // Only the part before the first dash is the start, e.g. "20:30:00-22:00:00" gives
        // "20:30:00"; the end comes from schedule_duration, not from the second part.
        String[] timeliveSplit = timeLineModel.schedule_time.split("-");
        // Works through its side effect on Tvdate and TvAm; the returned string is not used here.
        convertStringToDate(timeliveSplit[0], holder);
        String endTime = addDuration(timeLineModel.schedule_duration, timeliveSplit[0]);
        holder.TvShow.setText(timeLineModel.schedule_name);
        try {
            if (selectedPosition == -1) {
                if (isCurrentBetween("" + timeliveSplit[0], endTime)) {
                    highlighted = true;
                    // Every branch sets the marker and all three text colors because holders are
                    // recycled, so a skipped view would keep the look of the row it showed before.
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle_two));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    // Runs after 1000 ms on the binding thread's looper and reports the position
                    // captured at this bind; each rebind of the highlighted row, from scrolling or
                    // notifyDataSetChanged, posts another call.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mTimeLineListner.onScheduleSelected(position, timeLineModel);
                                }
                            }, 1000);
                } else {
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.bg_live_circle));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                // In index mode the clock is ignored, so a show on air now stays plain unless its
                // row is the selected one.
                if (selectedPosition == position) {
                    highlighted = true;
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.circle_two));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.viewpager_indicator));
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mTimeLineListner.onScheduleSelected(position, timeLineModel);

                                }
                            }, 1000);
                } else {
                    holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.bg_live_circle));
                    holder.TvShow.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.Tvdate.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.TvAm.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // A tap switches to index mode, tells the listener at once, and rebinds all rows; the
        // tapped row's next bind then posts the delayed callback as well.
        holder.TvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                mTimeLineListner.onScheduleSelected(position, timeLineModel);
                notifyDataSetChanged();
            }
        });
        holder.mTimelineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                mTimeLineListner.onScheduleSelected(position, timeLineModel);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mFeedList != null ? mFeedList.size() : 0);
    }

    public class ScheduleTimeLineViewHolder extends RecyclerView.ViewHolder {
        public TimelineView mTimelineView;
        public TextView Tvdate, TvShow, TvAm;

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
     * Parses a 24-hour "HH:mm:ss" start and shows it in two parts. Example: "14:05:00" formats as
     * "02:05 PM", Tvdate gets the first five characters "02:05", and TvAm gets the rest from index
     * 5 with dots removed and lowercased, " pm". The longer branch keeps four characters for an
     * am/pm marker written with dots. On a parse failure neither view changes and null is
     * returned.
     */
    public String convertStringToDate(String dateInString, ScheduleTimeLineViewHolder holder) {
        String formattedTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = sdf.parse(dateInString);
            formattedTime = formatTime.format(date);
            System.out.println(date);
            System.out.println(formatTime.format(date));
            holder.Tvdate.setText("" + formattedTime.substring(0, 5));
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
     * Compares time of day only. All three values are parsed with the same pattern and no date, so
     * they fall on the same day. A closeAt earlier than openAt is a show running past midnight:
     * on this day it airs from openAt on. Both bounds are exclusive: the exact start or end second
     * returns false. Unparseable input also returns false.
     */
    public boolean isCurrentBetween(String openAt, String closeAt) {

        Calendar calendar = Calendar.getInstance(); //gets a calendar using the default time zone and locale.
        // Formatting now and parsing it back drops the date, putting the current time on the same
        // day as openAt and closeAt.
        String nowText = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
        Date closingTime = null, openingTime = null, currentTime = null;
        try {
            closingTime = new SimpleDateFormat("HH:mm:ss").parse(closeAt);
            openingTime = new SimpleDateFormat("HH:mm:ss").parse(openAt);
            currentTime = new SimpleDateFormat("HH:mm:ss").parse(nowText);

            // For a show from "23:00:00" to "01:00:00": at "23:30:00" closing is before opening
            // and now is after opening, so true; at "00:30:00" now is before closing but not after
            // opening, so false.
            if ((currentTime.before(closingTime) || closingTime.before(openingTime)) && currentTime.after(openingTime)) {
                System.out.println("log_tagTime check today True ");
                return true;
            } else {
                System.out.println("log_tagTime check today false ");
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Adds whole minutes to an "HH:mm:ss" time and formats the result with the same pattern, so a
     * day carry is dropped: "23:30:00" plus "60" gives "00:30:00", and "20:30:00" plus "90" gives
     * "22:00:00". An unparseable time returns null; only ParseException is caught, so a
     * non-numeric minutes string throws NumberFormatException to the caller.
     */
    public String addDuration(String minutes, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String newTime = null;
        try {
            Date d = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.MINUTE, Integer.parseInt(minutes));
            newTime = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;

    }
}
