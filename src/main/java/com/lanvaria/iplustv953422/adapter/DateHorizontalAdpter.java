/*
 * Draws a horizontal strip of day cells, each seven to a screen width, and tracks which one is
 * highlighted. Each list string is a day index from "0" for Monday to "6" for Sunday.
 * getDay(String, holder) sets the short label and returns the full name. Until a cell is tapped,
 * the cell whose name matches today's weekday is highlighted. A tap stores selectedPosition, tells
 * the DateHorizontalListner and rebinds every cell, which moves the highlight. Separate helpers
 * read yyyy-MM-dd strings.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.DateHorizontalListner;
import com.lanvaria.iplustv953422.utility.Const;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHorizontalAdpter extends RecyclerView.Adapter<DateHorizontalAdpter.SubRecyclerViewHolder> {
    private Context context;
    /**
     * -1 means no cell has been tapped yet, so the highlight follows today's weekday.
     */
    public int selectedPosition = -1;
    /**
     * Set to true when a cell is bound with the highlight colour and not set back to false
     * anywhere in this class.
     */
    public boolean highlighted = false;
    private Thread thread;
    private Handler handler;
    String mCategoryId;
    private ArrayList<String> arrayList;
    public DateHorizontalListner mDateHorizontalListner;

    public DateHorizontalAdpter(Context context, ArrayList<String> arrayList, DateHorizontalListner mDateHorizontalListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.mDateHorizontalListner = mDateHorizontalListner;

    }

    /**
     * selectedPosition is kept, so an earlier tap index still picks the highlighted cell in the
     * new data.
     */
    public void setData(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, final int position) {
        // Each value must be a whole-number string, or Integer.parseInt in getDay throws.
        final String value = arrayList.get(position);

        // This call sets the short day label on the cell; the day name it returns is fetched again
        // below.
        getDay(value, holder);

        holder.mContainerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the value captured when this cell was bound. The listener runs
                // first, then the full rebind turns the old highlighted cell back to white.
                selectedPosition = position;
                mDateHorizontalListner.onDateSelected(position);
                notifyDataSetChanged();
            }
        });
        getCurrentDay();
        Log.e("date", getCurrentDay());
        if (selectedPosition == -1) {

            // For "4" this returns "FRIDAY", which matches "Friday" from getCurrentDay when today
            // is Friday.
            String day = getDay(value, holder);
            // getCurrentDay gives the full English weekday name, for example "Monday". getDay
            // returns mixed case such as "Monday" or "WEDNESDAY", so the comparison ignores case.
            if (day.equalsIgnoreCase(getCurrentDay())) {
                highlighted = true;
                holder.datetv.setTextColor(context.getResources().getColor(R.color.viewpager_indicator));
                holder.daytv.setTextColor(context.getResources().getColor(R.color.viewpager_indicator));
            } else {
                holder.datetv.setTextColor(context.getResources().getColor(R.color.white));
                holder.daytv.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {

            // Once a tap has happened, only the tapped index is highlighted, whatever today is.
            if (position == selectedPosition) {
                highlighted = true;
                holder.datetv.setTextColor(context.getResources().getColor(R.color.viewpager_indicator));
                holder.daytv.setTextColor(context.getResources().getColor(R.color.viewpager_indicator));
            } else {
                holder.datetv.setTextColor(context.getResources().getColor(R.color.white));
                holder.daytv.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // The cell width is a seventh of SCREEN_WIDTH, which makes seven cells span the screen. For
        // example, a SCREEN_WIDTH of 1080 gives 154 px per cell after integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is reset on each bind because every cell is rebound after a tap.
        holder.mContainerLl.setLayoutParams(layoutParams);


    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_date_day is cast to ViewGroup and passed to the holder as the cell
        // view.
        ViewGroup mainContainerLl = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_day, parent, false);
        return new SubRecyclerViewHolder(mainContainerLl);

    }


    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRev;
        public LinearLayout mContainerLl;
        public TextView daytv, datetv;
        public ImageView img;

        public SubRecyclerViewHolder(View itemView) {
            super(itemView);

            datetv = (TextView) itemView.findViewById(R.id.Tvdate);
            daytv = (TextView) itemView.findViewById(R.id.Tvday);

            mContainerLl = (LinearLayout) itemView.findViewById(R.id.container_ll);
        }
    }


    /**
     * Parses a yyyy-MM-dd string and returns the upper-case weekday name. Calendar numbers the
     * days from SUNDAY = 1 to SATURDAY = 7, so dayNumber - 1 indexes the array: 1 gives "SUNDAY"
     * and 7 gives "SATURDAY". If parsing fails, the exception is caught and null is returned.
     */
    public synchronized String getDay(String inputDate) {
        Log.v("Date", inputDate);

        String day = null;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(inputDate);
            Calendar cal = Calendar.getInstance();

            Log.e("Date", inputDate);

            cal.setTime(date);
            String[] weekDays = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

            int dayNumber = cal.get(Calendar.DAY_OF_WEEK);

            day = weekDays[dayNumber - 1];

        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Here Monday is index 0 and Sunday is 6, unlike Calendar numbering. An index outside 0 to 6
     * leaves the label as it was and returns "". Text that is not a number throws
     * NumberFormatException, which is not caught.
     */
    public String getDay(String dayIndex, SubRecyclerViewHolder holder) {

        String day = "";

        Log.e("day of month", "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Log.e("day of week", "" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        int dayNumber = Integer.parseInt(dayIndex);

        switch (dayNumber) {
            case 0:
                holder.daytv.setText("Mon");
                day = "Monday";
                System.out.println("It's Monday !");
                break;
            case 1:
                holder.daytv.setText("Tue");
                day = "Tuesday";
                System.out.println("It's Tuseday !");
                break;
            case 2:
                holder.daytv.setText("Wed");
                day = "WEDNESDAY";
                System.out.println("It's WEDNESDAY !");
                break;
            case 3:
                holder.daytv.setText("Thu");
                day = "THURSDAY";
                System.out.println("It's THURSDAY !");
                break;
            case 4:
                holder.daytv.setText("Fri");
                day = "FRIDAY";
                System.out.println("It's FRIDAY !");
                break;
            case 5:
                holder.daytv.setText("Sat");
                day = "SATURDAY";
                System.out.println("It's SATURDAY !");
                break;
            case 6:
                holder.daytv.setText("Sun");
                day = "SUNDAY";
                System.out.println("It's SUNDAY !");
                break;
        }

        return day;
    }

    public int getItemWidth() {
        // The division is integer division, so the remainder is dropped: 1080 gives 154.
        return (Const.SCREEN_WIDTH / 7);
    }

    /**
     * If the text cannot be parsed, the Date made before the try is returned, which holds the
     * current time.
     */
    public Date convertStringToDate(String text) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        try {
            date = sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println(date);
        return date;

    }

    /**
     * "EEEE" formats the full weekday name, in English whatever the device language.
     */
    private String getCurrentDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "EEEE", Locale.ENGLISH);
        String day = simpleDateFormat.format(new Date());
        Log.e("date adapter", day);

        return day;
    }
}
