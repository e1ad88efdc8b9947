/*
 * Shows a daily four-option question, the user's level, score and league, and a daily quiz text,
 * and posts the chosen answer to the server. onCreateView wires the views and then runs three
 * independent loads: the quiz text and the question each come from SharedPref when the cached date
 * matches the expected day, otherwise from a Volley POST; the badge data always comes from a
 * Retrofit call. Choosing an option puts that option's id into answerId, and submit sends it with
 * questionId, both filled by setQuestionData or getTodayQuestion. The SpotsDialog field is shown
 * before the question and submit requests and dismissed in their callbacks. The score dialog uses
 * the same cache-by-date idea for score and rank.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.WeelklyQuizResultActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.PreviousQuestionActivity;
import com.lanvaria.iplustv953422.activity.ProfileActivity;
import com.lanvaria.iplustv953422.admin.LeagueUserActivity;
import com.lanvaria.iplustv953422.admin.NewLeagueActivity;
import com.lanvaria.iplustv953422.admin.OldQuestionActivity;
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

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the header, share and submit views and as the check listener for
 * the four answer radio buttons, so one onClick and one onCheckedChanged handle every wired view.
 */
public class DailyQuizFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context mContext;
    TextView btn_achievement, tv_score, tv_level, tv_league, tvQuestion;
    Button tvSubmit;
    ImageView iv_league, ivUserProfile, btnDemo;
    TextView tvPreQuestion, tvPreAnswer, tvPreAnswerFourth, tvPreAnswerThird, tvQuizText;
    TextView tvWinnerName, tvCity;
    ImageView tvOldSawalJawab;

    /**
     * Several of these layouts are looked up in init and registered as click targets; onClick
     * tells them apart by view id only.
     */
    LinearLayout btn_piche, btn_league, ll_level, ll_league, ll_ach, ll_daily_quiz, llNewLeague, ivShareQuestion;
    CardView btn_daily, btn_monthly;
    RelativeLayout rl_new_daily;
    RadioGroup radioGroup;
    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    /**
     * Rebuilt on every successful question response and filled only with winner entries whose
     * status is not "1".
     */
    ArrayList<DailyQuiz> arrayList;
    SharedPref sharedPref;
    LinearLayout llFirst, llSecond, llThird, llFourth;
    /**
     * Progress dialog shown by getTodayQuestion and submit; each success and error callback
     * dismisses it.
     */
    AlertDialog dialog;
    /**
     * questionId holds the id of the question on screen, set by setQuestionData or
     * getTodayQuestion, and submit sends it as question_id.
     */
    String questionId, name, city, contact;
    /**
     * Endpoints for the question, the answer submission and the quiz text; each is called with a
     * POST through Volley.
     */
    private String todayQuestionUrl = "https://quiz-admin.example/admin/index.php/Service/todayQuestion";
    private String submitUrl = "https://quiz-admin.example/admin/index.php/Service/saveAnswer";
    private String quizTextUrl = "https://quiz-admin.example/admin/index.php/Service/todayQuizText";
    /**
     * The four answer ids follow the display order of the options; answerId starts empty and takes
     * the id of whichever option was last checked; previousQuestionId starts at "1" until a
     * question response overwrites it.
     */
    String answerIdFirst, answerIdSecond, answerIdThird, answerIdFourth, previousQuestionId = "1", answerId = "";
    /**
     * Socket timeout in milliseconds, 50 seconds, used only for the today-question request's retry
     * policy.
     */
    private int MY_SOCKET_TIMEOUT_MS = 50000;
    /**
     * Stays null until the badge request succeeds; the ll_ach, ll_level and ll_league click cases
     * do nothing while it is null.
     */
    UserBadgeLevelRank userBadgeLevelRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_quiz, container, false);
        // mContext, sharedPref and dialog must exist before init and the loaders run, because the
        // loaders and their callbacks read these fields.
        mContext = getActivity();
        sharedPref = new SharedPref();
        dialog = new SpotsDialog(getActivity());
        init(view);
        // The three loads run independently; the network ones finish later on the main thread and
        // write into views that init has already looked up.
        checkTodayQuizText();
        getUserBadgeLevelRank();
        getQuestion();

        return view;
    }

    /**
     * Looks up every view used later and registers this fragment as listener; each id must exist
     * in fragment_daily_quiz, or findViewById returns null and the following setOnClickListener
     * call throws.
     */
    private void init(View view) {
        llNewLeague = view.findViewById(R.id.ll_league_new);
        tvQuizText = view.findViewById(R.id.tv_quiz_text);
        tv_score = view.findViewById(R.id.tv_score);
        tv_level = view.findViewById(R.id.tv_level);
        iv_league = view.findViewById(R.id.iv_league);
        tv_league = view.findViewById(R.id.tv_league);
        ll_level = view.findViewById(R.id.ll_level);
        ll_league = view.findViewById(R.id.ll_league);
        ll_ach = view.findViewById(R.id.ll_ach);
        ll_daily_quiz = view.findViewById(R.id.ll_daily_quiz);
        ivShareQuestion = view.findViewById(R.id.iv_share);
        btn_piche = view.findViewById(R.id.btn_piche);
        btn_achievement = view.findViewById(R.id.btn_achievement);
        tvSubmit = view.findViewById(R.id.tv_submit);
        radioGroup = view.findViewById(R.id.rg);
        tvQuestion = view.findViewById(R.id.tv_question);
        llFirst = view.findViewById(R.id.ll_first);
        llSecond = view.findViewById(R.id.ll_second);
        llThird = view.findViewById(R.id.ll_third);
        llFourth = view.findViewById(R.id.ll_forth);
        rbFirst = view.findViewById(R.id.rb_first);
        rbSecond = view.findViewById(R.id.rb_second);
        rbThird = view.findViewById(R.id.rb_third);
        rbFourth = view.findViewById(R.id.rb_fourth);

        btn_achievement.setOnClickListener(this);
        ivShareQuestion.setOnClickListener(this);
        btn_piche.setOnClickListener(this);
        ll_ach.setOnClickListener(this);
        tv_league.setOnClickListener(this);
        ll_league.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llNewLeague.setOnClickListener(this);
        // Each radio button reports to onCheckedChanged, which records the chosen answer id and
        // restyles the four option rows.
        rbFirst.setOnCheckedChangeListener(this);
        rbSecond.setOnCheckedChangeListener(this);
        rbThird.setOnCheckedChangeListener(this);
        rbFourth.setOnCheckedChangeListener(this);

    }

    /**
     * Posts the stored user id via Retrofit and, on a successful body with a true status, keeps
     * the result and shows level, score and league; any other outcome leaves the views and
     * userBadgeLevelRank as they were.
     */
    private void getUserBadgeLevelRank() {

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", sharedPref.getUserId());


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserBadgeLevelRankRes> call = apiInterface.userBadgeLevelRank(params);
        call.enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                // Only 2xx responses are read; a false status flag inside the body is also
                // ignored.
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes userBadgeLevelRankRes = response.body();

                    if (userBadgeLevelRankRes.getStatus()) {
                        userBadgeLevelRank = userBadgeLevelRankRes.getResponse();
                        tv_level.setText(userBadgeLevelRankRes.getResponse().getLevel());
                        tv_score.setText(userBadgeLevelRankRes.getResponse().getScore());

                        // League names match case-insensitively, so "gold" picks the gold icon and
                        // the label "Gold"; a name outside these five leaves the icon and label
                        // unchanged.
                        if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Bronze")) {
                            iv_league.setImageResource(R.mipmap.ic_brown);
                            tv_league.setText("Bronze");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Silver")) {
                            iv_league.setImageResource(R.mipmap.ic_silver);
                            tv_league.setText("Silver");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Gold")) {
                            iv_league.setImageResource(R.mipmap.ic_gold);
                            tv_league.setText("Gold");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Platinum")) {
                            iv_league.setImageResource(R.mipmap.ic_platinum);
                            tv_league.setText("Platinum");
                        } else if (userBadgeLevelRankRes.getResponse().getLeague().equalsIgnoreCase("Diamond")) {
                            iv_league.setImageResource(R.mipmap.ic_diamond);
                            tv_league.setText("Diamond");
                        }

                    }

                }


            }

            // Network failures are ignored, so the header keeps its previous values.
            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {


            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; cases that start a screen pass only the extras
        // shown, and the rest call submit or scoreDialog.
        switch (v.getId()) {
            case R.id.btn_demo: {
                // Opens the playlist screen with a fixed playlist id passed as the playListId
                // extra.
                Intent i = new Intent(getActivity(), PlayListActivity.class);
                i.putExtra("playListId", "PLsF39TzFrYcWKZlMNhrc06ivgOGE6fsMu");
                startActivity(i);
                break;
            }
            case R.id.btn_achievement:
                startActivity(new Intent(getActivity(), NewLeagueActivity.class));

                break;
            case R.id.ll_ach:
                // ll_ach, ll_level and ll_league all open the same league user screen with
                // identical extras: badgeid from getLeagueId, levelid from getLevel and badgeName
                // from getLeague.
                if (userBadgeLevelRank == null) break;
                Intent intent = new Intent(getActivity(), LeagueUserActivity.class);
                intent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                intent.putExtra("levelid", userBadgeLevelRank.getLevel());
                intent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(intent);
                break;
            case R.id.ll_league_new:
                startActivity(new Intent(getActivity(), NewLeagueActivity.class));
                break;
            case R.id.btn_league:
                startActivity(new Intent(getActivity(), NewLeagueActivity.class));

                break;
            case R.id.btn_piche:
                Intent intentOld = new Intent(getActivity(), OldQuestionActivity.class);
                // Request code 5000 is matched in onActivityResult so the badge data reloads on
                // return.
                startActivityForResult(intentOld, 5000);
                break;
            case R.id.btn_your_score_n_rank:
                scoreDialog(getActivity());
                break;
            case R.id.btn_live:
                startActivity(new Intent(getActivity(), WeelklyQuizResultActivity.class));
                break;
            case R.id.tv_old_sawaal:
                Intent previousQuestionIntent = new Intent(getActivity(), PreviousQuestionActivity.class);
                startActivity(previousQuestionIntent);
                break;
            case R.id.iv_user_profile:
                Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
                // Request code 500 also triggers the badge reload in onActivityResult.
                startActivityForResult(profileIntent, 500);
                break;
            case R.id.iv_share:
                // Builds a plain-text share with the question and the four option labels in
                // display order, followed by download lines; ACTION_SEND with text/plain lets the
                // system offer any app that accepts text.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT, "Question:\n" + tvQuestion.getText() + "\n" + rbFirst.getText()
                                + "\n" + rbSecond.getText() + "\n" + rbThird.getText() + "\n" + rbFourth.getText() + "\n jawaab dene ke liye abhi app download karein.\n"
                                + "Android: "+ getResources().getString(R.string.app_link) + "iPhone: https://itunes.apple.com/us/app/quiz-tv/id0000000000?mt=8");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.tv_submit:
                // submit sends whatever answerId currently holds; before any option is checked
                // that is the initial empty string.
                submit();
                break;

            case R.id.ll_level:
                if (userBadgeLevelRank == null) break;
                Intent levelIntent = new Intent(getActivity(), LeagueUserActivity.class);
                levelIntent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                levelIntent.putExtra("levelid", userBadgeLevelRank.getLevel());
                levelIntent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(levelIntent);
                break;
            case R.id.ll_league:
                if (userBadgeLevelRank == null) break;
                Intent leagueIntent = new Intent(getActivity(), LeagueUserActivity.class);
                leagueIntent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                leagueIntent.putExtra("levelid", userBadgeLevelRank.getLevel());
                leagueIntent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(leagueIntent);

                break;


        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.rb_first:
                if (rbFirst.isChecked()) {

                    answerId = answerIdFirst;
                    // The button is already checked here, so this call changes nothing and
                    // triggers no further callback.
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
                Log.e("first", answerId + "==1");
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
                Log.e("second", answerId + "==1");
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
                Log.e("third", answerId + "==1");

                break;
            case R.id.rb_fourth:
                if (rbFourth.isChecked()) {
                    // Here answerId is assigned after the others are unchecked; the order does not
                    // matter, because the re-entrant calls for unchecked buttons never touch
                    // answerId.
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
                Log.e("fourt", answerId + "==1");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the badge data after returning from the profile screen (500) or the old-question
        // screen (5000), whatever resultCode was returned.
        if(requestCode == 500 || requestCode == 5000){
            getUserBadgeLevelRank();
        }
    }


    /**
     * Fetches today's question from the server, shows it, caches it with its date for getQuestion,
     * and stores the previous question and winner details in SharedPref. A status other than
     * "true" shows the server message; a network error only hides the progress dialog.
     */
    private void getTodayQuestion() {

        dialog.show();


        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", todayQuestionUrl + "  " + jsonObject.toString());
        // A new Volley queue is created for each call rather than shared across requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, todayQuestionUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clears the group's selection before new options arrive; the answerId field keeps
                // its old value.
                radioGroup.clearCheck();
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("response", response.toString() + "====" + response.optString("status"));
                // optString turns a boolean true into "true", so both a JSON boolean and the
                // string "true" pass this check.
                if (response.optString("status").equalsIgnoreCase("true")) {
                    try {
                        JSONObject responseObject = response.optJSONObject("response");
                        JSONObject todayQuestionObject = responseObject.optJSONObject("todayQuestion");
                        Gson gson = new Gson();
                        // The Gson copy saved here is what setQuestionData later reads on a cache
                        // hit, so the model's field names must match the JSON keys.
                        if (todayQuestionObject != null) {
                            TodayQuestion todayQuestion = gson.fromJson(todayQuestionObject.toString(), TodayQuestion.class);
                            SharedPref sharedPref = new SharedPref();
                            sharedPref.setTodayQuestion(todayQuestion);
                        }

                        if (todayQuestionObject != null) {
                            tvQuestion.setText(todayQuestionObject.optString("question"));
                            // This saved date is what getQuestion compares against today or
                            // tomorrow to decide whether a new fetch is needed.
                            new SharedPref().setQuestionDate(todayQuestionObject.optString("date"));
                            questionId = todayQuestionObject.optString("question_id");
                            JSONArray jsonArray = todayQuestionObject.optJSONArray("answers");

                            // Answers at indexes 0 to 3 map to the first to fourth option. With
                            // fewer than four entries, optJSONObject returns null, the call
                            // throws, and the catch below logs it, so later fields in this block
                            // are not set.
                            rbFirst.setText(jsonArray.optJSONObject(0).optString("answer"));
                            rbSecond.setText(jsonArray.optJSONObject(1).optString("answer"));
                            rbThird.setText(jsonArray.optJSONObject(2).optString("answer"));
                            rbFourth.setText(jsonArray.optJSONObject(3).optString("answer"));

                            answerIdFirst = jsonArray.optJSONObject(0).optString("answer_id");
                            answerIdSecond = jsonArray.optJSONObject(1).optString("answer_id");
                            answerIdThird = jsonArray.optJSONObject(2).optString("answer_id");
                            answerIdFourth = jsonArray.optJSONObject(3).optString("answer_id");
                        }
                        // Previous question text, its correct answer and its id are written to
                        // SharedPref; previousQuestionId mirrors that id.
                        JSONObject previousQuestion = responseObject.optJSONObject("previousQuestion");
                        new SharedPref().setPreviousQuestion(previousQuestion.optString("question"));
                        new SharedPref().setPreviousAnswer(previousQuestion.optJSONObject("correctAnswer").optString("answer"));
                        new SharedPref().setPreviousQusId(previousQuestion.optString("question_id"));
                        previousQuestionId = previousQuestion.optString("question_id");

                        // Winner entries with winner_status "1" go to SharedPref as winner name
                        // and city, and a later such entry overwrites an earlier one; all others
                        // join arrayList. Example: statuses "0", "1", "0" give two list entries
                        // and store the second entry as the winner.
                        JSONObject winnerObj = responseObject.optJSONObject("winner");
                        JSONArray winnerJsonArr = winnerObj.optJSONArray("winnerDetail");
                        arrayList = new ArrayList<>();
                        if (winnerJsonArr != null) {
                            for (int i = 0; i < winnerJsonArr.length(); i++) {
                                JSONObject winnerDetail = winnerJsonArr.optJSONObject(i);
                                DailyQuiz dailyQuiz = new DailyQuiz();
                                dailyQuiz.setName(winnerDetail.optString("winner_name"));
                                dailyQuiz.setCity(winnerDetail.optString("city"));
                                dailyQuiz.setWinnerStatus(winnerDetail.optString("winner_status"));
                                if (winnerDetail.optString("winner_status").equalsIgnoreCase("1")) {
                                    dailyQuiz.getName().equalsIgnoreCase("0");
                                    new SharedPref().setWinnerName(dailyQuiz.getName());
                                    new SharedPref().setWinnerCity(dailyQuiz.getCity());

                                } else {
                                    arrayList.add(dailyQuiz);

                                }
                            }
                        }


                    } catch (Exception e) {
                        Log.e("exception", e + "==");
                    }
                } else {
                    // A non-true status shows the server's message in a dialog.
                    DialogUtils.showOkWithMessageDissmiss(mContext, response.optString("message"));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }) {

        };
        requestQueue.add(jsonObjectRequest);
        // Sets a 50-second socket timeout with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the selected answer together with the user's details. Success and failure both show
     * the server message in an OK/Cancel dialog whose listener opens the old-question screen. The
     * listener casts the clicked view's tag to the Dialog so it can dismiss it.
     */
    private void submit() {
        dialog.show();
        // The body carries the keys question_id, answer_id, name, contact_number, city and
        // user_id, each followed by its value.
        JSONObject jsonObject = JSONUtil.getJSONObject("question_id", questionId, "answer_id", answerId, "name", name, "contact_number", contact, "city", city, "user_id", new SharedPref().getUserId());

        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, submitUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clears the visible selection once the server answers, but answerId keeps the id
                // that was just sent.
                radioGroup.clearCheck();
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OldQuestionActivity.class);
                            startActivity(intent);
                            ((Dialog) v.getTag()).dismiss();
                        }
                    });
                } else {
                    DialogUtils.showOkCancelWithMessageDissmiss(mContext, response.optString("message"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OldQuestionActivity.class);
                            startActivity(intent);
                            ((Dialog) v.getTag()).dismiss();
                        }
                    });
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Network errors are only logged, and no message reaches the user.
                Log.e("error ", error.toString());
            }
        }) {

        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the user id, writes the month and all-time scores into the dialog's two TextViews, and
     * caches both with today's date as the score date, which scoreDialog checks before calling
     * here again.
     */
    private void serviceYourScore(final TextView tvThisMonth, final TextView tvAllTime) {

        JSONObject jsonObject = JSONUtil.getJSONObject("user_id", new SharedPref().getUserId());

        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://quiz-admin.example/admin/index.php/User/quizScore", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    // optInt yields 0 when a key is missing or not numeric, so the dialog then
                    // shows 0.
                    int totalScore = jsonObject.optInt("totalScore");
                    int monthScore = jsonObject.optInt("monthScore");
                    tvThisMonth.setText("This Month : " + monthScore);
                    tvAllTime.setText("All Time : " + totalScore);
                    new SharedPref().putString(Const.SCORE_MONTH, monthScore + "");
                    new SharedPref().putString(Const.SCORE_TOTAL, totalScore + "");
                    // The date is formatted as yyyy-MM-dd using the device's current time and
                    // default zone.
                    String dateName = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    new SharedPref().setScoreDate(dateName);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }) {

        };
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Posts the stored mobile number, shows the overall and monthly rank in the two given
     * TextViews, and caches both values in SharedPref.
     */
    private void getRank(final TextView tvOverallRank, final TextView tvThisMonth) {

        JSONObject jsonObject = JSONUtil.getJSONObject("contact_number", new SharedPref().getMobileNo());

        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://quiz-admin.example/admin/index.php/User/getQuizRank", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    // Missing rank keys become 0 through optInt.
                    int monthRank = jsonObject.optInt("monthlyRank");
                    int overallRank = jsonObject.optInt("overallRank");
                    tvOverallRank.setText("Overall Rank: " + overallRank);
                    tvThisMonth.setText("This Month: " + monthRank);
                    new SharedPref().putString(Const.RANK_MONTH, monthRank + "");
                    new SharedPref().putString(Const.RANK_OVERALL, overallRank + "");

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }) {

        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Chooses between the cached quiz text and a fresh fetch. Before 19:00 the saved date must
     * equal today, and from 19:00 it must equal tomorrow. Example: on day D at 20:00 a text saved
     * for D+1 is reused, while one saved for D triggers getQuizText. An empty saved date always
     * fetches.
     */
    private void checkTodayQuizText() {


        // HH gives the hour on the 24-hour clock, 00 to 23, so parseInt below cannot fail.
        String hours = new SimpleDateFormat("HH").format(new Date());

        Calendar c = Calendar.getInstance();
        // Adding one day of the year lets Calendar carry over into the next month or year.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = df.format(tomorrow);
        String currentDate = df.format(Calendar.getInstance().getTime());

        String savedDate = new SharedPref().getStringValue(Const.QUIZ_TEXT_DATE);
        int hour = Integer.parseInt(hours);
        // From 19:00 on, the cached text is expected to be dated tomorrow
        if (!savedDate.isEmpty()) {
            if (hour >= 19) {
                if (!tomorrowDate.equalsIgnoreCase(savedDate)) {
                    Log.e("call", "inside if");
                    getQuizText();

                } else {
                    Log.e("call", "inside else");
                    // Cache hit: shows the stored text without any network call.
                    tvQuizText.setText(new SharedPref().getStringValue(Const.QUIZ_TEXT));

                }
            } else {

                if (!savedDate.equalsIgnoreCase(currentDate)) {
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


        Log.e("date", hours + "===" + tomorrowDate + "===" + savedDate + "===" + currentDate);

    }


    /**
     * Posts with no parameters and, when status is true, shows response.todayText.text and caches
     * the text with its date for checkTodayQuizText. A body that is not JSON is caught and
     * printed, and the view keeps its text.
     */
    private void getQuizText() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, quizTextUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("getQuizTExt", response);
                try {

                    JSONObject object = new JSONObject(response);
                    // optBoolean also accepts the string "true", so either form of the flag is
                    // read as true.
                    if (object.optBoolean("status")) {
                        JSONObject jsonObject = object.optJSONObject("response").optJSONObject("todayText");
                        tvQuizText.setText(jsonObject.optString("text"));

                        new SharedPref().putString(Const.QUIZ_TEXT, jsonObject.optString("text"));
                        new SharedPref().putString(Const.QUIZ_TEXT_DATE, jsonObject.optString("date"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });

// Add the request to the RequestQueue.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Builds a titleless score and rank dialog with a transparent background that ignores outside
     * touches. When the cached score date differs from today it fetches score and rank; otherwise
     * it fills all four fields from SharedPref. The local dialog and the mContext parameter hide
     * the fields of the same names.
     */
    public void scoreDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_score_rank);

        TextView tvThisMonth = dialog.findViewById(R.id.tv_this_month_score);
        TextView tvAllTime = dialog.findViewById(R.id.tv_all_time_score);
        TextView tvOverallRank = dialog.findViewById(R.id.tv_overall_rank);
        TextView tvRank = dialog.findViewById(R.id.tv_rank);
        Button btnCross = dialog.findViewById(R.id.btn_ok);

        String currentDate = new SharedPref().getScoreDate();

        String date = DateUtil.getCurrentDate();
        // Only the score date is compared; the cached ranks are reused on the same condition,
        // although getRank saves no date of its own.
        if (!currentDate.equalsIgnoreCase(date)) {
            serviceYourScore(tvThisMonth, tvAllTime);
            getRank(tvOverallRank, tvRank);
        } else {
            tvThisMonth.setText("This Month : " + new SharedPref().getStringValue(Const.SCORE_MONTH));
            tvAllTime.setText("All Time : " + new SharedPref().getStringValue(Const.SCORE_TOTAL));
            tvOverallRank.setText("Overall Rank: " + new SharedPref().getStringValue(Const.RANK_OVERALL));
            tvRank.setText("This Month: " + new SharedPref().getStringValue(Const.RANK_MONTH));
        }


        // The OK button only dismisses the dialog, and outside touches do not close it.
        btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Uses the same hour and date rule as checkTodayQuizText, but with the saved question date. On
     * a match it rebuilds the question from the cached TodayQuestion through setQuestionData;
     * otherwise, or when no date is saved, it calls getTodayQuestion.
     */
    private void getQuestion() {
        String hours = new SimpleDateFormat("HH").format(new Date());

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = df.format(tomorrow);
        String currentDate = df.format(Calendar.getInstance().getTime());

        String savedDate = new SharedPref().getQuestionDate();
        int hour = Integer.parseInt(hours);
        // From 19:00 on, the cached question is expected to be dated tomorrow
        if (!savedDate.isEmpty()) {
            if (hour >= 19) {
                if (!tomorrowDate.equalsIgnoreCase(savedDate)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();

                } else {
                    Log.e("call", "inside else");
                    // Relies on the cached TodayQuestion being present whenever a question date is
                    // saved; getTodayQuestion stores both under the same null check.
                    TodayQuestion todayQuestion = new SharedPref().getTodayQuestion();
                    Log.e("question", todayQuestion.getQuestion());
                    setQuestionData(todayQuestion);

                }
            } else {

                if (!savedDate.equalsIgnoreCase(currentDate)) {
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


        Log.e("date", hours + "===" + tomorrowDate + "===" + savedDate + "===" + currentDate);
    }

    /**
     * Copies the question text, its id, and the four answers with their ids into the views and
     * fields that onCheckedChanged and submit read. The answer list needs at least four entries,
     * at indexes 0 to 3, one for each option.
     */
    private void setQuestionData(TodayQuestion todayQuestion) {
        tvQuestion.setText(todayQuestion.getQuestion());
        questionId= todayQuestion.getQuestionId();
        rbFirst.setText(todayQuestion.getAnswers().get(0).getAnswer());
        answerIdFirst = todayQuestion.getAnswers().get(0).getAnswerId();
        answerIdSecond = todayQuestion.getAnswers().get(1).getAnswerId();
        answerIdThird = todayQuestion.getAnswers().get(2).getAnswerId();
        answerIdFourth = todayQuestion.getAnswers().get(3).getAnswerId();
        rbSecond.setText(todayQuestion.getAnswers().get(1).getAnswer());
        rbThird.setText(todayQuestion.getAnswers().get(2).getAnswer());
        rbFourth.setText(todayQuestion.getAnswers().get(3).getAnswer());
    }
}
