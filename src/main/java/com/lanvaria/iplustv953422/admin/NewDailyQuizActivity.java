/*
 * Runs the daily quiz screen. It shows today's question with four choices and submits the chosen
 * answer, shows the previous question, its answer and its top winner, and shows the user's level,
 * score and league plus a short daily quiz text. On create it binds the views, then loads the quiz
 * text and the question from SharedPref when the cached date fits the current hour, and otherwise
 * fetches them over the network, caching the results for the next launch. Badge data arrives
 * through a Retrofit callback and is refreshed when the profile or old-question screens return. If
 * no user id is stored, a registration dialog opens, and cancelling it closes the activity.
 */
package com.lanvaria.iplustv953422.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.HomeActivity;
import com.lanvaria.iplustv953422.activity.iplusLeaguesActivity;
import com.lanvaria.iplustv953422.activity.WeelklyQuizResultActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.PreviousQuestionActivity;
import com.lanvaria.iplustv953422.activity.ProfileActivity;
import com.lanvaria.iplustv953422.activity.WinnerListActivity;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.DailyQuiz;
import com.lanvaria.iplustv953422.model.TodayQuestion;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRank;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own checked-change listener for the four answer buttons, and through
 * BaseActivity it is also the click listener passed to setOnClickListener(this) in init.
 */
public class NewDailyQuizActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    LinearLayout btnLeague;
    TextView btnAchievement;

    ImageView ivUserProfile;
    LinearLayout ivShareQuestion;
    CardView btnMonthly;
    LinearLayout btnPiche;
    /**
     * questionId holds the id of the question on screen, set by getTodayQuestion or
     * setQuestionData, and is sent by submit. Nothing shown here assigns name, contact or city, so
     * submit sends whatever values they hold.
     */
    String questionId, name, contact, city;
    CardView btnDaily;
    Button btnLive;
    ImageView btnDemo;
    RecyclerView rvDailyQuiz;
    LinearLayout ll_daily_quiz;
    LinearLayout ll_pichle;
    TextView tvWinnerName;
    TextView tvCity;
    TabLayout tab;

    TextView tvPreQuestion, tvPreAnswer;
    Button tvSubmit;
    RadioGroup radioGroup;
    TextView tvQuestion;
    LinearLayout llFirst, llSecond, llThird, llFourth;

    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    /**
     * These hold the server answer ids in the same order as rbFirst to rbFourth, so
     * onCheckedChanged can map the checked button to the id that submit sends.
     */
    String answerIdFirst, answerIdSecond, answerIdThird, answerIdFourth;
    private String todayQuestionUrl = "http://quiz-api.example/admin/index.php/Service/todayQuestion";
    private String submitUrl = "https://quiz-api.example/admin/index.php/Service/saveAnswer";
    /**
     * This is the shared progress spinner (a SpotsDialog) shown around network calls. In
     * dialogRegistration and scoreDialog, a local Dialog of the same name shadows it inside those
     * methods.
     */
    AlertDialog dialog;
    Context mContext;
    SharedPref sharedPref;
    /**
     * answerId starts empty and is replaced only when a radio button becomes checked, so a submit
     * with no choice made sends the empty string.
     */
    String answerId = "";
    TextView tv_title_toolbar, tv_level, tv_score, tvQuizText;
    RelativeLayout rl_new_daily;
    LinearLayout ll_level, ll_league, ll_ach;
    CircleImageView iv_user_profile;
    ImageView iv_league;
    TextView tv_league;

    /**
     * userBadgeLevelRank stays null until the badge request succeeds; the level, league and
     * achievement clicks check for null before building their intent.
     */
    UserBadgeLevelRank userBadgeLevelRank;

    /**
     * arrayList is rebuilt on each question response and holds every winner entry whose
     * winner_status is not "1".
     */
    ArrayList<DailyQuiz> arrayList;
    /**
     * previousQuestionId defaults to "1" and is passed to the winner list screen, so a tap before
     * any data loads opens that list with this default id.
     */
    String previousQuestionId = "1";
    /**
     * 50000 ms, so each attempt of the today-question request may wait up to fifty seconds before
     * Volley retries or reports an error.
     */
    private int MY_SOCKET_TIMEOUT_MS = 50000;
    private String quizTextUrl = "http://quiz-api.example/admin/index.php/Service/todayQuizText";

    /**
     * When the screen was opened from a notification, back opens HomeActivity first so the user
     * does not leave the app. The flag is cleared so that later back presses simply finish.
     */
    @Override
    public void onBackPressed() {
        if(Const.isFromNotification){
            startActivity(new Intent(this,HomeActivity.class));
            Const.isFromNotification=false;
            finish();
        }else
            finish();
    }

    /**
     * The order of steps matters. The theme is applied before setContentView, sharedPref and
     * mContext are set before anything uses them, and the spinner is created before getQuestion
     * may call dialog.show(). init must run before checkTodayQuizText and getQuestion, because
     * both write into views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_new_quiz);
        sharedPref = new SharedPref();
        mContext = NewDailyQuizActivity.this;
        callToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog = new SpotsDialog(this);
        init();

        checkTodayQuizText();

        getUserBadgeLevelRank();
        getQuestion();


        // An empty stored user id means the user has not registered, so the registration dialog is
        // shown on top of the quiz.
        if (new SharedPref().getUserId().equalsIgnoreCase(""))
            dialogRegistration(this);


    }

    /**
     * Fetches level, score, profile image and league for the stored user id through Retrofit. It
     * fills the header views only when the HTTP call succeeds and the body's status is true. A
     * failed call is ignored, so the header keeps its layout defaults or its last values.
     * onActivityResult calls this again for request codes 500 and 5000.
     */
    private void getUserBadgeLevelRank() {

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", sharedPref.getUserId());

        ApiClient.getClient().create(ApiInterface.class).userBadgeLevelRank(map).enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes userBadgeLevelRankRes = response.body();
                    if (userBadgeLevelRankRes.getStatus()) {
                        // The response is kept so the level, league and achievement clicks can
                        // pass its league id, level and league name to LeagueUserActivity.
                        userBadgeLevelRank = userBadgeLevelRankRes.getResponse();
                        tv_level.setText(userBadgeLevelRankRes.getResponse().getLevel());
                        tv_score.setText(userBadgeLevelRankRes.getResponse().getScore());

                        // Glide shows ic_user while the image loads and also when it fails, so the
                        // avatar is never blank.
                        Glide.with(NewDailyQuizActivity.this)
                                .load(userBadgeLevelRankRes.getResponse().getImage())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_user)
                                        .error(R.drawable.ic_user))
                                .into(iv_user_profile);
                        // The league name is matched case-insensitively against five fixed names.
                        // For example, "gold" selects ic_gold and shows "Gold". Any other value
                        // leaves the league icon and label unchanged.
                        if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Bronze")) {
                            iv_league.setImageResource(R.drawable.ic_brown);
                            tv_league.setText("Bronze");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Silver")) {
                            iv_league.setImageResource(R.drawable.ic_silver);
                            tv_league.setText("Silver");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Gold")) {
                            iv_league.setImageResource(R.drawable.ic_gold);
                            tv_league.setText("Gold");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Platinum")) {
                            iv_league.setImageResource(R.drawable.ic_platinum);
                            tv_league.setText("Platinum");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Diamond")) {
                            iv_league.setImageResource(R.drawable.ic_diamond);
                            tv_league.setText("Diamond");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up every view and wires the listeners. iv_user_profile and ivUserProfile come from the
     * same view id, so both fields refer to one view.
     */
    private void init() {

        iv_user_profile = findViewById(R.id.iv_user_profile);
        tvQuizText = findViewById(R.id.tv_quiz_text);
        tv_score = findViewById(R.id.tv_score);
        tv_level = findViewById(R.id.tv_level);

        iv_league = findViewById(R.id.iv_league);
        tv_league = findViewById(R.id.tv_league);
        ll_level = findViewById(R.id.ll_level);
        ll_league = findViewById(R.id.ll_league);
        ll_ach = findViewById(R.id.ll_ach);
        ll_daily_quiz = findViewById(R.id.ll_daily_quiz);
        ll_pichle = findViewById(R.id.ll_pichle);
        tv_title_toolbar = findViewById(R.id.tv_title_toolbar);
        rl_new_daily = findViewById(R.id.rl_new_daily);
        // The layout shares a toolbar with other screens. This screen shows its own rl_new_daily
        // header and hides the toolbar title.
        rl_new_daily.setVisibility(View.VISIBLE);


        ll_ach.setOnClickListener(this);
        tv_league.setOnClickListener(this);
        ll_league.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        tv_title_toolbar.setVisibility(View.GONE);
        btnLeague = findViewById(R.id.btn_league);
        btnLeague.setOnClickListener(this);
        btnAchievement = findViewById(R.id.btn_achievement);
        btnAchievement.setOnClickListener(this);
        ivShareQuestion = findViewById(R.id.iv_share_question);
        ivShareQuestion.setOnClickListener(this);
        btnMonthly = findViewById(R.id.btn_monthly);
        btnMonthly.setOnClickListener(this);
        btnPiche = findViewById(R.id.btn_piche);
        btnPiche.setOnClickListener(this);
        btnDaily = findViewById(R.id.btn_daily);
        btnDaily.setOnClickListener(this);
        btnLive = findViewById(R.id.btn_live);
        // btnLive is hidden but keeps its click listener, so it still takes up space in the
        // layout.
        btnLive.setVisibility(View.INVISIBLE);
        btnLive.setOnClickListener(this);
        btnDemo = findViewById(R.id.btn_demo);
        btnDemo.setVisibility(View.VISIBLE);

        btnDemo.setOnClickListener(this);
        ivUserProfile = findViewById(R.id.iv_user_profile);
        ivUserProfile.setVisibility(View.VISIBLE);


        ivUserProfile.setOnClickListener(this);
        findViewById(R.id.tv_winner_list).setOnClickListener(this);
        tvWinnerName = findViewById(R.id.tv_winner_name);
        tvCity = findViewById(R.id.tv_city);
        tvPreAnswer = findViewById(R.id.tv_answer);
        tvPreQuestion = findViewById(R.id.tv_previous_question);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        radioGroup = findViewById(R.id.rg);
        tvQuestion = findViewById(R.id.tv_question);
        llFirst = findViewById(R.id.ll_first);
        llSecond = findViewById(R.id.ll_second);
        llThird = findViewById(R.id.ll_third);
        llFourth = findViewById(R.id.ll_forth);
        rbFirst = findViewById(R.id.rb_first);
        rbSecond = findViewById(R.id.rb_second);
        rbThird = findViewById(R.id.rb_third);
        rbFourth = findViewById(R.id.rb_fourth);
        rbFirst.setOnCheckedChangeListener(this);
        rbSecond.setOnCheckedChangeListener(this);
        rbThird.setOnCheckedChangeListener(this);
        rbFourth.setOnCheckedChangeListener(this);

        tab = findViewById(R.id.tab);
        // The first tab is added already selected. The listener is attached afterwards, so this
        // first selection does not call it, and the start visibility of ll_daily_quiz and
        // ll_pichle comes from the layout.
        tab.addTab(tab.newTab().setText("Daily Quiz"), true);
        tab.addTab(tab.newTab().setText("Pichla Q/A"));


        // Tab 0 shows the daily quiz block and tab 1 shows the ll_pichle block. Only one of the
        // two is visible after any tab change.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabpos = tab.getPosition();

                switch (tabpos) {
                    case 0:
                        ll_daily_quiz.setVisibility(View.VISIBLE);
                        ll_pichle.setVisibility(View.GONE);
                        break;
                    case 1:

                        ll_daily_quiz.setVisibility(View.GONE);
                        ll_pichle.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * Dispatches every click registered in init after BaseActivity handles it first. btn_league
     * and btn_achievement both open NewLeagueActivity. The profile and btn_piche screens open for
     * a result, so the badge data reloads when they return.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_league:
                startActivity(new Intent(this, NewLeagueActivity.class));
                break;
            case R.id.btn_achievement:
                startActivity(new Intent(NewDailyQuizActivity.this, NewLeagueActivity.class));
                break;
            case R.id.btn_daily:

                startActivityWithAnim(new Intent(this, DailyWinnerActivity.class));
                break;
            case R.id.btn_your_score_n_rank:
                scoreDialog(NewDailyQuizActivity.this);
                break;
            case R.id.btn_live:
                startActivityWithAnim(new Intent(this, WeelklyQuizResultActivity.class));
                break;
            case R.id.btn_demo:

                // The playlist id is passed unchanged as the "playListId" extra for
                // PlayListActivity to load.
                startActivityWithAnim(new Intent(this, PlayListActivity.class).putExtra("playListId", "PLsF39TzFrYcWKZlMNhrc06ivgOGE6fsMu"));
                break;

            case R.id.ll_ach:
            case R.id.ll_league:
            case R.id.ll_level:
                // The badge data arrives asynchronously and may not be loaded yet.
                if (userBadgeLevelRank == null)
                    break;
                // LeagueUserActivity gets the league id as "badgeid", the level as "levelid" and
                // the league name as "badgeName".
                Intent intent = new Intent(this, LeagueUserActivity.class);
                intent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                intent.putExtra("levelid", userBadgeLevelRank.getLevel());
                intent.putExtra("badgeName", userBadgeLevelRank.getLeague());

                startActivity(intent);


                break;

            case R.id.iv_user_profile:
                startActivityForResult(new Intent(this, ProfileActivity.class), 500);
                break;

            case R.id.tv_old_sawaal:
                startActivityWithAnim(new Intent(this, PreviousQuestionActivity.class));
                break;
            case R.id.btn_monthly:
                startActivityWithAnim(new Intent(this, MonthlyWinnerActivity.class));
                break;
            case R.id.btn_piche:
                startActivityForResult(new Intent(this, OldQuestionActivity.class), 5000);
                break;
            case R.id.iv_share_question:
                // Shares the question and its four options as plain text in display order,
                // followed by the store links, through the system chooser for ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Question:\n" + tvQuestion.getText()+"\n"+rbFirst.getText()+"\n"+rbSecond.getText()+"\n"+rbThird.getText()+"\n"+rbFourth.getText()+"\n jawaab dene ke liye abhi app download karein.\n" +
                        "Android: "+getResources().getString(R.string.app_link) +"iPhone: https://itunes.apple.com/us/app/example-app/id0000000000?mt=8");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.tv_submit:

                submit();
                break;

            case R.id.tv_winner_list:
                Intent intent1 = new Intent(this, WinnerListActivity.class);
                intent1.putExtra("id", previousQuestionId);
                startActivityWithAnim(intent1);
                break;

        }
    }


    /**
     * Request codes 500 (profile) and 5000 (old questions) refresh the badge data, whatever the
     * result code is, because either screen may change score or league.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 || requestCode == 5000) {
            getUserBadgeLevelRank();
        }
    }

    /**
     * Posts an empty JSON body to the today-question endpoint and fills the whole quiz from the
     * reply. It caches today's question (through Gson), its date, the previous question and
     * answer, and the top winner, so getQuestion and setQuestionData can rebuild the screen
     * without a network call. The spinner is shown here and dismissed in both listeners.
     */
    private void getTodayQuestion() {

        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", jsonObject.toString());
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, todayQuestionUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clears any earlier selection in the radio group before the new question's text
                // goes into the four options.
                radioGroup.clearCheck();
                if (dialog != null)
                    dialog.dismiss();


                Log.e("response", response.toString() + "====" + response.optString("status"));
                // status is read as a string and compared case-insensitively with "true". Any
                // other value shows the server's message in a dialog instead.
                if (response.optString("status").equalsIgnoreCase("true")) {
                    try {
                        JSONObject responseObject = response.optJSONObject("response");

                        JSONObject jsonObjectQuestion = responseObject.optJSONObject(
                                "todayQuestion");

                        JSONObject previousQuestionObject = responseObject.optJSONObject("previousQuestion");


                        Gson gson = new Gson();
                        if (jsonObjectQuestion != null) {
                            // The whole todayQuestion object is stored, and its date is stored
                            // separately below. getQuestion compares that date to decide whether
                            // this cache is still current.
                            TodayQuestion todayQuestion = gson.fromJson(jsonObjectQuestion.toString(),
                                    TodayQuestion.class);

                            new SharedPref().setTodayQuestion(todayQuestion);
                        }


                        if (jsonObjectQuestion != null) {

                            tvQuestion.setText(jsonObjectQuestion.optString("question"));
                            new SharedPref().setQuestionDate(jsonObjectQuestion.optString("date"));
                            questionId = jsonObjectQuestion.optString("question_id");
                            JSONArray jsonArray = jsonObjectQuestion.optJSONArray("answers");

                            // The answers array must hold at least four entries. With fewer,
                            // optJSONObject returns null and the exception ends up in the catch
                            // below, leaving the remaining views unfilled.
                            rbFirst.setText(jsonArray.optJSONObject(0).optString("answer"));
                            rbSecond.setText(jsonArray.optJSONObject(1).optString("answer"));
                            rbThird.setText(jsonArray.optJSONObject(2).optString("answer"));
                            rbFourth.setText(jsonArray.optJSONObject(3).optString("answer"));
                            answerIdFirst = jsonArray.optJSONObject(0).optString("answer_id");
                            answerIdSecond = jsonArray.optJSONObject(1).optString("answer_id");
                            answerIdThird = jsonArray.optJSONObject(2).optString("answer_id");
                            answerIdFourth = jsonArray.optJSONObject(3).optString("answer_id");

                        }


                        // previousQuestion and its correctAnswer must be present. If either is
                        // missing, the exception is caught below and the previous question, winner
                        // and list are not updated.
                        tvPreQuestion.setText(previousQuestionObject.optString("question"));

                        new SharedPref().setPreviousQuestion(previousQuestionObject.optString("question"));
                        new SharedPref().setPreviousAnswer(
                                previousQuestionObject.optJSONObject("correctAnswer").optString("answer"));
                        new SharedPref().setPreviousQusId(
                                previousQuestionObject.optString("question_id"));

                        previousQuestionId = previousQuestionObject.optString("question_id");
                        tvPreAnswer.setText("Answer :- " +
                                previousQuestionObject.optJSONObject("correctAnswer").optString("answer"));

                        JSONObject jsonObjectWinnerDetails = responseObject.optJSONObject("winner");
                        JSONArray jsonArray = jsonObjectWinnerDetails.optJSONArray("winnerDetail");

                        arrayList = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                DailyQuiz dailyQuiz = new DailyQuiz();
                                dailyQuiz.setName(jsonObject.optString("winner_name"));
                                dailyQuiz.setCity(jsonObject.optString("city"));
                                dailyQuiz.setWinnerStatus(jsonObject.optString("winner_status"));

                                // An entry with winner_status "1" becomes the highlighted winner,
                                // and is shown and cached for setQuestionData. A name of "0" hides
                                // the top winner block. Every other entry goes into arrayList.
                                if (jsonObject.optString("winner_status").equalsIgnoreCase("1")) {
                                    if (dailyQuiz.getName().equalsIgnoreCase("0")) {
                                        findViewById(R.id.ll_top_winner).setVisibility(View.GONE);
                                    }
                                    new SharedPref().setWinnerName(dailyQuiz.getName());
                                    new SharedPref().setWinnerCity(dailyQuiz.getCity());
                                    tvWinnerName.setText(dailyQuiz.getName());
                                    tvCity.setText(dailyQuiz.getCity());
                                } else {
                                    arrayList.add(dailyQuiz);
                                }
                            }
                        }

                    } catch (Exception e) {
                        Log.e("exception", e + "==");
                    }
                } else
                    DialogUtils.showOkWithMessageDissmiss(mContext, response.optString("message"));

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }) {
        };

        requestQueue.add(objectRequest);
        // Uses a 50-second timeout with Volley's default retry count and backoff multiplier for
        // this request only.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Converts dp to pixels with the screen density, truncating toward zero. For example, 10.5 dp
     * at density 2.0 gives 21 px, and 10.3 dp gives 20 px after the cast.
     */
    public static int convertDpToPixels(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Posts the current question id, chosen answer id, user details and stored user id to save the
     * answer. With Volley's default retry policy, success and failure both show the server message
     * in a dialog whose button opens OldQuestionActivity. On a network error only the spinner is
     * dismissed and the error is logged.
     */
    private void submit() {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject("question_id", questionId, "answer_id", answerId,
                "name", name, "contact_number", contact, "city", city,
                "user_id", new SharedPref().getUserId());
        Log.e("request", jsonObject.toString());

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, submitUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null)
                    dialog.dismiss();
                // Clears the selection after every server reply, whatever its status, so the same
                // option is not left highlighted as checked.
                radioGroup.clearCheck();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    // The button view passed back must carry its Dialog as its tag, because the
                    // handler casts getTag() to Dialog to dismiss it.
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewDailyQuizActivity.this, OldQuestionActivity.class);
                            startActivity(intent);
                            ((Dialog)v.getTag()).dismiss();
                        }
                    });
                } else
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewDailyQuizActivity.this, OldQuestionActivity.class);
                            startActivity(intent);
                            ((Dialog)v.getTag()).dismiss();
                        }
                    });

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
                Log.e("error ", error.toString());
            }
        }) {
        };

        requestQueue.add(objectRequest);
    }


    /**
     * Keeps exactly one of the four options checked by hand and records its answer id.
     * setChecked(false) on the others calls this listener again with those buttons unchecked, and
     * the isChecked guard in each case skips them, so answerId keeps the chosen option's id. The
     * chosen option gets sky_blue text and a blue border, and the rest get text_color and a grey
     * border.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            // For example, tapping the first option sets answerId to answerIdFirst and unchecks
            // the other three.
            case R.id.rb_first:
                if (rbFirst.isChecked()) {
                    answerId = answerIdFirst;
                    rbFirst.setChecked(true);
                    rbSecond.setChecked(false);
                    rbThird.setChecked(false);
                    rbFourth.setChecked(false);
                    rbFirst.setTextColor(getResources().getColor(R.color.sky_blue));
                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_blue_border));
                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                }

                Log.e("first", answerId + "==" + 1);

                break;
            case R.id.rb_second:
                if (rbSecond.isChecked()) {
                    answerId = answerIdSecond;
                    rbSecond.setChecked(true);
                    rbFirst.setChecked(false);
                    rbThird.setChecked(false);
                    rbFourth.setChecked(false);
                    rbSecond.setTextColor(getResources().getColor(R.color.sky_blue));
                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_blue_border));
                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                }

                Log.e("second", answerId + "==" + 1);

                break;
            case R.id.rb_third:
                if (rbThird.isChecked()) {
                    answerId = answerIdThird;
                    rbThird.setChecked(true);
                    rbSecond.setChecked(false);
                    rbFirst.setChecked(false);
                    rbFourth.setChecked(false);
                    rbThird.setTextColor(getResources().getColor(R.color.sky_blue));
                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_blue_border));
                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                }
                Log.e("third", answerId + "==" + 1);

                break;
            case R.id.rb_fourth:
                if (rbFourth.isChecked()) {
                    rbFourth.setChecked(true);
                    rbSecond.setChecked(false);
                    rbThird.setChecked(false);
                    rbFirst.setChecked(false);
                    // Here answerId is set after the other buttons are unchecked, unlike the other
                    // three cases. The result is the same because the re-entrant calls for
                    // unchecked buttons change nothing.
                    answerId = answerIdFourth;
                    rbFourth.setTextColor(getResources().getColor(R.color.sky_blue));
                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_blue_border));
                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                }

                Log.e("fourt", answerId + "==" + 1);

                break;
        }

    }


    /**
     * Builds a titleless registration dialog that cannot be dismissed by touching outside it. Its
     * cancel button is hidden, so back is the only way to close it without submitting, and that
     * cancels it and finishes the activity. Submit checks that name, contact and city are
     * non-empty, in that order, and toasts the first missing field before calling
     * serviceRegistration.
     */
    public void dialogRegistration(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_registration);

        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etMobile = dialog.findViewById(R.id.et_contact_no);
        final EditText etCity = dialog.findViewById(R.id.et_city);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // A cancel here means the user backed out of registration, so the quiz screen closes
        // rather than staying usable without a user id.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("called", "cancel listener");
                finish();
            }
        });

        Button btnSubmit = dialog.findViewById(R.id.btn_submit);
        // The dialog is stored as the submit button's tag. The dialog reference itself is also
        // passed on to serviceRegistration so it can be dismissed on success.
        btnSubmit.setTag(dialog);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etName.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_LONG).show();
                else if (etMobile.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(context, "Please Enter Contact", Toast.LENGTH_LONG).show();
                else if (etCity.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(context, "Please Enter City", Toast.LENGTH_LONG).show();
                else
                    serviceRegistration(etName.getText().toString(), etMobile.getText().toString()
                            , etCity.getText().toString(), dialog);
            }
        });
        dialog.show();
    }

    /**
     * Registers the user with a random UUID as password, the stored FCM token, the entered details
     * and platform_type "1". On success it stores the returned user id, the mobile number and,
     * when isVolunteer is "101", the volunteer flag, then closes the registration dialog. On a
     * server refusal or a network error the registration dialog stays open so the user can retry.
     * dialog here is the spinner field, not the registration dialog.
     */
    private void serviceRegistration(String name, final String contactNo, String city, final Dialog registrationDialog) {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject("password", UUID.randomUUID().toString(),
                "device_token", new SharedPref().getFcmKey(), "name",
                name, "contact_number", contactNo, "city", city, "platform_type", "1");

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://quiz-api.example/admin/index.php/User/registration"
                , jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null)
                    dialog.dismiss();
                radioGroup.clearCheck();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    Toast.makeText(mContext, response.optString("message"), Toast.LENGTH_LONG).show();
                    registrationDialog.dismiss();
                    new SharedPref().setUserId(jsonObject.optString("user_id"));
                    new SharedPref().setMobileNo(contactNo);
                    if (jsonObject.optString("isVolunteer").equalsIgnoreCase("101"))
                        new SharedPref().setVolunteer(true);
                } else {
                    DialogUtils.showOkWithMessageDissmiss(mContext, response.optString("message"));
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
                Log.e("error ", error.toString());
            }
        }) {
        };

        requestQueue.add(objectRequest);


    }

    /**
     * Fetches this month's score and the all-time score for the stored user id and writes them
     * into the score dialog's views. It caches both with today's date in yyyy-MM-dd form, which
     * scoreDialog compares with DateUtil.getCurrentDate to skip the request later that day. optInt
     * gives 0 for missing fields.
     */
    private void serviceYourScore(final TextView tvMonthScore, final TextView tvAllTimeScore) {

        JSONObject jsonObject = JSONUtil.getJSONObject("user_id", new SharedPref().getUserId()
        );


        Log.e("request", jsonObject.toString());

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://quiz-api.example/admin/index.php/User/quizScore"
                , jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    int totalScore = jsonObject.optInt("totalScore");
                    int monthScore = jsonObject.optInt("monthScore");
                    tvMonthScore.setText("This Month : " + monthScore);
                    tvAllTimeScore.setText("All Time : " + totalScore);
                    new SharedPref().putString(Const.SCORE_MONTH, monthScore + "");
                    new SharedPref().putString(Const.SCORE_TOTAL, totalScore + "");
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    new SharedPref().setScoreDate(date);


                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }) {
        };

        requestQueue.add(objectRequest);


    }

    /**
     * Fetches the monthly and overall rank, keyed by the stored mobile number rather than the user
     * id, and fills the dialog's rank views. The ranks are cached without a date of their own, so
     * their reuse depends on the score date written by serviceYourScore.
     */
    private void getRank(final TextView tv_overall_rank, final TextView tv_rank) {

        JSONObject jsonObject = JSONUtil.getJSONObject("contact_number", new SharedPref().getMobileNo()
        );


        Log.e("request", jsonObject.toString());

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://quiz-api.example/admin/index.php/User/getQuizRank"
                , jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    int monthlyRank = jsonObject.optInt("monthlyRank");
                    int totalRank = jsonObject.optInt("overallRank");
                    tv_overall_rank.setText("Overall Rank: " + totalRank);
                    tv_rank.setText("This Month: " + monthlyRank);

                    new SharedPref().putString(Const.RANK_MONTH, monthlyRank + "");
                    new SharedPref().putString(Const.RANK_OVERALL, totalRank + "");

                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }) {
        };

        requestQueue.add(objectRequest);


    }


    /**
     * Chooses between the cached question and a network fetch. Before 19:00 the cached question
     * date must equal today's yyyy-MM-dd string. From 19:00 it must equal tomorrow's. For example,
     * at hour 20 with a cached date of today, the strings differ and getTodayQuestion runs. At
     * hour 9 with the same cache, it matches and setQuestionData fills the screen from SharedPref.
     * An empty cached date always triggers a fetch.
     */
    private void getQuestion() {

        // "HH" is the 24-hour clock, so hour ranges from 0 to 23 and the 19 threshold means 7 pm
        // local time.
        String currentHour = new SimpleDateFormat("HH").format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        System.out.println("Current time => " + tomorrow);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowAsString = dateFormat.format(tomorrow);
        String dateAsString = dateFormat.format(Calendar.getInstance().getTime());
        String questionDate = new SharedPref().getQuestionDate();
        int hour = Integer.parseInt(currentHour);

        if (!questionDate.isEmpty()) {
            // From 19:00 on the cached question is expected to be tomorrow's.
            if (hour >= 19) {
                if (!tomorrowAsString.equalsIgnoreCase(questionDate)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();
                } else {
                    Log.e("call", "inside else");
                    TodayQuestion todayQuestion = new SharedPref().getTodayQuestion();
                    Log.e("question", todayQuestion.getQuestion());
                    setQuestionData(todayQuestion);
                }
            } else {
                if (!questionDate.equalsIgnoreCase(dateAsString)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();
                } else {
                    TodayQuestion todayQuestion = new SharedPref().getTodayQuestion();
                    setQuestionData(todayQuestion);
                    Log.e("question", todayQuestion.getQuestion());
                }

                Log.e("call", "outer else");
            }

        } else {
            Log.e("call", "outer else empty condition");
            getTodayQuestion();
        }

        Log.e("date", currentHour + "===" + tomorrowAsString + "===" + questionDate + "===" + dateAsString);
    }


    /**
     * Rebuilds the quiz from SharedPref without a network call. It expects the cached question to
     * have at least four answers, in display order. The previous question, its answer and the
     * winner come from the separate keys that getTodayQuestion stores, so all of them reflect the
     * same earlier response.
     */
    private void setQuestionData(TodayQuestion todayQuestion) {

        tvQuestion.setText(todayQuestion.getQuestion());
        questionId = todayQuestion.getQuestionId();
        rbFirst.setText(todayQuestion.getAnswers().get(0).getAnswer());
        answerIdFirst = todayQuestion.getAnswers().get(0).getAnswerId();
        answerIdSecond = todayQuestion.getAnswers().get(1).getAnswerId();
        answerIdThird = todayQuestion.getAnswers().get(2).getAnswerId();
        answerIdFourth = todayQuestion.getAnswers().get(3).getAnswerId();
        rbSecond.setText(todayQuestion.getAnswers().get(1).getAnswer());
        rbThird.setText(todayQuestion.getAnswers().get(2).getAnswer());
        rbFourth.setText(todayQuestion.getAnswers().get(3).getAnswer());

        previousQuestionId = new SharedPref().getPreviousQusId();
        tvPreQuestion.setText(new SharedPref().getPreviousQuestion());
        tvPreAnswer.setText("Answer :- " + new SharedPref().getPreviousAnswer());
        tvWinnerName.setText(new SharedPref().getWinnerName());
        tvCity.setText(new SharedPref().getWinnerCity());

    }

    /**
     * ButterKnife routes clicks here only when this activity has been bound with it. init also
     * sets a plain click listener on btn_league, which opens a different screen.
     */
    @OnClick(R.id.btn_league)
    public void onViewClicked() {
        startActivity(new Intent(this, iplusLeaguesActivity.class));
    }


    /**
     * Shows the score and rank dialog. If scores were cached today, the month score, all-time
     * score and both ranks are read from SharedPref at once. Otherwise the dialog opens with the
     * layout's placeholder text and the two requests fill the four views when they reply.
     */
    public void scoreDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_score_rank);
        TextView tvMonthScore = dialog.findViewById(R.id.tv_this_month_score);
        TextView tvAllTimeScore = dialog.findViewById(R.id.tv_all_time_score);
        TextView tv_overall_rank = dialog.findViewById(R.id.tv_overall_rank);
        TextView tv_rank = dialog.findViewById(R.id.tv_rank);
        Button btnSubmit = dialog.findViewById(R.id.btn_ok);

        if (new SharedPref().getScoreDate().equalsIgnoreCase(DateUtil.getCurrentDate())) {
            tvMonthScore.setText("This Month : " + new SharedPref().getStringValue(Const.SCORE_MONTH));
            tvAllTimeScore.setText("All Time : " + new SharedPref().getStringValue(Const.SCORE_TOTAL));
            tv_overall_rank.setText("Overall Rank: " + new SharedPref().getStringValue(Const.RANK_OVERALL));
            tv_rank.setText("This Month: " + new SharedPref().getStringValue(Const.RANK_MONTH));
        } else {
            serviceYourScore(tvMonthScore, tvAllTimeScore);
            getRank(tv_overall_rank, tv_rank);
        }


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Posts with no parameters for the daily quiz text. When the reply's status is true, it shows
     * the text and caches it with its date under QUIZ_TEXT and QUIZ_TEXT_DATE for
     * checkTodayQuizText. Parse errors and network errors are only printed, so the text view keeps
     * its earlier content.
     */
    private void getQuizText() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, quizTextUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("getQuizTExt", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optBoolean accepts either a JSON true or the string "true", so both
                            // forms of status pass this check.
                            if (jsonObject.optBoolean("status")) {
                                JSONObject todayText = jsonObject.optJSONObject("response").optJSONObject("todayText");
                                tvQuizText.setText(todayText.optString("text"));

                                new SharedPref().putString(Const.QUIZ_TEXT, todayText.optString("text"));
                                new SharedPref().putString(Const.QUIZ_TEXT_DATE, todayText.optString("date"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                });
        Volley.newRequestQueue(mContext).add(stringRequest);


    }

    /**
     * Applies the same 19:00 rule as getQuestion to the quiz text. Before 19:00 the cached text
     * date must be today, and from 19:00 it must be tomorrow. A match shows the cached text, while
     * a mismatch or an empty date calls getQuizText.
     */
    private void checkTodayQuizText() {

        String currentHour = new SimpleDateFormat("HH").format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        System.out.println("Current time => " + tomorrow);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowAsString = dateFormat.format(tomorrow);
        String dateAsString = dateFormat.format(Calendar.getInstance().getTime());
        String questionDate = new SharedPref().getStringValue(Const.QUIZ_TEXT_DATE);
        int hour = Integer.parseInt(currentHour);

        if (!questionDate.isEmpty()) {
            if (hour >= 19) {
                if (!tomorrowAsString.equalsIgnoreCase(questionDate)) {
                    Log.e("call", "inside if");
                    getQuizText();
                } else {
                    Log.e("call", "inside else");
                    tvQuizText.setText(new SharedPref().getStringValue(Const.QUIZ_TEXT));
                }
            } else {
                if (!questionDate.equalsIgnoreCase(dateAsString)) {
                    Log.e("call", "inside if");
                    getQuizText();
                } else {
                    tvQuizText.setText(new SharedPref().getStringValue(Const.QUIZ_TEXT));
                }

                Log.e("call", "outer else");
            }

        } else {
            Log.e("call", "outer else empty condition");
            getQuizText();
        }

        Log.e("date", currentHour + "===" + tomorrowAsString + "===" + questionDate + "===" + dateAsString);
    }
}
