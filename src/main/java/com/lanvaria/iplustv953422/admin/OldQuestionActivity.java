/*
 * Shows one earlier unanswered quiz question with four options, lets the user pick and submit an
 * answer, then marks the chosen and correct options and plays a sound before moving on. Start-up
 * runs init, which asks for the user's level, score and league and, once that call answers, loads
 * a question with unAnswered, and setData fills the views. Picking an option in onCheckedChanged
 * stores its id in answerId, which submit posts together with the name, contact and city taken
 * from the stats call. After the result dialog is confirmed, showDialog clears the marks and
 * repeats the stats-then-question cycle, while the change-question button calls unAnswered alone.
 */
package com.lanvaria.iplustv953422.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.previousquestion.PreviousQuestionRes;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRank;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles both kinds of input: clicks from the sound, submit and change-question
 * views, and check changes from all four radio buttons, each dispatched by view id.
 */
public class OldQuestionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView tvQuestion;
    RadioGroup radioGroup;
    TextView tv_score, tv_level, tv_league;
    ImageView iv_league;
    TextView tv_change_question, tv_submit;

    /**
     * Each radio button sits with a LinearLayout of the same position, and every highlight step
     * changes the button's text colour and its layout's border together.
     */
    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    LinearLayout llFirst, llSecond, llThird, llFourth;
    ImageView iv_sound;

    /**
     * Spinner shared by the question fetch and the submit: each shows it first and dismisses it in
     * both its success and its error path, while the stats call does not use it.
     */
    AlertDialog dialog;
    /**
     * Holds the last question response; setData reads it, and after an empty body it is null and
     * setData is not called.
     */
    PreviousQuestionRes previousQuestionRes;
    UserBadgeLevelRank userBadgeLevelRank;
    /**
     * Read by setAudio only when a result arrives, so flipping it affects the next result and not
     * a sound already playing.
     */
    boolean isMute = false;
    SharedPref sharedPref;
    /**
     * Filled by setDataUser from the stats response and sent with every submit; they stay null
     * until a stats response with status true has been applied.
     */
    String name, city, contact;
    /**
     * questionId and the four option ids are set by setData from the question response; answerId
     * holds the id of whichever option is checked and is null after setData until the user picks
     * one.
     */
    String questionId, answerId, answerIdFirst, answerIdSecond, answerIdThird, answerIdFourth;
    /**
     * Id of the right option for the current question; submit compares answerId and the four
     * option ids against it with equals, so the ids must match as exact strings.
     */
    String correctAnsId;
    /**
     * Answer submission goes to this endpoint through Volley with a JSON body, while the stats and
     * question calls go through the Retrofit ApiInterface.
     */
    private String submitUrl = "https://quiz-backend.example/iplus-admin/index.php/NewServices/submitAnswerToUnAnsweredQuestion";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Utility.changeThemeUi runs before setContentView, and init runs after it because init
        // looks up views from that layout with findViewById.
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_privious_qus);
        init();
    }

    /**
     * Posts the stored user id under "userid"; stats are applied only on a 2xx response whose
     * status flag is true, and the question load follows any HTTP response, so a failed stats
     * lookup still shows a question. The onFailure callback has no body, so when the call itself
     * fails no question is loaded and the spinner is never shown.
     */
    private void getUserBadgeLevelRank() {
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("userid",sharedPref.getUserId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.userBadgeLevelRank(hashMap).enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                // Retrofit treats only 2xx codes as successful, so the body is read only in that
                // case.
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes userBadgeLevelRankRes = response.body();
                    if (userBadgeLevelRankRes.getStatus()) {
                        userBadgeLevelRank = userBadgeLevelRankRes.getResponse();
                        setDataUser();
                    }
                }
                // load the question whether or not the user stats arrived
                unAnswered();
            }

            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the identity fields that submit sends and shows level and score. The league text is
     * matched case-insensitively against five names, so for example "gold" picks ic_gold and the
     * label "Gold"; any other value leaves the icon and label as they were.
     */
    private void setDataUser() {
        name = userBadgeLevelRank.getName();
        contact=userBadgeLevelRank.getContactNumber();
        city=userBadgeLevelRank.getCity();
        tv_level.setText(userBadgeLevelRank.getLevel());
        tv_score.setText(userBadgeLevelRank.getScore());
        if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Bronze")) {
            iv_league.setImageResource(R.drawable.ic_brown);
            tv_league.setText("Bronze");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Silver")) {
            iv_league.setImageResource(R.drawable.ic_silver);
            tv_league.setText("Silver");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Gold")) {
            iv_league.setImageResource(R.drawable.ic_gold);
            tv_league.setText("Gold");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Platinum")) {
            iv_league.setImageResource(R.drawable.ic_platinum);
            tv_league.setText("Platinum");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Diamond")) {
            iv_league.setImageResource(R.drawable.ic_diamond);
            tv_league.setText("Diamond");
        }
    }

    /**
     * Sets the toolbar title and a back action that closes the screen, creates the preference
     * helper and spinner, binds every view, registers the listeners, and only then starts the
     * network chain, so every view the callbacks touch is already bound when they run.
     */
    private void init() {
        callToolbar("Old Question", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sharedPref=new SharedPref();
        dialog = new SpotsDialog(this);
        tvQuestion = findViewById(R.id.tv_question);
        radioGroup = findViewById(R.id.rg);
        iv_league = findViewById(R.id.iv_league);
        tv_score = findViewById(R.id.tv_score);
        tv_level= findViewById(R.id.tv_level);
        tv_league=findViewById(R.id.tv_league);

        rbFirst = findViewById(R.id.rb_first);
        rbSecond = findViewById(R.id.rb_second);
        rbThird = findViewById(R.id.rb_third);
        rbFourth = findViewById(R.id.rb_fourth);
        iv_sound = findViewById(R.id.iv_sound);

        tv_change_question = findViewById(R.id.tv_change_question);
        tv_submit = findViewById(R.id.tv_submit);

        llFirst = findViewById(R.id.ll_first);
        llSecond = findViewById(R.id.ll_second);
        llThird = findViewById(R.id.ll_third);
        llFourth = findViewById(R.id.ll_forth);

        // This activity is the check listener for all four buttons; onCheckedChanged itself
        // unchecks the other three, so only one choice stays checked whatever the layout does.
        rbFirst.setOnCheckedChangeListener(this);
        rbSecond.setOnCheckedChangeListener(this);
        rbThird.setOnCheckedChangeListener(this);
        rbFourth.setOnCheckedChangeListener(this);

        // These three clicks are routed by view id in onClick.
        tv_submit.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        tv_change_question.setOnClickListener(this);

        // Starts the chain stats, then question; no question is requested until this call answers.
        getUserBadgeLevelRank();
    }

    /**
     * Shows the spinner and posts the user id; on a response it shows the question when status is
     * true, the server's message when false, and a "Server Error" toast when the body is null, and
     * a transport failure also ends in that toast.
     */
    private void unAnswered() {
        dialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", sharedPref.getUserId());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.unAnswered(param).enqueue(new Callback<PreviousQuestionRes>() {
            @Override
            public void onResponse(Call<PreviousQuestionRes> call, Response<PreviousQuestionRes> response) {
                dialog.dismiss();
                // Retrofit gives a null body for non-2xx responses or an empty body, which is the
                // case caught by the null check below.
                previousQuestionRes = response.body();
                if (previousQuestionRes == null) {
                    Toast.makeText(OldQuestionActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                } else if (previousQuestionRes.getStatus()) {
                    setData();
                } else {
                    Toast.makeText(OldQuestionActivity.this, previousQuestionRes.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PreviousQuestionRes> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(OldQuestionActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Takes the question text and id, the correct answer id, and the first four entries of the
     * answers list by index 0 to 3 in order for the four buttons; a list with fewer than four
     * entries makes get throw IndexOutOfBoundsException.
     */
    private void setData() {
        correctAnsId=previousQuestionRes.getResponse().getCorrectAnswer().getAnswer_id();
        tvQuestion.setText(previousQuestionRes.getResponse().getQuestionDetail().getQuestion());
        questionId = previousQuestionRes.getResponse().getQuestionDetail().getQuestionId();
        rbFirst.setText(previousQuestionRes.getResponse().getAnswers().get(0).getAnswer());
        rbSecond.setText(previousQuestionRes.getResponse().getAnswers().get(1).getAnswer());
        rbThird.setText(previousQuestionRes.getResponse().getAnswers().get(2).getAnswer());
        rbFourth.setText(previousQuestionRes.getResponse().getAnswers().get(3).getAnswer());

        answerIdFirst = previousQuestionRes.getResponse().getAnswers().get(0).getAnswerId();
        answerIdSecond = previousQuestionRes.getResponse().getAnswers().get(1).getAnswerId();
        answerIdThird = previousQuestionRes.getResponse().getAnswers().get(2).getAnswerId();
        answerIdFourth = previousQuestionRes.getResponse().getAnswers().get(3).getAnswerId();
        // A new question starts with no answer chosen.
        answerId = null;
        // Unchecking fires onCheckedChanged with each button unchecked, which only logs, so
        // answerId stays null after this reset.
        rbFirst.setChecked(false);
        rbSecond.setChecked(false);
        rbThird.setChecked(false);
        rbFourth.setChecked(false);
        // Clears the blue selection or green and red result marks left from the previous question
        // back to grey borders and the default text colour.
        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
        rbThird.setTextColor(getResources().getColor(R.color.text_color));
        rbFourth.setTextColor(getResources().getColor(R.color.text_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only flips the flag and icon; sound already playing is not stopped.
            case R.id.iv_sound:
                if (isMute) {
                    iv_sound.setImageResource(R.drawable.ic_volume_up);
                    isMute = false;
                } else {
                    iv_sound.setImageResource(R.drawable.ic_mute_volume);
                    isMute = true;
                }
                break;

            case R.id.tv_submit:
                submit();
                break;

            case R.id.tv_change_question:
                // Fetches another question without refreshing the stats; setData then clears the
                // current selection.
                unAnswered();
                break;

        }
    }

    /**
     * Posts the chosen answer with the user's identity, then marks the options on the screen by
     * comparing answerId with correctAnsId and each option id.
     */
    private void submit() {
        dialog.show();

        // The body is built from alternating key and value arguments; name, contact and city come
        // from the last applied stats response.
        JSONObject jsonObject = JSONUtil.getJSONObject(
                "question_id", questionId,
                "answer_id", answerId,
                "name", name,
                "contact_number", contact,
                "city", city,
                "user_id", new SharedPref().getUserId());

        Log.e("url", submitUrl);
        Log.e("request", jsonObject.toString());
        // A new Volley queue is created for each submit and takes just this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // POST with the JSON body; Volley delivers both callbacks on the main thread, so they can
        // update the views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, submitUrl, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The spinner is dismissed before any result handling, so it is gone even
                        // if a later step throws.
                        if (dialog != null)
                            dialog.dismiss();
                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        // Status is compared as text: optString turns a JSON boolean true into
                        // "true" and a missing key into "", so a reply such as
                        // {"status":false,"message":"x"} goes to the message dialog in the else
                        // branch.
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            // Correct answer: the option whose id equals answerId turns green and
                            // the other three go back to grey and default text; first, second and
                            // third are tested, and the last else is the fourth by elimination.
                            if (answerId.equals(correctAnsId)) {
                                if (answerId.equals(answerIdFirst)) {
                                    setAudio(R.raw.right_answer_1, response.optString("message"));

                                    rbFirst.setTextColor(getResources().getColor(R.color.green));
                                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                                } else if (answerId.equals(answerIdSecond)) {
                                    setAudio(R.raw.right_answer_2, response.optString("message"));
                                    rbSecond.setTextColor(getResources().getColor(R.color.green));
                                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                                } else if (answerId.equals(answerIdThird)) {
                                    setAudio(R.raw.right_answer_3, response.optString("message"));
                                    rbThird.setTextColor(getResources().getColor(R.color.green));
                                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                    rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                                } else {
                                    setAudio(R.raw.right_answer_4, response.optString("message"));
                                    rbFourth.setTextColor(getResources().getColor(R.color.green));
                                    rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                    rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                    rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                }
                            } if (!answerId.equals(correctAnsId)) {
                                // Wrong answer: the chosen option turns red, the option matching
                                // correctAnsId turns green and the other two reset; the inner else
                                // assumes the correct one is the only option not yet tested. For
                                // example, picking the first when the third is correct gives first
                                // red, third green, second and fourth grey.
                                if (answerId.equals(answerIdFirst)) {
                                    setAudio(R.raw.worng_answer_1, response.optString("message"));

                                    rbFirst.setTextColor(getResources().getColor(R.color.red_theme));
                                    llFirst.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                                    if (correctAnsId.equals(answerIdSecond)) {

                                        rbSecond.setTextColor(getResources().getColor(R.color.green));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else if (correctAnsId.equals(answerIdThird)) {

                                        rbThird.setTextColor(getResources().getColor(R.color.green));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));

                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else {

                                        rbFourth.setTextColor(getResources().getColor(R.color.green));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));

                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                    }

                                } else if (answerId.equals(answerIdSecond)) {
                                    setAudio(R.raw.worng_answer_2, response.optString("message"));

                                    rbSecond.setTextColor(getResources().getColor(R.color.red_theme));
                                    llSecond.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                                    if (correctAnsId.equals(answerIdFirst)) {

                                        rbFirst.setTextColor(getResources().getColor(R.color.green));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else if (correctAnsId.equals(answerIdThird)) {
                                        rbThird.setTextColor(getResources().getColor(R.color.green));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_green_border));

                                    } else {
                                        rbFourth.setTextColor(getResources().getColor(R.color.green));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                                    }

                                } else if (answerId.equals(answerIdThird)) {
                                    setAudio(R.raw.worng_answer_3, response.optString("message"));
                                    rbThird.setTextColor(getResources().getColor(R.color.red_theme));
                                    llThird.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                                    if (correctAnsId.equals(answerIdFirst)) {

                                        rbFirst.setTextColor(getResources().getColor(R.color.green));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else if (correctAnsId.equals(answerIdSecond)) {

                                        rbSecond.setTextColor(getResources().getColor(R.color.green));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFourth.setTextColor(getResources().getColor(R.color.text_color));

                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else {
                                        rbFourth.setTextColor(getResources().getColor(R.color.green));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llFourth.setBackground(getResources().getDrawable(R.drawable.bg_green_border));

                                    }

                                } else {
                                    setAudio(R.raw.worng_answer_1, response.optString("message"));
                                    rbFourth.setTextColor(getResources().getColor(R.color.red_theme));
                                    llFourth.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                                    if (correctAnsId.equals(answerIdFirst)) {

                                        rbFirst.setTextColor(getResources().getColor(R.color.green));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else if (correctAnsId.equals(answerIdSecond)) {

                                        rbSecond.setTextColor(getResources().getColor(R.color.green));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        rbThird.setTextColor(getResources().getColor(R.color.text_color));

                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                    } else {
                                        rbThird.setTextColor(getResources().getColor(R.color.green));
                                        rbSecond.setTextColor(getResources().getColor(R.color.text_color));
                                        rbFirst.setTextColor(getResources().getColor(R.color.text_color));
                                        llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                                        llThird.setBackground(getResources().getDrawable(R.drawable.bg_green_border));

                                    }
                                }
                            }
                        } else {
                            // Status other than "true": only the server's message is shown; there
                            // is no sound, no marks and no reload, and the selection stays for
                            // another try.
                            DialogUtils.showOkWithMessageDissmiss(OldQuestionActivity.this, response.optString("message"));
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
                    // A network or HTTP error only dismisses the spinner and logs, so the
                    // selection stays and the user can submit again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog != null)
                            dialog.dismiss();
                        Log.e("error ", error.toString());
                    }
                }) {

        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * When muted, the result dialog appears at once; otherwise a MediaPlayer plays the given raw
     * sound and the dialog appears only once playback completes, so the user sees the marked
     * options for the length of the sound.
     */
    private void setAudio(int soundRes, final String message) {
        if (isMute) {
            showDialog(message);
        } else {
            MediaPlayer mp = MediaPlayer.create(this, soundRes);

            // The message reaches the dialog through this listener, which fires when the sound
            // ends.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    showDialog(message);
                }
            });
            mp.start();
        }
    }

    /**
     * Shows the result message with an OK action; the click clears the choice and marks, dismisses
     * the dialog, and starts the next round.
     */
    private void showDialog(final String message) {
        DialogUtils.showNewOkWithMessage(OldQuestionActivity.this, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking all four fires onCheckedChanged for each, which only logs, so
                // answerId keeps the old id until setData clears it.
                rbFirst.setChecked(false);
                rbSecond.setChecked(false);
                rbThird.setChecked(false);
                rbFourth.setChecked(false);
                llFirst.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                llSecond.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                llThird.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));
                llFourth.setBackground(getResources().getDrawable(R.drawable.bg_gry_border));

                rbFirst.setTextColor(getResources().getColor(R.color.black));
                rbSecond.setTextColor(getResources().getColor(R.color.black));
                rbThird.setTextColor(getResources().getColor(R.color.black));
                rbFourth.setTextColor(getResources().getColor(R.color.black));
                ((Dialog) view.getTag()).dismiss();
                // Reloads stats first so the new score and league show, and its callback then
                // loads the next question through unAnswered.
                getUserBadgeLevelRank();
            }
        });
    }

    /**
     * The isChecked argument is not used; each case reads its own button's state. When a button
     * becomes checked its id goes into answerId and the other three are unchecked, which calls
     * back here for them with isChecked() false, so their cases only log. For example, tapping the
     * second while the first is checked sets answerId to answerIdSecond, and the first's callback
     * skips its block.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_first:
                if (rbFirst.isChecked()) {
                    answerId = answerIdFirst;
                    // Calling setChecked(true) on a button that is already checked changes
                    // nothing, so CompoundButton does not notify again and this does not loop.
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
                // This log also runs for uncheck events, where answerId still holds another
                // option's id.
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
                    // Here answerId is assigned after the unchecks; since the unchecked cases
                    // never write answerId, the order makes no difference.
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


}
