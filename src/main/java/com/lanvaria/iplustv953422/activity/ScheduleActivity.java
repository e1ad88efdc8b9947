/*
 * Shows a weekly program schedule: onCreate sets up the views and then posts to the
 * programSchedules service, whose reply is cached in SharedPref and split by each entry's "day"
 * value into scheduleHasMap and mDateList. A horizontal date list and a vertical timeline list are
 * filled from that map, starting with the list under the key getDay returns for today. Tapping a
 * date swaps the timeline to the list keyed by that position and resizes rvTime to 105dp per
 * entry. Tapping an entry shows its program and speaker and scrolls svTime to it. init must run
 * before the request so the response handler finds rvDate and rvTime set.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.DateHorizontalAdpter;
import com.lanvaria.iplustv953422.adapter.ScheduleTimelineAdapter;
import com.lanvaria.iplustv953422.adapter.ShortClipAdapter;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.lanvaria.iplustv953422.liteners.DateHorizontalListner;
import com.lanvaria.iplustv953422.liteners.TimeLineListner;
import com.lanvaria.iplustv953422.model.Schedules;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends BaseActivity {
  Context mContext;
  ImageView ivSchedule;
  RelativeLayout rlBackground;
  ShortClipAdapter shortClipAdapter;
  TextView tvProgramName, tvSpeakerName, tvDescription;
  Dialog dialog;
  /**
   * Timeout of 60 seconds handed to DefaultRetryPolicy for the schedule request, together with
   * Volley's default retry count and backoff multiplier.
   */
  private static final int MY_SOCKET_TIMEOUT_MS = 60000;
  RecyclerView recyclerView, rvDate, rvTime;
  private LinearLayoutManager linearLayoutManager;
  ScrollView svTime;
  private ScheduleTimelineAdapter mTimeLineAdapter;
  private DateHorizontalAdpter mDateHorizontalAdpter;
  private String mNextPageToken;
  int mTotalItems;
  /**
   * Both getProgramListData and getDateData append to this list and it is never cleared in this
   * class, so each load adds its days after any already present.
   */
  public ArrayList<String> mDateList = new ArrayList<>();
  /**
   * Keyed by each day object's "day" string, while lookups use getDay() or a date position turned
   * into a string, so a list is reached only when the server's day values are the digits "0" to
   * "6".
   */
  public HashMap<String, ArrayList<Schedules>> scheduleHasMap;
  ArrayList<Schedules> schedulesArrayList;
  private ArrayList<YoutubeModel> shortClipArrayList;
  int loadItem = 20;
  String playlistId = "PLsF39TzFrYcUi5BjyuxcUYHk2fCvW_W0G";
  /**
   * Treats the tapped date's position as the map key, so position 2 shows the list stored under
   * "2".
   */
  DateHorizontalListner dateHorizontalListner = new DateHorizontalListner() {
    @Override
    public void onDateSelected(int position) {
      for (int i = 0; i < scheduleHasMap.get("6").size(); i++) {
        Log.e("click", scheduleHasMap.get("6").get(i).schedule_name + "====/n\n");
      }
      mTimeLineAdapter.setData(scheduleHasMap.get(String.valueOf(position)), -1);
      // Gives each entry 105dp: 6 entries at density 2.0 make 105 * 2.0 * 6 = 1260 px, which
      // becomes rvTime's fixed height.
      int heightScrollView = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105, getResources().getDisplayMetrics()) * scheduleHasMap.get(String.valueOf(position)).size());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.height = heightScrollView;
      rvTime.setLayoutParams(params);
    }
  };
  TimeLineListner timeLineListner = new TimeLineListner() {
    @Override
    public void onScheduleSelected(int position, Schedules schedules) {
      Log.e("schedule timer", position + "==");
      tvSpeakerName.setText(schedules.getSpeakerName() + "");
      tvProgramName.setText(schedules.getSchedule_name() + "");
      // Scrolls the outer ScrollView 100dp per position, so position 3 at density 2.0 scrolls to 3
      // * 200 = 600 px.
      svTime.scrollTo(0, position * convertDpToPixels(100, mContext));
    }
  };
  /**
   * Last height in pixels applied to rvTime after a successful schedule load.
   */
  int heightOfView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utility.changeThemeUi(this);
    setContentView(R.layout.activity_schedule);
    mContext = this;
    callToolbar("Schedule According To \n Indian Standard Time", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // Must exist before getProgramListData, which shows it at once and dismisses it in both of its
    // listeners.
    dialog = DialogUtils.createProgressDialog(this, 0);
    setToolbarBackgroundColor();
    setProgramListData();
    // Runs before the request so Const holds the display size before any adapter is built.
    getScreenHeight(mContext);
    init();
    getProgramListData();

  }

  private void setProgramListData() {

  }

  /**
   * Rebuilds only the date strip from the reply cached by getProgramListData; scheduleHasMap and
   * the timeline are left as they are.
   */
  private void getDateData() {
    try {
      SharedPref sharedPref = new SharedPref();
      String data = sharedPref.getScheduleData();
      JSONObject jsonObject = new JSONObject(data);
      JSONArray jsonArray = jsonObject.optJSONArray("response");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject dayJson = jsonArray.optJSONObject(i);
        String day = dayJson.optString("day");
        mDateList.add(day);
      }
      mDateHorizontalAdpter = new DateHorizontalAdpter(mContext, mDateList, dateHorizontalListner);
      rvDate.setAdapter(mDateHorizontalAdpter);
      mDateHorizontalAdpter.notifyDataSetChanged();

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public int chckListItem(ArrayList<Schedules> schedulesArrayList) {

    int position = -1;
    for (int i = 0; i < schedulesArrayList.size(); i++) {
    }
    return position;
  }

  /**
   * Adds strMinutes to an HH:mm:ss time of day and returns the result in the same format. Only the
   * clock part is kept, so "23:50:00" plus "20" gives "00:10:00". An unparsable time returns null,
   * while non-numeric minutes throw NumberFormatException out of the method.
   */
  public String addDuration(String strMinutes, String strTime) {
    // Initialize the output date format
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

    String timeOut = null;

    try {

      // Change String type to java Date
      Date dateTime = formatter.parse(strTime);

      Calendar cal = Calendar.getInstance();
      // Set Calendar to new date
      cal.setTime(dateTime);
      // Add minutes to Calendar
      cal.add(Calendar.MINUTE, Integer.parseInt(strMinutes));
      // extract the new date and format
      Date newTime = cal.getTime();
      timeOut = formatter.format(newTime.getTime());

    } catch (ParseException e) {
      e.printStackTrace();
    }

    return timeOut;
  }

  // check time is between two times
  public boolean isCurrentBetween(String startTime, String endTime) {
    // All three times are parsed onto the same base date, so the test is by clock only and both
    // ends are exclusive: with 09:00:00 to 10:00:00, exactly 09:00:00 gives false, and a range
    // across midnight such as 23:00:00 to 01:00:00 never gives true.
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
    String nowTime = parseFormat.format(calendar.getTime());
    Log.v("nowTime", nowTime);
    try {
      Date end = new SimpleDateFormat("HH:mm:ss").parse(endTime);
      Date start = new SimpleDateFormat("HH:mm:ss").parse(startTime);
      Date now = new SimpleDateFormat("HH:mm:ss").parse(nowTime);
      if (now.after(start) && now.before(end)) {
        System.out.println("log_tagTime check today True ");
        return true;
      } else {
        System.out.println("log_tagTime check today false ");
        return false;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Reached only when a bound fails to parse.
    return false;
  }


  // initialization
  private void init() {
    tvProgramName = findViewById(R.id.tv_now_showing);
    tvSpeakerName = findViewById(R.id.tv_speaker_name);
    svTime = findViewById(R.id.sv_schdule);
    ivSchedule = findViewById(R.id.iv_schedule);
    // Taps go to this activity's onClick override.
    ivSchedule.setOnClickListener(this);
    recyclerView = findViewById(R.id.rv_schedule);
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(mLayoutManager);
    rlBackground = findViewById(R.id.rl_schedule_background);
    Utility.changeUi(mContext, rlBackground);
    rvDate = findViewById(R.id.rv_date);
    linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    rvDate.setLayoutManager(linearLayoutManager);
    rvDate.setHasFixedSize(false);
    rvTime = findViewById(R.id.rV_time);
    // The same field is reassigned here, so after init it holds rvTime's manager, not rvDate's.
    linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    rvTime.setLayoutManager(linearLayoutManager);
    rvTime.setHasFixedSize(true);
    // rvTime gets no nested scrolling; it is sized explicitly after each load and moved through
    // svTime.scrollTo in onScheduleSelected.
    rvTime.setNestedScrollingEnabled(false);
  }

  public static int convertDpToPixels(float dp, Context context) {
    // The cast truncates, so 100dp at density 1.33 gives 133 px.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public void getScreenHeight(Context context) {

    DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
    // Writes the display size in pixels to static fields of Const that other classes share.
    Const.SCREEN_WIDTH = displaymetrics.widthPixels;
    Const.SCREEN_HEIGHT = displaymetrics.heightPixels;
    Log.e("Height", "" + Const.SCREEN_WIDTH);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Only the schedule image is handled here; BaseActivity's handler has already run above for
    // every id.
    if (view.getId() == R.id.iv_schedule) {
      startActivityWithAnim(new Intent(this, IplusTvActivity.class));

    }

  }

  private void getProgramListData() {
    dialog.show();
    StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/iplus-admin/index.php/Service/programSchedules", new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        Log.e("response", response);
        try {
          if (dialog != null) {
            dialog.dismiss();
          }
          SharedPref sharedPref = new SharedPref();
          // Cached before parsing, so getDateData can read the reply even if parsing below fails.
          sharedPref.setScheduleData(response);
          JSONObject jsonObject = null;
          try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("response");
            // A new map for each reply. Every day object needs a "schedules" array, because
            // getJSONArray throws JSONException when it is absent, which abandons the rest of the
            // parse.
            scheduleHasMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject dayJson = jsonArray.optJSONObject(i);
              String day = dayJson.optString("day");
              mDateList.add(day);
              JSONArray schedules = dayJson.getJSONArray("schedules");
              Log.e("adapter length", schedules.length() + "===" + jsonArray.length());
              // A new list for each day, so each map entry keeps its own list.
              schedulesArrayList = new ArrayList<>();
              for (int j = 0; j < schedules.length(); j++) {
                schedulesArrayList.add(new Schedules(schedules.optJSONObject(j)));
                Log.e("inner loop", day + "====" + j);
              }
              Log.e("outer loop", day + "====" + i);
              // A repeated day value replaces the earlier list under that key, while mDateList
              // still receives the day twice.
              scheduleHasMap.put(day, schedulesArrayList);
            }
            mDateHorizontalAdpter = new DateHorizontalAdpter(mContext, mDateList, dateHorizontalListner);
            rvDate.setAdapter(mDateHorizontalAdpter);
            mDateHorizontalAdpter.notifyDataSetChanged();
            Log.e("today day", getDay());
            // The timeline starts on today's list from getDay(). The second argument comes from
            // chckListItem, which yields -1 for any list, the same value onDateSelected passes.
            mTimeLineAdapter = new ScheduleTimelineAdapter(scheduleHasMap.get(getDay()), chckListItem(scheduleHasMap.get(getDay())), timeLineListner);
            rvTime.setAdapter(mTimeLineAdapter);
            // If today's key is absent, get returns null and size() throws here; the outer
            // catch(Exception) takes it and the height setup is skipped.
            int heightScrollView = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105, getResources().getDisplayMetrics()) * scheduleHasMap.get(getDay()).size());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = heightScrollView;
            rvTime.setLayoutParams(params);
            heightOfView = heightScrollView;
          } catch (JSONException e) {
            e.printStackTrace();
          }


        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // Failure only hides the progress dialog and prints the error; the lists stay empty.
        if (dialog != null) {
          dialog.dismiss();
        }
        System.out.println("Something went wrong!");
        volleyError.printStackTrace();
      }
    });

    // Each call builds a new RequestQueue for this single request.
    Volley.newRequestQueue(mContext).add(request);
    request.setRetryPolicy(new DefaultRetryPolicy(
        MY_SOCKET_TIMEOUT_MS,
        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

  }

  private String getCurrentDay() {
    java.util.Date date = new java.util.Date();
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    String dayOfTheWeek = sdf.format(date); // day of the week as String
    Log.e("date adapter", dayOfTheWeek);
    return dayOfTheWeek;
  }

  // Maps the current weekday to its schedule key, Monday being "0"
  public String getDay() {

    Calendar calendar = Calendar.getInstance();
    int dayOfMonth = calendar.get(Calendar.DATE);
    Log.e("day of month", dayOfMonth + "");
    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    Log.e("day of week", dayOfWeek + "");

    String currentDay = getCurrentDay();
    int switchDay = -1;
    // "EEEE" gives the weekday name in English whatever the device language. A name other than
    // these English ones leaves switchDay at -1, which falls through to "0".
    switch (currentDay) {
      case "Sunday": {
        switchDay = 6;
        break;
      }
      case "Monday": {
        switchDay = 0;
        break;
      }
      case "Tuesday": {
        switchDay = 1;
        break;
      }
      case "Wednesday": {
        switchDay = 2;
        break;
      }
      case "Thursday": {
        switchDay = 3;
        break;
      }
      case "Friday": {
        switchDay = 4;
        break;
      }
      case "Saturday": {
        switchDay = 5;
        break;
      }
    }

    // Sunday thus yields "6" and Wednesday "2"; dayOfMonth and dayOfWeek above are only logged.
    switch (switchDay) {
      case 0: {
        return "0";
      }
      case 1: {
        return "1";
      }
      case 2: {
        return "2";
      }
      case 3: {
        return "3";
      }
      case 4: {
        return "4";
      }
      case 5: {
        return "5";
      }
      case 6: {
        return "6";
      }
      default:
        return "0";
    }
  }

  /**
   * Fetches up to 20 items of playlistId from the YouTube Data API playlistItems endpoint and
   * shows them in recyclerView through ShortClipAdapter.
   */
  private void getPlaylist() {

    dialog.show();
    String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playlistId + "&maxResults=20&key=YOUR_API_KEY";

    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        dialog.dismiss();

        try {
          JsonParser jsonparser = new JsonParser();
          // Reset before the status check, so a reply failing jsonparser.status leaves an empty
          // list and any earlier adapter in place.
          shortClipArrayList = new ArrayList<YoutubeModel>();
          if (jsonparser.status(response)) {
            // The next-page token and totalResults from pageInfo are kept in fields.
            mNextPageToken = jsonparser.getNextPageToken();
            JSONObject jsonObject = jsonparser.getJsonObject();
            JSONObject pageInfo = jsonObject.optJSONObject("pageInfo");
            mTotalItems = pageInfo.optInt("totalResults");
            Log.e("ShortClip-nextPageToken", jsonparser.getNextPageToken() + "===" + mTotalItems);
            JSONArray items = jsonparser.getItemArray();

            for (int i = 0; i < items.length(); i++) {
              YoutubeModel pojo = new YoutubeModel();
              JSONObject jsonObject1 = items.getJSONObject(i);
              JSONObject jsonObjectsnippet = jsonObject1.getJSONObject("snippet");
              JSONObject jobjresourceId = jsonObjectsnippet.getJSONObject("resourceId");
              pojo.setVideoUrl(jobjresourceId.optString("videoId"));
              pojo.setTitle(jsonObjectsnippet.optString("title"));
              JSONObject jsonObjectthumbnails = jsonObjectsnippet.getJSONObject("thumbnails");
              JSONObject jsonObjectimages;
              // Prefers the maxres thumbnail and falls back to high when maxres is absent.
              if (jsonObjectthumbnails.has("maxres")) {
                jsonObjectimages = jsonObjectthumbnails.optJSONObject("maxres");
              } else {
                jsonObjectimages = jsonObjectthumbnails.optJSONObject("high");
              }
              pojo.setImage(jsonObjectimages.optString("url"));
              shortClipArrayList.add(pojo);
            }
            shortClipAdapter = new ShortClipAdapter(shortClipArrayList, mContext, recyclerView);
            recyclerView.setAdapter(shortClipAdapter);

          }
        } catch (Exception e) {
          // A missing snippet, resourceId or thumbnails object throws JSONException, which stops
          // the loop before the adapter is set; the error is only printed.
          e.printStackTrace();
        }


      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // On failure only the dialog is hidden and the error printed; recyclerView keeps whatever
        // it showed.
        dialog.dismiss();
        System.out.println("Something went wrong!");
        volleyError.printStackTrace();
      }
    });

    Volley.newRequestQueue(mContext).add(request);


  }
}
