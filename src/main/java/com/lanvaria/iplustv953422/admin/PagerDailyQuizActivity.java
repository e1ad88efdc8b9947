/*
 * Runs the daily quiz screen. It shows today's four-option question, the previous question with
 * its answer and top winner, a quiz text line, and the user's level, score and league badge.
 * onCreate fetches the quiz text and question from the server, or reuses the copies cached in
 * SharedPref; the choice depends on the cached date and on whether the hour is before or after
 * 19:00. It also loads the badge rank through Retrofit and opens a registration form when no user
 * id is stored. Checking a radio button copies the matching answer id into answerId, which submit
 * posts with questionId. The Volley requests share the one progress spinner held in the dialog
 * field.
 */
package com.lanvaria.iplustv953422.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnCheckedChangeListener so the four answer buttons report to onCheckedChanged. Views
 * registered with setOnClickListener(this) in init land in the onClick override, which first
 * passes each click to BaseActivity.
 */
public class PagerDailyQuizActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    Context mContext;
    TabLayout tab;
    TextView tv_title_toolbar, tvQuizText, btn_achievement, tv_score, tv_level, tv_league;
    RadioGroup radioGroup;
    LinearLayout llFirst, llSecond, llThird, llFourth, ll_league, ll_level, btn_league, btn_piche, ll_pichle, ll_ach, ll_daily_quiz;
    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    Button tvSubmit, btnLive;
    ImageView btnDemo, ivUserProfile, iv_league, tvOldSawalJawab;
    /**
     * The four answer ids follow the same order as rbFirst to rbFourth and are filled by
     * getTodayQuestion or setQuestionData; questionId is filled by the same two methods and is
     * what submit sends.
     */
    String answerIdFirst, answerIdSecond, answerIdThird, answerIdFourth, questionId, contact, city, name;
    /**
     * One progress spinner, set in onCreate before any request, that the Volley methods show and
     * dismiss. The local Dialog variables in dialogRegistration and scoreDialog shadow this field
     * inside those methods.
     */
    AlertDialog dialog;
    TextView tvQuestion, tvCity, tvPreQuestion, tvPreAnswer, tvPreAnswerFirst, tvPreAnswerSecond, tvPreAnswerThird, tvPreAnswerFourth, tvWinnerName;
    /**
     * Posted by getTodayQuestion; its response carries today's question, the previous question
     * with its correct answer, and the winner list.
     */
    private String todayQuestionUrl = "http://quiz-api.example/iplus-admin/index.php/Service/todayQuestion";
    /**
     * Posted by submit with the chosen answer.
     */
    private String submitUrl = "https://quiz-api.example/iplus-admin/index.php/Service/saveAnswer";
    /**
     * Posted by getQuizText for the short text shown in tvQuizText.
     */
    private String quizTextUrl = "http://quiz-api.example/iplus-admin/index.php/Service/todayQuizText";
    ArrayList<DailyQuiz> arrayList;
    /**
     * onCheckedChanged assigns it only when a button becomes checked, so clearing the group leaves
     * the last chosen id in place. If nothing was ever picked, it stays empty.
     */
    String answerId = ""; //save data for quiz submission
    /**
     * Sent as the "id" extra to WinnerListActivity. It keeps this default until getTodayQuestion
     * parses previousQuestion or setQuestionData reads the cached previous id.
     */
    String previousQuestionId = "1";
    /**
     * 50000 ms, so 50 seconds per attempt; only getTodayQuestion applies it, through its retry
     * policy.
     */
    private int MY_SOCKET_TIMEOUT_MS = 50000;
    SharedPref sharedPref;
    /**
     * Null until getUserBadgeLevelRank gets a true status. The level, league and achievement click
     * case checks for null, so taps before then, or after a failed load, do nothing.
     */
    UserBadgeLevelRank userBadgeLevelRank;
    RecyclerView rvDailyQuiz;
    CircleImageView iv_user_profile;
    LinearLayout ivShareQuestion;
    RelativeLayout rl_new_daily;
    CardView btn_monthly, btn_daily;

    @Override
    public void onBackPressed() {
        // When the static flag is set, HomeActivity is started before this screen finishes, so
        // back leads home. The flag is cleared so later back presses only finish.
        if (Const.isFromNotification) {
            startActivity(new Intent(PagerDailyQuizActivity.this, HomeActivity.class));
            Const.isFromNotification = false;
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(PagerDailyQuizActivity.this);
        setContentView(R.layout.activity_new_quiz);
        mContext = this;
        sharedPref = new SharedPref();
        // The toolbar's back action finishes directly and skips the notification check done in
        // onBackPressed.
        callToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before init and the fetches below, because getTodayQuestion calls
        // dialog.show() straight away.
        dialog = new SpotsDialog(this);
        // The view lookups must come before the loaders, whose cached paths write to these views
        // at once.
        init();
        checkTodayQuizText();
        getUserBadgeLevelRank();
        getQuestion();
        // The registration form opens after the requests have already started, so the question
        // still loads behind it.
        if (new SharedPref().getUserId().equalsIgnoreCase("")) {
            dialogRegistration(PagerDailyQuizActivity.this);
        }
    }

    //Loads the user's level, score, profile image and league badge
    private void getUserBadgeLevelRank() {
        // The Retrofit call is keyed by the stored user id. Retrofit on Android delivers its
        // callbacks on the main thread, so the views are updated directly.
        Map<String, String> map = new HashMap<>();
        map.put("userid", sharedPref.getUserId());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<UserBadgeLevelRankRes> userBadgeLevelRankResCall = apiService.userBadgeLevelRank(map);
        userBadgeLevelRankResCall.enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes res = response.body();
                    // Only a true status stores the rank object; the level, league and achievement
                    // click case later reads its league id, level and league name.
                    if (res.getStatus()) {
                        userBadgeLevelRank = res.getResponse();
                        tv_level.setText(res.getResponse().getLevel());
                        tv_score.setText(res.getResponse().getScore());
                        Glide.with(PagerDailyQuizActivity.this)
                                .load(res.getResponse().getImage())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_user)
                                        .error(R.drawable.ic_user))
                                .into(iv_user_profile);
                        // The league name is matched without regard to case against five fixed
                        // names. For example, "gold" gives ic_gold and the label "Gold". Any other
                        // value leaves the icon and label as the layout set them.
                        if (res.getResponse().getLeague().equalsIgnoreCase("Bronze")) {
                            iv_league.setImageResource(R.drawable.ic_brown);
                            tv_league.setText("Bronze");
                        } else if (res.getResponse().getLeague().equalsIgnoreCase("Silver")) {
                            iv_league.setImageResource(R.drawable.ic_silver);
                            tv_league.setText("Silver");
                        } else if (res.getResponse().getLeague().equalsIgnoreCase("Gold")) {
                            iv_league.setImageResource(R.drawable.ic_gold);
                            tv_league.setText("Gold");
                        } else if (res.getResponse().getLeague().equalsIgnoreCase("Platinum")) {
                            iv_league.setImageResource(R.drawable.ic_platinum);
                            tv_league.setText("Platinum");
                        } else if (res.getResponse().getLeague().equalsIgnoreCase("Diamond")) {
                            iv_league.setImageResource(R.drawable.ic_diamond);
                            tv_league.setText("Diamond");
                        }
                    }
                }
            }

            // Failures are ignored, so userBadgeLevelRank stays null and the badge areas stay
            // inert.
            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the views, wires this activity as the click and check listener, and sets up the two
     * tabs. It must run before anything that touches these fields.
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
        rl_new_daily = findViewById(R.id.rl_new_daily);
        tv_title_toolbar = findViewById(R.id.tv_title_toolbar);
        rl_new_daily.setVisibility(View.VISIBLE);
        ll_ach.setOnClickListener(this);
        tv_league.setOnClickListener(this);
        ll_league.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        tv_title_toolbar.setVisibility(View.GONE);
        btn_league = findViewById(R.id.btn_league);
        btn_league.setOnClickListener(this);
        btn_achievement = findViewById(R.id.btn_achievement);
        btn_achievement.setOnClickListener(this);
        ivShareQuestion = findViewById(R.id.iv_share_question);
        ivShareQuestion.setOnClickListener(this);
        btn_monthly = findViewById(R.id.btn_monthly);
        btn_monthly.setOnClickListener(this);
        btn_piche = findViewById(R.id.btn_piche);
        btn_piche.setOnClickListener(this);
        btn_daily = findViewById(R.id.btn_daily);
        btn_daily.setOnClickListener(this);
        btnLive = findViewById(R.id.btn_live);
        // INVISIBLE rather than GONE, so the button keeps its space in the layout; its click case
        // stays wired.
        btnLive.setVisibility(View.INVISIBLE);
        btnLive.setOnClickListener(this);
        btnDemo = findViewById(R.id.btn_demo);
        btnDemo.setVisibility(View.VISIBLE);
        btnDemo.setOnClickListener(this);
        // Uses the same view id as iv_user_profile, so both fields point to one view: Glide loads
        // into one, and clicks come from the other.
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
        // The first tab is selected while it is added, before the listener below exists.
        // onTabSelected therefore does not fire for it, and the starting visibility of the two
        // panels comes from the layout.
        tab.addTab(tab.newTab().setText("Daily Quiz"),true);
        tab.addTab(tab.newTab().setText("Pichla Q/A"));

        // Position 0 shows the quiz panel and position 1 shows the previous-question panel. Only
        // one of ll_daily_quiz and ll_pichle is visible after a tab change.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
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
     * ButterKnife handler for btn_league that starts iplusLeaguesActivity. btn_league is also
     * registered with this activity in init, and the onClick switch has its own btn_league case.
     */
    @OnClick(R.id.btn_league)
    public void onViewClicked() {
        startActivity(new Intent(PagerDailyQuizActivity.this, iplusLeaguesActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the screen-specific switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_live:
                startActivityWithAnim(new Intent(PagerDailyQuizActivity.this, WeelklyQuizResultActivity.class));
                break;
            case R.id.btn_demo:

                Intent intent = new Intent(PagerDailyQuizActivity.this, PlayListActivity.class);
                // The playlist id is passed as given for PlayListActivity to use.
                intent.putExtra("playListId", "PLsF39TzFrYcWKZlMNhrc06ivgOGE6fsMu");
                startActivityWithAnim(intent);
                break;
            case R.id.tv_winner_list:
                Intent winnerIntent = new Intent(PagerDailyQuizActivity.this,
                        WinnerListActivity.class);
                // Uses whichever previous question id was loaded last, or "1" if none has been
                // loaded yet.
                winnerIntent.putExtra("id", previousQuestionId);
                startActivityWithAnim(winnerIntent);
                break;
            case R.id.btn_your_score_n_rank:
                scoreDialog(PagerDailyQuizActivity.this);
                break;
            case R.id.btn_monthly:
                startActivityWithAnim(new Intent(PagerDailyQuizActivity.this, MonthlyWinnerActivity.class));
                break;
            case R.id.btn_daily:
                startActivityWithAnim(new Intent(PagerDailyQuizActivity.this, DailyWinnerActivity.class));
                break;
            case R.id.iv_share_question:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is read from the views, so it matches whatever getTodayQuestion
                // or setQuestionData last displayed. It lists the question and all four options,
                // then the Android link from the app_link string resource, then a fixed iPhone
                // line.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Question:\n" + tvQuestion.getText() +
                                "\n" + rbFirst.getText() +
                                "\n" + rbSecond.getText() +
                                "\n" + rbThird.getText() +
                                "\n" + rbFourth.getText() +
                                "\n jawaab dene ke liye abhi app download karein.\n" +
                                "Android: " + getResources().getString(R.string.app_link) +
                                "iPhone: https://itunes.apple.com/us/app/iplus-tv-official/id1317506028?mt=8");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.btn_piche://on pichle vales btn click
                Intent in = new Intent(PagerDailyQuizActivity.this,
                        OldQuestionActivity.class);
                // Request code 5000 is one of the two codes that onActivityResult uses to reload
                // the badge rank.
                startActivityForResult(in, 5000);
                break;
            case R.id.tv_old_sawaal:
                startActivityWithAnim(new Intent(PagerDailyQuizActivity.this,
                        PreviousQuestionActivity.class));
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.btn_league:
                startActivity(new Intent(PagerDailyQuizActivity.this, NewLeagueActivity.class));
                break;
            case R.id.btn_achievement:
                startActivity(new Intent(PagerDailyQuizActivity.this, NewLeagueActivity.class));
                break;
            case R.id.ll_ach:
            case R.id.ll_league:
            case R.id.ll_level:
                // Guards against taps that come before the badge rank has loaded.
                if (userBadgeLevelRank == null)
                    break;
                Intent leagueIntent = new Intent(PagerDailyQuizActivity.this, LeagueUserActivity.class);
                // The league id, level and league name all come from the last successful badge
                // response.
                leagueIntent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                leagueIntent.putExtra("levelid", userBadgeLevelRank.getLevel());
                leagueIntent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(leagueIntent);
                break;
            case R.id.iv_user_profile:
                Intent profileIntent = new Intent(PagerDailyQuizActivity.this, ProfileActivity.class);
                // Request code 500 is the other code that triggers a badge reload when the profile
                // screen returns.
                startActivityForResult(profileIntent, 500);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for either code whatever the resultCode, so a canceled return still
        // refreshes level, score and league.
        if (requestCode == 500 || requestCode == 5000) {
            getUserBadgeLevelRank();
        }
    }

    /**
     * Posts the JSON from JSONUtil.getJSONObject(). It expects response.todayQuestion {question,
     * date, question_id, answers[0..3]{answer, answer_id}}, response.previousQuestion {question,
     * question_id, correctAnswer{answer}} and response.winner.winnerDetail[]. Everything it shows
     * is also written to SharedPref so that getQuestion can later rebuild the screen through
     * setQuestionData without a request.
     */
    private void getTodayQuestion() {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", jsonObject.toString());
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, todayQuestionUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clears any selection left from an earlier question; answerId keeps its old
                // value.
                radioGroup.clearCheck();
                if (dialog != null)
                    dialog.dismiss();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                // The status is compared as a string; optString turns a JSON boolean true into
                // "true", so both forms pass.
                if (response.optString("status").equalsIgnoreCase("true")) {
                    try {
                        JSONObject object = response.optJSONObject("response");
                        JSONObject questionObject = object.optJSONObject("todayQuestion");
                        Gson gson = new Gson();
                        // The whole question is stored as a TodayQuestion through Gson;
                        // setQuestionData reads it back on a later cached load.
                        if (questionObject != null) {
                            TodayQuestion question = gson.fromJson(questionObject.toString(), TodayQuestion.class);
                            new SharedPref().setTodayQuestion(question);
                        }
                        if (questionObject != null) {
                            tvQuestion.setText(questionObject.optString("question"));
                            // This date is the value getQuestion compares with today's or
                            // tomorrow's date to decide between the cache and a new fetch.
                            new SharedPref().setQuestionDate(questionObject.optString("date"));
                            questionId = questionObject.optString("question_id");
                            JSONArray answerArray = questionObject.optJSONArray("answers");
                            // Indexes 0 to 3 are read without a length check. With fewer than four
                            // answers, optJSONObject returns null and the exception goes to the
                            // catch below, leaving the later views and ids unset.
                            rbFirst.setText(answerArray.optJSONObject(0).optString("answer"));
                            rbSecond.setText(answerArray.optJSONObject(1).optString("answer"));
                            rbThird.setText(answerArray.optJSONObject(2).optString("answer"));
                            rbFourth.setText(answerArray.optJSONObject(3).optString("answer"));
                            answerIdFirst = answerArray.optJSONObject(0).optString("answer_id");
                            answerIdSecond = answerArray.optJSONObject(1).optString("answer_id");
                            answerIdThird = answerArray.optJSONObject(2).optString("answer_id");
                            answerIdFourth = answerArray.optJSONObject(3).optString("answer_id");
                        }


                        // The previous question is handled even when todayQuestion is absent, so
                        // the previous-question tab can still fill.
                        JSONObject previousObject = object.optJSONObject("previousQuestion");
                        tvPreQuestion.setText(previousObject.optString("question"));
                        new SharedPref().setPreviousQuestion(previousObject.optString("question"));
                        // The correct answer is cached next to the previous question text and id
                        // so setQuestionData can show all three.
                        new SharedPref().setPreviousAnswer(previousObject.optJSONObject("correctAnswer").optString("answer"));
                        new SharedPref().setPreviousQusId(previousObject.optString("question_id"));
                        previousQuestionId = previousObject.optString("question_id");
                        tvPreAnswer.setText("Answer :- " + previousObject.optJSONObject("correctAnswer").optString("answer"));
                        // Each winner with winner_status "1" is shown and cached as the top
                        // winner; every other entry is added to arrayList. If several have status
                        // "1", the last one wins the display.
                        JSONArray winnerArray = object.optJSONObject("winner").optJSONArray("winnerDetail");
                        DailyQuiz model;
                        // Rebuilt on each response, so entries from an earlier load are not
                        // carried over.
                        arrayList = new ArrayList<DailyQuiz>();
                        if (winnerArray != null) {
                            for (int i = 0; i < winnerArray.length(); i++) {
                                JSONObject quizObject = winnerArray.optJSONObject(i);
                                model = new DailyQuiz();
                                model.setName(quizObject.optString("winner_name"));
                                model.setCity(quizObject.optString("city"));
                                model.setWinnerStatus(quizObject.optString("winner_status"));
                                if (quizObject.optString("winner_status").equalsIgnoreCase("1")) {
                                    // A winner_name of "0" hides the top winner block. The name
                                    // and city are still written to the views and the cache.
                                    if (model.getName().equalsIgnoreCase("0")) {
                                        findViewById(R.id.ll_top_winner).setVisibility(View.GONE);
                                    }
                                    new SharedPref().setWinnerName(model.getName());
                                    new SharedPref().setWinnerCity(model.getCity());
                                    tvWinnerName.setText(model.getName());
                                    tvCity.setText(model.getCity());
                                } else {
                                    arrayList.add(model);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or null failure in the block above stops the work where it
                        // happened; the views already set keep their new values and the rest keep
                        // their old ones.
                        Log.e("exception", e + "==");
                    }
                } else {
                    // A status other than true shows the server's message in a dismissable dialog.
                    DialogUtils.showOkWithMessageDissmiss(mContext, response.optString("message"));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        queue.add(request);
        // 50-second timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result. For example, 16 dp
     * at density 2.0 gives 32 px, and 3 dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int convertDpToPixels(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Posts the chosen answer for questionId. answerId is sent as it stands, so it is empty if no
     * option was ever checked. The server decides whether the answer is accepted.
     */
    private void submit() {
        dialog.show();
        // user_id is read fresh from SharedPref, so a registration finished earlier in this
        // session is included.
        JSONObject jsonObject = JSONUtil.getJSONObject("question_id", questionId, "answer_id", answerId, "name",
                name, "contact_number", contact, "city", city
                , "user_id", new SharedPref().getUserId());
        Log.e("request", jsonObject.toString());

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, submitUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null)
                    dialog.dismiss();
                // The selection is cleared whatever the outcome.
                radioGroup.clearCheck();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    // Shows the server message with OK and Cancel. The OK listener opens
                    // OldQuestionActivity and dismisses the Dialog it finds in the clicked view's
                    // tag.
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(PagerDailyQuizActivity.this,
                                            OldQuestionActivity.class);
                                    startActivity(in);
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            });
                } else {
                    // Same dialog and OK action as the true-status branch, with the server's
                    // message.
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(PagerDailyQuizActivity.this,
                                            OldQuestionActivity.class);
                                    startActivity(in);
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            });
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only close the spinner and log; no message is shown.
                if (dialog != null)
                    dialog.dismiss();
                Log.e("error ", error.toString());
            }
        }) {
        };
        requestQueue.add(request);
    }

    /**
     * Builds the name, contact and city form. With its cancel button hidden and outside touches
     * ignored, the only way out besides submitting is the back key. That cancels the dialog, and
     * the cancel listener then finishes this activity.
     */
    public void dialogRegistration(Context context) {
        // A local Dialog that shadows the spinner field; it is passed to serviceRegistration as
        // formDialog while the field's spinner is shown.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_registration);
        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etMobile = dialog.findViewById(R.id.et_contact_no);
        final EditText etCity = dialog.findViewById(R.id.et_city);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("called", "cancel listener");
                finish();
            }
        });
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        // The dialog is stored as the button's tag, the same pattern the DialogUtils callbacks in
        // this class read back.
        btn_submit.setTag(dialog);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order (name, contact, city) and only the first empty one
                // gets a toast. The text is not trimmed, so a lone space passes.
                if (etName.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_LONG).show();
                    return;
                } else if (etMobile.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Contact", Toast.LENGTH_LONG).show();
                    return;
                } else if (etCity.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter City", Toast.LENGTH_LONG).show();
                    return;
                }
                serviceRegistration(etName.getText().toString(), etMobile.getText().toString(),
                        etCity.getText().toString(), dialog);
            }
        });

        dialog.show();
    }


    /**
     * Registers the user with a random UUID as the password, the stored FCM key as device_token
     * and platform_type "1". On success it saves the new user id and mobile number, and marks the
     * user as a volunteer when the server returns "101".
     */
    private void serviceRegistration(String name, final String contact, String city, final Dialog formDialog) {
        dialog.show();
        // A new random UUID is generated on every attempt, so each retry sends a different
        // password.
        JSONObject jsonObject = JSONUtil.getJSONObject("password", UUID.randomUUID().toString(),
                "device_token", new SharedPref().getFcmKey(), "name", name,
                "contact_number", contact, "city", city, "platform_type", "1");
        Log.e("request", jsonObject.toString());
        String url = "https://quiz-api.example/iplus-admin/index.php/User/registration";
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null)
                    dialog.dismiss();
                radioGroup.clearCheck();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject object = response.optJSONObject("response");
                    Toast.makeText(mContext, response.optString("message"), Toast.LENGTH_LONG).show();
                    // The form closes only on success; on failure it stays open behind the message
                    // dialog so the user can retry.
                    formDialog.dismiss();
                    new SharedPref().setUserId(object.optString("user_id"));
                    // The saved mobile number is what getRank later sends as contact_number.
                    new SharedPref().setMobileNo(contact);
                    // The volunteer flag is only ever set to true here, never cleared.
                    if (object.optString("isVolunteer").equalsIgnoreCase("101")) { //101 for volunteer
                        new SharedPref().setVolunteer(true);
                    }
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
        queue.add(request);
    }


    /**
     * Loads the month and all-time score into the dialog's text views. It does not show the
     * spinner, but its error path dismisses it. Results and today's date are cached so scoreDialog
     * can skip the request for the rest of the day.
     */
    private void serviceYourScore(final TextView tvMonthScore, final TextView tvAllTimeScore) {
        JSONObject jsonObject = JSONUtil.getJSONObject("user_id", new SharedPref().getUserId());
        Log.e("request", jsonObject.toString());
        String url = "https://quiz-api.example/iplus-admin/index.php/User/quizScore";
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject object = response.optJSONObject("response");
                    // optInt gives 0 when a key is missing, so a partial response shows zeros.
                    int score = object.optInt("totalScore");
                    int monthlyScore = object.optInt("monthScore");
                    tvMonthScore.setText("This Month : " + monthlyScore);
                    tvAllTimeScore.setText("All Time : " + score);
                    // Stored as strings because scoreDialog reads them back with getStringValue.
                    new SharedPref().putString(Const.SCORE_MONTH, monthlyScore + "");
                    new SharedPref().putString(Const.SCORE_TOTAL, score + "");
                    // scoreDialog compares this "yyyy-MM-dd" date with DateUtil.getCurrentDate()
                    // to decide whether to fetch again.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = dateFormat.format(Calendar.getInstance().getTime());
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
        queue.add(request);
    }

    /**
     * Loads monthly and overall rank, keyed by the mobile number saved at registration rather than
     * by user id, and caches both for scoreDialog.
     */
    private void getRank(final TextView tvOverallRank, final TextView tvRank) {
        JSONObject jsonObject = JSONUtil.getJSONObject("contact_number", new SharedPref().getMobileNo());
        Log.e("request", jsonObject.toString());
        String url = "https://quiz-api.example/iplus-admin/index.php/User/getQuizRank";
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject object = response.optJSONObject("response");
                    // Missing ranks come back as 0 from optInt.
                    int monthlyRank = object.optInt("monthlyRank");
                    int overallRank = object.optInt("overallRank");
                    tvOverallRank.setText("Overall Rank: " + overallRank);
                    tvRank.setText("This Month: " + monthlyRank);
                    new SharedPref().putString(Const.RANK_MONTH, monthlyRank + "");
                    new SharedPref().putString(Const.RANK_OVERALL, overallRank + "");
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
        queue.add(request);
    }


    /**
     * Chooses between the cached question and a fetch. Before 19:00 the cache is used only if its
     * date is today. From 19:00 it is used only if its date is tomorrow. For example, at hour 20
     * on day D, a cached date of D+1 is shown from cache, while a cached D triggers
     * getTodayQuestion.
     */
    private void getQuestion() {
        // "HH" gives the 24-hour hour, "00" to "23", which parseInt turns into 0 to 23.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String currentHour = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        // Adding one day through Calendar carries over month and year ends, so the last day of a
        // month gives the first of the next.
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = sdf1.format(tomorrow);
        String currentDate = sdf1.format(Calendar.getInstance().getTime());
        String questionDate = new SharedPref().getQuestionDate();
        int hour = Integer.parseInt(currentHour);
        // An empty cached date means no question has been stored yet, so the question is always
        // fetched.
        if (!questionDate.isEmpty()) {
            if (hour >= 19) { // from 19:00 the cached question has to be tomorrow's
                if (!tomorrowDate.equalsIgnoreCase(questionDate)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();
                } else {
                    Log.e("call", "inside else");
                    // The question object and its date are saved together in getTodayQuestion, so
                    // a matching date implies a cached question to read.
                    TodayQuestion question = new SharedPref().getTodayQuestion();
                    Log.e("question", question.getQuestion());
                    setQuestionData(question);
                }
            } else {
                if (!questionDate.equalsIgnoreCase(currentDate)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();
                } else {
                    TodayQuestion question = new SharedPref().getTodayQuestion();
                    setQuestionData(question);
                    Log.e("question", question.getQuestion());
                }

                Log.e("call", "outer else");
            }
        } else {
            Log.e("call", "outer else empty condition");
            getTodayQuestion();
        }
        Log.e("date", currentHour + "===" + tomorrowDate + "===" + questionDate + "===" + currentDate);
    }

    /**
     * Rebuilds the screen from the cache without a request. It sets the question, its four options
     * and ids from the TodayQuestion, then the previous question, answer and top winner from their
     * own SharedPref entries. It reads answers 0 to 3, so it needs four stored answers.
     */
    private void setQuestionData(TodayQuestion question) {
        tvQuestion.setText(question.getQuestion());
        questionId = question.getQuestionId();
        rbFirst.setText(question.getAnswers().get(0).getAnswer());
        answerIdFirst = question.getAnswers().get(0).getAnswerId();
        answerIdSecond = question.getAnswers().get(1).getAnswerId();
        answerIdThird = question.getAnswers().get(2).getAnswerId();
        answerIdFourth = question.getAnswers().get(3).getAnswerId();
        rbSecond.setText(question.getAnswers().get(1).getAnswer());
        rbThird.setText(question.getAnswers().get(2).getAnswer());
        rbFourth.setText(question.getAnswers().get(3).getAnswer());
        //previous question
        previousQuestionId = new SharedPref().getPreviousQusId();
        tvPreQuestion.setText(new SharedPref().getPreviousQuestion());
        tvPreAnswer.setText("Answer :- " + new SharedPref().getPreviousAnswer());
        tvWinnerName.setText(new SharedPref().getWinnerName());
        tvCity.setText(new SharedPref().getWinnerCity());
    }

    /**
     * Shows score and rank in a dialog that only its OK button closes. On the first opening of a
     * day it fetches both from the server; otherwise it fills the views from the strings cached by
     * serviceYourScore and getRank.
     */
    public void scoreDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_score_rank);
        TextView tv_this_month_score = dialog.findViewById(R.id.tv_this_month_score);
        TextView tv_all_time_score = dialog.findViewById(R.id.tv_all_time_score);
        TextView tv_overall_rank = dialog.findViewById(R.id.tv_overall_rank);
        TextView tv_rank = dialog.findViewById(R.id.tv_rank);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        String scoreDate = new SharedPref().getScoreDate();
        String currentDate = DateUtil.getCurrentDate();
        // Before any score has been fetched, the stored date does not match the current date, so
        // both requests run.
        if (!scoreDate.equalsIgnoreCase(currentDate)) {
            // The views are passed into the async calls and filled when the responses arrive,
            // after the dialog is already showing.
            serviceYourScore(tv_this_month_score, tv_all_time_score);
            getRank(tv_overall_rank, tv_rank);
        } else {
            tv_this_month_score.setText("This Month : " + new SharedPref().getStringValue(Const.SCORE_MONTH));
            tv_all_time_score.setText("All Time : " + new SharedPref().getStringValue(Const.SCORE_TOTAL));
            tv_overall_rank.setText("Overall Rank: " + new SharedPref().getStringValue(Const.RANK_OVERALL));
            tv_rank.setText("This Month: " + new SharedPref().getStringValue(Const.RANK_MONTH));
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts to quizTextUrl without a body and reads response.todayText {text, date}. optBoolean
     * accepts a boolean true or the string "true" as success.
     */
    private void getQuizText() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, quizTextUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("getQuizTExt", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optBoolean("status")) {
                                JSONObject todayText = json.optJSONObject("response")
                                        .optJSONObject("todayText");
                                // The text is cached with its date; checkTodayQuizText compares
                                // that date to decide whether to fetch again.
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
                }
        );
        // Uses a new request queue for this one request, as the other Volley calls in this class
        // do.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Same 19:00 rule as getQuestion, applied to the quiz text date. Before 19:00 only today's
     * text is reused; from 19:00 only tomorrow's. An empty stored date always fetches.
     */
    private void checkTodayQuizText() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String currentHour = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = sdf1.format(tomorrow);
        String currentDate = sdf1.format(Calendar.getInstance().getTime());
        String questionDate = new SharedPref().getStringValue(Const.QUIZ_TEXT_DATE);
        int hour = Integer.parseInt(currentHour);
        if (!questionDate.isEmpty()) {
            if (hour >= 19) { // from 19:00 the cached text has to be tomorrow's
                if (!tomorrowDate.equalsIgnoreCase(questionDate)) {
                    Log.e("call", "inside if");
                    getQuizText();
                } else {
                    Log.e("call", "inside else");
                    tvQuizText.setText(new SharedPref().getStringValue(Const.QUIZ_TEXT));
                }
            } else {
                if (!questionDate.equalsIgnoreCase(currentDate)) {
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
        Log.e("date", currentHour + "===" + tomorrowDate + "===" + questionDate + "===" + currentDate);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_first:
                if (rbFirst.isChecked()) {
                    answerId = answerIdFirst;
                    rbFirst.setChecked(true);
                    rbSecond.setChecked(false);
                    rbThird.setChecked(false);
                    rbFourth.setChecked(false);
                    // The chosen option gets sky_blue text and a blue-bordered row, and the other
                    // three get text_color and grey borders, so only one row looks selected.
                    rbFirst.setTextColor(getResources().getColor(R.color.sky_blue));
                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_blue_border));
                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));


                }

                // Logs whatever answerId holds, including the old value when this call came from
                // an uncheck.
                Log.e("first", answerId + "==1");
                break;
            case R.id.rb_second:
                if (rbSecond.isChecked()) {
                    // Mirrors the first case for the second option: its id becomes answerId and
                    // its row is the only one highlighted.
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

                Log.e("second", answerId + "==1");
                break;
            case R.id.rb_third:
                if (rbThird.isChecked()) {
                    // Mirrors the first case for the third option.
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

                Log.e("third", answerId + "==1");
                break;
            case R.id.rb_fourth:
                if (rbFourth.isChecked()) {
                    // The other three are unchecked before answerId is set here, which gives the
                    // same result, because the uncheck callbacks never assign answerId.
                    rbFourth.setChecked(true);
                    rbSecond.setChecked(false);
                    rbThird.setChecked(false);
                    rbFirst.setChecked(false);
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

                // Logs the id now held for submission, whether it came from this check or is left
                // over from earlier.
                Log.e("fourt", answerId + "==1");
                break;

        }
    }
}
