/*
 * Runs a timed live quiz screen. It fetches the quiz with a Volley POST, stores it in SharedPref,
 * and picks the first question that is in progress or still upcoming. showQuestion then drives
 * each question through a chain of Handler callbacks: show the question, reveal the options, open
 * the answer window with a countdown, announce the answer, then call itself for the next index.
 * Each tap records an Answer in answerList and posts it to the server at once; the list is
 * persisted on destroy and restored on create. The stages share currentQuestion and
 * timeCountInMilliSeconds, so each stage sets that field before it calls setProgressBarValues or
 * startCountDownTimer.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.liveQuiz.LiveQuizRes;
import com.lanvaria.iplustv953422.model.liveQuiz.Question;
import com.lanvaria.iplustv953422.model.requestModel.Answer;
import com.lanvaria.iplustv953422.model.requestModel.SubmitReq;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the four option checkboxes, labels and rows can all send
 * their clicks to the single onClick below.
 */
public class WeeklyQuizActivity extends AppCompatActivity implements View.OnClickListener {
    RadioGroup radioGroup;
    private ProgressBar progressBarCircle;
    private EditText editTextMinute;
    private TextView textViewTime;
    private ImageView imageViewReset;
    private ImageView imageViewStartStop;
    private CountDownTimer countDownTimer;

    /**
     * Shared duration in milliseconds. It is read by startCountDownTimer, setProgressBarValues and
     * the outerHandler delay, and is overwritten before each stage. The starting value, 1 * 60000,
     * is one minute.
     */
    private long timeCountInMilliSeconds = 1 * 60000;

    private enum TimerStatus {
        STARTED,
        STOPPED
    }

    private TimerStatus timerStatus = TimerStatus.STOPPED;
    /**
     * Filled from the server response. Indexes 0 to 3 of each question's answers are read without
     * checks, so every question needs at least four answers.
     */
    List<Question> questionList;
    int questionNumber;
    RelativeLayout rlTimer;
    TextView tvQuestionNumber, tvNOData;
    LinearLayout llQuesionData;
    TextView tvQuestionLabel, tvTimeLabel;
    boolean isFromReset;
    FrameLayout flQuestionData;
    CheckBox cbFirst, cbSecond, cbThird, cbFourth;
    TextView tvFirst, tvSecond, tvThird, tvFourth;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread, so the posted runnables can touch views. Each handler carries one stage of
     * the per-question timeline.
     */
    Handler outerHandler = new Handler();
    Handler innerHandler = new Handler();
    Handler answerTimeHandler = new Handler();
    /**
     * These three delays, in milliseconds, are worked out again for each question in showQuestion.
     * They are measured either from the current time or from the publish time, depending on which
     * branch runs.
     */
    long answerTime;
    private long optionAppearTime;
    long answerShowTime;
    /**
     * Index of the question on screen. onClick uses it through getAnswerTime, and
     * showCorrectAnswer reads it. showQuestion sets it first, before any of its callbacks are
     * scheduled.
     */
    int currentQuestion = 0;
    /**
     * onCreate replaces this with the list kept in SharedPref, or with a fresh list when nothing
     * was stored.
     */
    List<Answer> answerList = new ArrayList<>();
    LinearLayout llFirst, llSecond, llThird, llFourth;
    /**
     * Holds the convertTime result: a "yyyy-MM-dd HH:mm:ss" string of the current moment in
     * GMT+05:30.
     */
    String currentDateTime;
    String publishTime;
    Handler answerAnnouncedTimeHandler = new Handler();
    int timeStatus;

    @Override
    public void onClick(View view) {
        // Checkbox ids and label ids map to answer indexes 0 to 3: first is 0, second is 1, third
        // is 2, fourth is 3. A label tap also checks the matching box and recolours the label.
        // Both paths raise the overlay after recording the pick.
        switch (view.getId()) {
            case R.id.cb_first:
                Log.e("check", "true");
                getAnswerTime(currentQuestion, 0);
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.cb_fourth:
                getAnswerTime(currentQuestion, 3);
                Log.e("check", "true");
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.cb_second:
                getAnswerTime(currentQuestion, 1);
                Log.e("check", "true");
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.cb_third:
                getAnswerTime(currentQuestion, 2);
                Log.e("check", "true");
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_first:
                long firstAnswerTime = getAnswerTime(currentQuestion, 0);
                Log.e("interval time", firstAnswerTime + "==");
                tvFirst.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                cbFirst.setChecked(true);
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fourth:
                long fourthAnswerTime = getAnswerTime(currentQuestion, 3);
                Log.e("interval time", fourthAnswerTime + "==");
                tvFourth.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                cbFourth.setChecked(true);
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_second:
                long secondAnswerTime = getAnswerTime(currentQuestion, 1);
                Log.e("interval time", secondAnswerTime + "==");
                tvSecond.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                cbSecond.setChecked(true);
                overlay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_third:
                long thirdAnswerTime = getAnswerTime(currentQuestion, 2);
                Log.e("interval time", thirdAnswerTime + "==");
                tvThird.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                cbThird.setChecked(true);
                overlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    private SpotsDialog progressDialog;
    LiveQuizRes liveQuizRes;
    View overlay;
    SubmitReq submitReq;
    TextView tvToolbarName;

    /**
     * An empty list is not written. When submitQuiz succeeds it clears the stored answers, so
     * after a successful submission only answers recorded since then remain to persist here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (answerList.size() != 0) {
            new SharedPref().setQuizAnswer(answerList);
        }
    }

    /**
     * Cancels the countdown and removes the pending stage callbacks so none of them fires against
     * this screen's views after it is left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        answerAnnouncedTimeHandler.removeCallbacksAndMessages(null);


        answerTimeHandler.removeCallbacks(answerTimeRunnable);
        innerHandler.removeCallbacks(innerRunnable);
        optionAppearHandler.removeCallbacks(optionAppearRunnable);
        outerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the countdown is cancelled here. Callbacks already posted to the handlers keep their
     * schedule.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init and initViews look up views.
        setContentView(R.layout.activity_weekly_quiz);
        tvToolbarName = findViewById(R.id.tv_title_toolbar);
        rlTimer = findViewById(R.id.activity_main);
        tvNOData = findViewById(R.id.tv_no_data);
        tvToolbarName.setText("Seekho Sawalaat Se");
        tvToolbarName.setAllCaps(true);
        // SpotsDialog is the progress dialog that showDialog shows while an answer is being
        // submitted.
        progressDialog = new SpotsDialog(this);
        Log.e("getCurrentDate", new SharedPref().getLiveQuiz() + "===");
        String currentDate = DateUtil.getCurrentDateForQuiz();
        init();
        initViews();
        // Captured before the request is sent. The response handler compares publish times against
        // this value to choose the starting question.
        currentDateTime = convertTime(currentDate);
        // Gives submitQuiz a quiz id from the last stored quiz until the network response replaces
        // this field.
        liveQuizRes = new SharedPref().getLiveQuiz();
        Log.e("currentDate", DateUtil.getCurrentDate() + "===");
        submitReq = new SubmitReq();
        // The request is asynchronous and Volley delivers its response on the main thread after
        // onCreate returns. The answerList restored below is therefore in place before
        // showQuestion or alreadyGiveAnswer can read it.
        getQuizData();
        answerList = new SharedPref().getQuizAnswer();
        if (answerList != null) {
            Log.e("answerQuiz", answerList.size() + "==");
        } else {
            answerList = new ArrayList<>();
        }

        setAnswerListener();
    }

    /**
     * Looks up the option rows, checkboxes, labels, overlay and timer views, and routes their
     * clicks to this activity. It ends on the no-data state until a question is shown.
     */
    private void initViews() {
        llFirst = findViewById(R.id.ll_first);
        llSecond = findViewById(R.id.ll_second);
        llThird = findViewById(R.id.ll_third);
        llFourth = findViewById(R.id.ll_fourth);
        cbFirst = findViewById(R.id.cb_first);
        cbSecond = findViewById(R.id.cb_second);
        cbThird = findViewById(R.id.cb_third);
        cbFourth = findViewById(R.id.cb_fourth);

        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvThird = findViewById(R.id.tv_third);
        tvFourth = findViewById(R.id.tv_fourth);
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        tvThird.setOnClickListener(this);
        tvFourth.setOnClickListener(this);
        llFirst.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        llThird.setOnClickListener(this);
        llFourth.setOnClickListener(this);
        cbFirst.setOnClickListener(this);
        cbSecond.setOnClickListener(this);
        cbThird.setOnClickListener(this);
        cbFourth.setOnClickListener(this);
        flQuestionData = findViewById(R.id.fl_questoin_data);
        tvQuestionLabel = findViewById(R.id.tv_question_label);
        llQuesionData = findViewById(R.id.ll_question_data);
        tvQuestionNumber = findViewById(R.id.tv_question_number);
        overlay = findViewById(R.id.view_overlay);
        // setOnClickListener makes the view clickable even with a null listener. While the overlay
        // is visible it consumes the touches that reach it instead of passing them to views
        // beneath.
        overlay.setOnClickListener(null);
        progressBarCircle = findViewById(R.id.progressBarCircle);
        textViewTime = findViewById(R.id.textViewTime);
        tvTimeLabel = findViewById(R.id.tv_time_label);
        showHideQuestion(false);

    }

    /**
     * true shows the question label, number and frame and hides the no-data text. false hides them
     * and shows the no-data text. INVISIBLE keeps their layout space. The timer is hidden in both
     * cases.
     */
    private void showHideQuestion(boolean value) {
        if (value) {
            tvQuestionLabel.setVisibility(View.VISIBLE);
            tvQuestionNumber.setVisibility(View.VISIBLE);
            flQuestionData.setVisibility(View.VISIBLE);
            rlTimer.setVisibility(View.GONE);
            tvNOData.setVisibility(View.GONE);
        } else {
            tvQuestionLabel.setVisibility(View.INVISIBLE);
            tvQuestionNumber.setVisibility(View.INVISIBLE);
            flQuestionData.setVisibility(View.INVISIBLE);
            rlTimer.setVisibility(View.GONE);
            tvNOData.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds the radio group, the question text and the four radio buttons. showQuestion fills the
     * radio buttons with the same option text as the labels.
     */
    private void init() {
        radioGroup = findViewById(R.id.rg);
        tvQuestion = findViewById(R.id.tv_question);
        rbFirst = findViewById(R.id.rb_first);
        rbSecond = findViewById(R.id.rb_second);
        rbThird = findViewById(R.id.rb_third);
        rbFourth = findViewById(R.id.rb_fourth);
    }

    /**
     * Builds an Answer for option index of question currentQuestion and appends it to answerList.
     * It then submits that single answer right away and returns the stored time value. interval is
     * the time from the question's answer time to now, so it is positive once the answer time has
     * passed; for example, answer time 10:00:20 and now 10:00:27 give 7000.
     * DateUtil.getCurrentMilliseconds() is added to it.
     */
    private long getAnswerTime(int currentQuestion, int index) {
        String now = convertTime(DateUtil.getCurrentDateForQuiz());
        long interval = printDifference(questionList.get(currentQuestion).getAnswerTime(), now);
        long milliSeconds = DateUtil.getCurrentMilliseconds();
        Log.e("interval", interval + "==" + milliSeconds + "==" + answerList.size());
        Answer answer = new Answer();
        answer.setAnswerId(questionList.get(currentQuestion).getAnswers().get(index).getAnswerId());
        answer.setIsCorrect(questionList.get(currentQuestion).getAnswers().get(index).getIsCorrect());
        answer.setQuestionId(questionList.get(currentQuestion).getQuestionId());
        answer.setTime(interval + milliSeconds);
        answerList.add(answer);
        submitQuiz(answer);
        return interval + milliSeconds;
    }

    private void getQuizData() {
        // The body for the quiz request comes from JSONUtil.getJSONObject().
        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", jsonObject.toString());

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "http://quiz.example/iplus-admin/index.php/Quiz/liveQuizQuestions";
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                // Gson maps the whole response into LiveQuizRes. The result is stored in
                // SharedPref whatever its status.
                liveQuizRes = gson.fromJson(response.toString(), LiveQuizRes.class);

                new SharedPref().setLiveQuiz(liveQuizRes);

                if (liveQuizRes.getStatus()) {
                    new SharedPref().setQuizId(liveQuizRes.getResponse().getQuizId());
                    // The quiz id is saved for later use, and the question list becomes the source
                    // for every stage.
                    questionList = liveQuizRes.getResponse().getQuestions();

                    // Resets the shared duration before a question is chosen.
                    timeCountInMilliSeconds = 0;
                    Log.e("quizTime", "" + (printDifference(questionList.get(0).getPublishTime(), currentDateTime) / 1000));
                    // Stores, in each question except the last, the gap to the next question's
                    // publish time. For example, 10:00:00 followed by 10:02:00 stores 120000. The
                    // announcement stage subtracts 30000 from this gap when it moves to the next
                    // question.
                    for (int i = 0; i < questionList.size() - 1; i++) {
                        long inter = printDifference(questionList.get(i).getPublishTime(), questionList.get(i + 1).getPublishTime());
                        Log.e("interval", "" + (inter / (60 * 1000)));
                        questionList.get(i).setInterval(inter);
                    }
                    // Scans in list order for the first question to show. inter is now minus
                    // publish time, and interAnswer is now minus announcement time, both in
                    // milliseconds. For example, now 10:05:00, publish 10:04:30 and announce
                    // 10:05:40 give timeQuiz 30 and answerTimeQuiz -40, so the question is in
                    // progress. Questions already announced match neither branch and are skipped.
                    // If nothing matches, the no-data text set up by initViews stays.
                    for (int i = 0; i < questionList.size(); i++) {
                        long inter = printDifference(questionList.get(i).getPublishTime(), currentDateTime);
                        long interAnswer = printDifference(questionList.get(i).getAnswerAnnouncedTime(), currentDateTime);
                        long timeQuiz = inter / 1000;
                        long answerTimeQuiz = interAnswer / 1000;
                        Log.e("quizTime", timeQuiz + "==" + questionList.get(i).getPublishTime());
                        // In progress means published at least a whole second ago with the
                        // announcement still ahead. Integer division drops fractions, so a gap of
                        // ±500 ms gives 0 and falls through to the next question.
                        if (timeQuiz >= 1 && answerTimeQuiz < 0) {
                            Log.e("if condition", "if");
                            showQuestion(inter, i, true);
                            break;
                        } else if (timeQuiz < 0) {
                            Log.e("if condition", "else");
                            Log.e("else part called", timeQuiz + "===" + i);
                            showQuestion(inter, i, false);
                            break;
                        }
                    }


                } else {
                    // A false status leaves the question views hidden and the no-data text shown.
                    tvNOData.setVisibility(View.VISIBLE);
                }
                Log.e("response ", response.toString() + "====" + response.optString("status"));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The screen stays on the no-data state that initViews
                // set.
                Log.e("error", error.toString());
            }
        }) {
        };
        requestQueue.add(objectRequest);
    }


    /**
     * Returns the current moment formatted as yyyy-MM-dd HH:mm:ss in the GMT+05:30 zone. timeInput
     * is parsed with the default-zone format only to log it, and a parse failure just prints its
     * stack trace.
     */
    private String convertTime(String timeInput) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateObj = new Date();
        SimpleDateFormat dateInGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateInGMT.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        Log.e("local time : ", "" + dateObj);
        Log.e("time in GMT :", "" + dateInGMT.format(dateObj));
        String currentTime = dateInGMT.format(dateObj);
        try {
            Date expire = sdf.parse(timeInput);
            Log.e("time in GMT :", "" + dateInGMT.format(expire));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;

    }

    /**
     * Hold the most recently posted runnables so onBackPressed can remove them. Each showQuestion
     * call replaces them.
     */
    Runnable innerRunnable, answerTimeRunnable, optionAppearRunnable, answerAnnouncedRunnable;
    Handler optionAppearHandler = new Handler();

    /**
     * Has two modes. With isFromResponse true, the question is already live: delays are measured
     * from now, the question is shown at once, and the option, answer and announcement stages are
     * scheduled. With false, delays are measured from the publish time, and outerHandler waits
     * until publish before showing the question and scheduling the same stages with a fixed
     * 30-second answer window.
     */
    private void showQuestion(long interval, int questionNumber, boolean isFromResponse) {
        Log.e("showQuestion", interval + "==" + questionNumber + "===" + questionList.size() + "===" + answerList.size());
        currentQuestion = questionNumber;
        // The incoming interval is made positive. Both branches below recompute this value from
        // the clock, so the passed interval is not what sets their delays.
        timeCountInMilliSeconds = interval < 0 ? interval * -1 : interval;


        if (isFromResponse) {
            Log.e("isFromres", timeCountInMilliSeconds + "==");
            currentDateTime = convertTime(DateUtil.getCurrentDateForQuiz());
            // Time since publish, positive for a question that is already live.
            long timer = printDifference(questionList.get(questionNumber).getPublishTime(), currentDateTime);
            // Full gap from publish to answer time. The subtraction further down turns it into the
            // time remaining from now.
            answerTime = printDifference(questionList.get(questionNumber).getPublishTime(), questionList.get(questionNumber).getAnswerTime());
            // Delay from now until the options appear. A time that has already passed gives a
            // negative delay, which Handler treats as zero, so the options appear at once.
            optionAppearTime = printDifference(currentDateTime, questionList.get(questionNumber).getOptionAppear());
            // Delay from now until the answer is announced. It sets both when the announcement
            // runnable fires and the length of the announcement countdown.
            answerShowTime = printDifference(currentDateTime, questionList.get(questionNumber).getAnswerAnnouncedTime());
            timeCountInMilliSeconds = timer < 0 ? timer * -1 : timer;
            overlay.setVisibility(View.VISIBLE);
            if (questionList.size() > questionNumber) {
                overlay.setVisibility(View.VISIBLE);
                tvQuestionNumber.setText("" + (questionNumber + 1));
                // Clears colours and checks left by the previous question before the new text is
                // set.
                resetQuestion();
                tvQuestion.setText(questionList.get(questionNumber).getQuestion());
                rbFirst.setText("A.  " + questionList.get(questionNumber).getAnswers().get(0).getAnswer());
                rbSecond.setText("B.  " + questionList.get(questionNumber).getAnswers().get(1).getAnswer());
                rbThird.setText("C.  " + questionList.get(questionNumber).getAnswers().get(2).getAnswer());
                rbFourth.setText("D.  " + questionList.get(questionNumber).getAnswers().get(3).getAnswer());
                tvFirst.setText("A.  " + questionList.get(questionNumber).getAnswers().get(0).getAnswer());
                tvSecond.setText("B.  " + questionList.get(questionNumber).getAnswers().get(1).getAnswer());
                tvThird.setText("C.  " + questionList.get(questionNumber).getAnswers().get(2).getAnswer());
                tvFourth.setText("D.  " + questionList.get(questionNumber).getAnswers().get(3).getAnswer());

                // Keeps the overlay up if the latest recorded answer belongs to this question.
                // This stops a second answer after the activity is recreated mid-question.
                alreadyGiveAnswer(questionList.get(questionNumber).getQuestionId());
                Log.e("ifCondition", "done");
                // The options stay hidden until optionAppearRunnable runs.
                llFirst.setVisibility(View.INVISIBLE);
                llSecond.setVisibility(View.INVISIBLE);
                llThird.setVisibility(View.INVISIBLE);
                llFourth.setVisibility(View.INVISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                optionAppearRunnable = new Runnable() {
                    @Override
                    public void run() {
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        llThird.setVisibility(View.VISIBLE);
                        llFourth.setVisibility(View.VISIBLE);
                        Log.e("inside", "option handler");
                    }
                };
                optionAppearHandler.postDelayed(optionAppearRunnable, optionAppearTime);
                // Remaining time until the answer window opens. For example, publish 10:00:00,
                // answer 10:00:20 and now 10:00:05 give 20000 - 5000 = 15000.
                answerTime = answerTime - timeCountInMilliSeconds;
                overlay.setVisibility(View.VISIBLE);
                Log.e("answerTime first", answerTime + "===" + answerShowTime);
                // At answer time this removes the overlay so options can be tapped and starts the
                // answer-window countdown. It then schedules innerRunnable to raise the overlay
                // again when the window ends and switch the timer to the announcement countdown.
                answerTimeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        overlay.setVisibility(View.GONE);
                        Log.e("inside", "answerTimeHandler");
                        currentDateTime = convertTime(DateUtil.getCurrentDateForQuiz());

                        // interTemp is the time from now until the question's answer time. When it
                        // is above -30000, the 30-second window is added; for example, -2000
                        // becomes 28000. That value sets both the countdown length and the delay
                        // before innerRunnable.
                        long interTemp = printDifference(currentDateTime, questionList.get(questionNumber).getAnswerTime());
                        if (interTemp > -30000) {
                            interTemp = interTemp + 30000;
                        } else if (interTemp > 0) {
                            interTemp = 30000;
                        }
                        timeCountInMilliSeconds = interTemp;
                        Log.e("answerTime", interTemp + "=== countdown");
                        tvTimeLabel.setText("");
                        rlTimer.setVisibility(View.VISIBLE);
                        // The progress bar's max must be set from the new duration before the
                        // countdown starts, or its ticks would be measured against the previous
                        // stage's length.
                        setProgressBarValues();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        rlTimer.setVisibility(View.VISIBLE);
                        startCountDownTimer();
                        innerRunnable = new Runnable() {
                            @Override
                            public void run() {
                                overlay.setVisibility(View.VISIBLE);
                                rlTimer.setVisibility(View.GONE);
                                tvTimeLabel.setText("Correct Answer show in");
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                                timeCountInMilliSeconds = answerShowTime;
                                startCountDownTimer();

                            }
                        };
                        innerHandler.postDelayed(innerRunnable, interTemp);
                    }
                };
                answerTimeHandler.postDelayed(answerTimeRunnable, answerTime);
                // At announcement time this colours the answers and moves to the next index
                // through the non-response path, passing the stored gap minus 30000. For the last
                // question the move waits 10 seconds. The index is then past the end, so
                // showQuestion shows "Time Out!!" and the no-data state.
                answerAnnouncedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        rlTimer.setVisibility(View.GONE);
                        Log.e("inside", "answerAnnouncedTimeHandler");

                        if ((questionList.size() - 1) == questionNumber) {
                            showCorrectAnswer();
                            overlay.setVisibility(View.VISIBLE);
                            long diff = questionList.get(questionNumber).getInterval() - 30 * 1000;
                            Log.e("next interval", "" + (diff) + "==");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showQuestion(diff, questionNumber + 1, false);
                                }
                            }, 10000);

                        } else {
                            showCorrectAnswer();
                            overlay.setVisibility(View.VISIBLE);
                            long diff = questionList.get(questionNumber).getInterval() - 30 * 1000;
                            showQuestion(diff, questionNumber + 1, false);

                        }
                    }
                };
                answerAnnouncedTimeHandler.postDelayed(answerAnnouncedRunnable, answerShowTime);

                // Reveals the question area and keeps the timer hidden until the answer window
                // opens.
                showHideQuestion(true);
                rlTimer.setVisibility(View.GONE);
            } else {
                Log.e("question complete", "done");

            }


        } else {

            // The index is checked against the list size because the announcement stage also calls
            // in with the index just past the last question.
            if (questionList.size() > questionNumber) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                currentDateTime = convertTime(DateUtil.getCurrentDateForQuiz());
                // Negative for an upcoming question. The absolute value below is the wait; for
                // example, now 10:00:00 and publish 10:01:30 give -90000, which becomes a 90000 ms
                // delay.
                long timer = printDifference(questionList.get(questionNumber).getPublishTime(), currentDateTime);
                // All three delays here are measured from fixed quiz times: publish to answer,
                // publish to options, and answer to announcement. They line up with the clock once
                // outerHandler fires at publish time.
                answerTime = printDifference(questionList.get(questionNumber).getPublishTime(), questionList.get(questionNumber).getAnswerTime());
                optionAppearTime = printDifference(questionList.get(questionNumber).getPublishTime(), questionList.get(questionNumber).getOptionAppear());
                answerShowTime = printDifference(questionList.get(questionNumber).getAnswerTime(), questionList.get(questionNumber).getAnswerAnnouncedTime());
                Log.e("answerTime", answerTime + "==" + answerShowTime);
                timeCountInMilliSeconds = timer < 0 ? timer * -1 : timer;
                setProgressBarValues();
            } else {
                Log.e("submit", "quiz");
                // Past the last question: the label shows "Time Out!!" and the question area is
                // hidden.
                tvTimeLabel.setText("Time Out!!");
                showHideQuestion(false);
            }
            // Fires when the question is published, after the wait in timeCountInMilliSeconds.
            // Past the end, that field is unchanged and the runnable only logs completion.
            outerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionList.size() > questionNumber) {
                        overlay.setVisibility(View.VISIBLE);
                        Log.e("else", "star question");
                        tvQuestionNumber.setText("" + (questionNumber + 1));
                        resetQuestion();
                        tvQuestion.setText(questionList.get(questionNumber).getQuestion());
                        llFirst.setVisibility(View.INVISIBLE);
                        llSecond.setVisibility(View.INVISIBLE);
                        llThird.setVisibility(View.INVISIBLE);
                        llFourth.setVisibility(View.INVISIBLE);


                        rbFirst.setText("A.  " + questionList.get(questionNumber).getAnswers().get(0).getAnswer());
                        rbSecond.setText("B.  " + questionList.get(questionNumber).getAnswers().get(1).getAnswer());
                        rbThird.setText("C.  " + questionList.get(questionNumber).getAnswers().get(2).getAnswer());
                        rbFourth.setText("D.  " + questionList.get(questionNumber).getAnswers().get(3).getAnswer());

                        tvFirst.setText("A.  " + questionList.get(questionNumber).getAnswers().get(0).getAnswer());
                        tvSecond.setText("B.  " + questionList.get(questionNumber).getAnswers().get(1).getAnswer());
                        tvThird.setText("C.  " + questionList.get(questionNumber).getAnswers().get(2).getAnswer());
                        tvFourth.setText("D.  " + questionList.get(questionNumber).getAnswers().get(3).getAnswer());
                        optionAppearRunnable = new Runnable() {
                            @Override
                            public void run() {
                                llFirst.setVisibility(View.VISIBLE);
                                llSecond.setVisibility(View.VISIBLE);
                                llThird.setVisibility(View.VISIBLE);
                                llFourth.setVisibility(View.VISIBLE);
                                Log.e("else", "option handler");
                            }
                        };
                        // The options are revealed optionAppearTime after publish. The handler
                        // runs this right after the question appears.
                        optionAppearHandler.postDelayed(optionAppearRunnable, optionAppearTime);
                        showHideQuestion(true);
                        rlTimer.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        timeCountInMilliSeconds = answerTime;
                        tvTimeLabel.setText("Give answer after");
                        rlTimer.setVisibility(View.GONE);
                        // At answer time this unblocks the options for a fixed 30000 ms countdown.
                        // innerRunnable raises the overlay again after those 30 seconds, and the
                        // announcement runnable is posted answerShowTime after the answer time.
                        answerTimeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                overlay.setVisibility(View.GONE);
                                Log.e("else", "answerTimeHandler");
                                timeCountInMilliSeconds = 30000;

                                tvTimeLabel.setText("");
                                rlTimer.setVisibility(View.VISIBLE);
                                setProgressBarValues();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                rlTimer.setVisibility(View.VISIBLE);
                                startCountDownTimer();
                                innerRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("else", "answerTime");
                                        overlay.setVisibility(View.VISIBLE);
                                        rlTimer.setVisibility(View.GONE);
                                        tvTimeLabel.setText("Correct Answer show in");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }

                                        timeCountInMilliSeconds = answerShowTime;
                                        startCountDownTimer();

                                    }
                                };
                                innerHandler.postDelayed(innerRunnable, 30000);

                                answerAnnouncedRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        rlTimer.setVisibility(View.GONE);
                                        Log.e("else", "answerAnnouncedTimeHandler");
                                        Log.e("question size", "" + questionList.size() + "==" + questionNumber);
                                        if ((questionList.size() - 1) == questionNumber) {
                                            showCorrectAnswer();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            }, 10000);

                                        } else {
                                            // Not the last question: colour the answers and go on
                                            // to the next index through the same upcoming-question
                                            // path.
                                            showCorrectAnswer();
                                            overlay.setVisibility(View.VISIBLE);
                                            long diff = questionList.get(questionNumber).getInterval() - 30 * 1000;
                                            Log.e("next interval", "" + (diff) + "==");
                                            showQuestion(diff, questionNumber + 1, false);
                                        }
                                    }
                                };
                                answerAnnouncedTimeHandler.postDelayed(answerAnnouncedRunnable, answerShowTime);

                            }
                        };
                        answerTimeHandler.postDelayed(answerTimeRunnable, answerTime);

                    } else {
                        Log.e("question complete", "done");

                    }
                }
            }, timeCountInMilliSeconds);
        }


    }


    /**
     * Counts down from the current shared duration, ticking every 1000 ms, and shows whole seconds
     * left on the progress bar. onFinish reads the field when it fires, so it displays whatever
     * duration is current at that moment.
     */
    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("countDown", "" + hmsTimeFormatter(millisUntilFinished));
                textViewTime.setText(hmsTimeFormatter(millisUntilFinished));
                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                textViewTime.setText(hmsTimeFormatter(timeCountInMilliSeconds));
                setProgressBarValues();
                timerStatus = TimerStatus.STOPPED;
            }

        }.start();
    }

    /**
     * Formats as MM:SS, taking minutes within the hour and seconds within the minute. Hours are
     * dropped: 95000 gives 01:35, and 3725000 (1 h 2 min 5 s) gives 02:05.
     */
    private String hmsTimeFormatter(long milliSeconds) {

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));

    }

    private void setProgressBarValues() {

        // The cast binds before the division, so the long is narrowed to int first: 30000 gives
        // 30. The max and the starting progress are both in whole seconds, matching onTick.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }

    private TextView tvQuestion;

    /**
     * Changes made while isFromReset is true are ignored. Otherwise any radio check raises the
     * overlay; the switch only logs which button was picked.
     */
    private void setAnswerListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Log.e("onchecked change called", "called");

                if (!isFromReset) {

                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.rb_first:
                            Log.e("first", checkedId + "==1");
                            break;
                        case R.id.rb_second:
                            Log.e("second", checkedId + "==1");

                            break;
                        case R.id.rb_third:
                            Log.e("third", checkedId + "==1");
                            break;
                        case R.id.rb_fourth:
                            Log.e("fourt", checkedId + "==1");
                            break;
                    }
                    overlay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Colours every option of currentQuestion by its isCorrect string. An option whose value
     * equals "100", ignoring case, gets red_theme; every other option gets green. Both the radio
     * button and the label are coloured.
     */
    private void showCorrectAnswer() {
        rlTimer.setVisibility(View.GONE);
        if (questionList.get(currentQuestion).getAnswers().get(0).getIsCorrect().equalsIgnoreCase("100")) {
            rbFirst.setTextColor(getResources().getColor(R.color.red_theme));
            tvFirst.setTextColor(getResources().getColor(R.color.red_theme));
        } else {
            rbFirst.setTextColor(getResources().getColor(R.color.green));
            tvFirst.setTextColor(getResources().getColor(R.color.green));
        }
        if (questionList.get(currentQuestion).getAnswers().get(1).getIsCorrect().equalsIgnoreCase("100")) {
            rbSecond.setTextColor(getResources().getColor(R.color.red_theme));
            tvSecond.setTextColor(getResources().getColor(R.color.red_theme));
        } else {
            rbSecond.setTextColor(getResources().getColor(R.color.green));
            tvSecond.setTextColor(getResources().getColor(R.color.green));
        }
        if (questionList.get(currentQuestion).getAnswers().get(2).getIsCorrect().equalsIgnoreCase("100")) {
            rbThird.setTextColor(getResources().getColor(R.color.red_theme));
            tvThird.setTextColor(getResources().getColor(R.color.red_theme));
        } else {
            rbThird.setTextColor(getResources().getColor(R.color.green));
            tvThird.setTextColor(getResources().getColor(R.color.green));
        }
        if (questionList.get(currentQuestion).getAnswers().get(3).getIsCorrect().equalsIgnoreCase("100")) {
            rbFourth.setTextColor(getResources().getColor(R.color.red_theme));
            tvFourth.setTextColor(getResources().getColor(R.color.red_theme));
        } else {
            rbFourth.setTextColor(getResources().getColor(R.color.green));
            tvFourth.setTextColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * isFromReset is raised for the duration so the radio listener ignores changes made here. Text
     * colours return to black, the checkboxes are cleared, and only the first label has its
     * background set to white.
     */
    private void resetQuestion() {
        Log.e("resetQuestion", "Called");
        isFromReset = true;
        rbFirst.setTextColor(getResources().getColor(R.color.black));
        rbSecond.setTextColor(getResources().getColor(R.color.black));
        rbThird.setTextColor(getResources().getColor(R.color.black));
        rbFourth.setTextColor(getResources().getColor(R.color.black));

        cbFirst.setChecked(false);
        cbSecond.setChecked(false);
        cbThird.setChecked(false);
        cbFourth.setChecked(false);


        tvFirst.setTextColor(getResources().getColor(R.color.black));
        tvFirst.setBackgroundResource(R.color.white);
        tvSecond.setTextColor(getResources().getColor(R.color.black));
        tvThird.setTextColor(getResources().getColor(R.color.black));
        tvFourth.setTextColor(getResources().getColor(R.color.black));

        isFromReset = false;
    }

    // Returns eTime - sTime in milliseconds.
    public long printDifference(String sTime, String eTime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            // Both strings are parsed in the default time zone. If either fails, the stack trace
            // is printed and a date stays null, so the subtraction below throws
            // NullPointerException.
            startDate = format.parse(sTime);
            endDate = format.parse(eTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        // The day, hour, minute and second breakdown only feeds the log. The return value is the
        // raw difference; for example, 10:00:00 to 10:01:30 gives 90000.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        long min = elapsedMinutes * 60 * secondsInMilli;
        long sec = elapsedSeconds * secondsInMilli;
        Log.e("time", elapsedDays + "=" + elapsedHours + "==" + min + "==" + sec);

        return endDate.getTime() - startDate.getTime();
    }

    /**
     * Shows the progress dialog on the UI thread and skips it when the activity is finishing, so
     * nothing is shown on a closing window.
     */
    private void showDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    progressDialog.show();
                }

            }
        });
    }

    /**
     * Sends one answer per call. It copies the answer into the shared submitReq along with the
     * quiz id from liveQuizRes and the user id and mobile number from SharedPref. The request is
     * serialised with Gson into the JSON body; if that conversion fails, the JSONUtil object is
     * sent instead.
     */
    private void submitQuiz(Answer answer) {
        showDialog();
        submitReq.setAnswerId(answer.getAnswerId());
        submitReq.setQuestionId(answer.getQuestionId());
        submitReq.setIsCorrect(answer.getIsCorrect());
        submitReq.setTime(answer.getTime());
        submitReq.setQuizId(liveQuizRes.getResponse().getQuizId());
        submitReq.setUserId(new SharedPref().getUserId());
        submitReq.setContactNumber(new SharedPref().getMobileNo());

        JSONObject jsonObject = JSONUtil.getJSONObject();


        Gson gson = new Gson();
        String json = gson.toJson(submitReq, SubmitReq.class);
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("request", jsonObject.toString());

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "https://quiz.example/iplus-admin/index.php/Quiz/submitAnswer";
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success the dialog closes, the answers stored in SharedPref are cleared, and
                // the server's message is shown in a toast.
                progressDialog.dismiss();
                new SharedPref().clearQuizAnswer();
                Log.e("response ", response.toString() + "====" + response.optString("status"));
                Toast.makeText(WeeklyQuizActivity.this, response.optString("message"), Toast.LENGTH_LONG).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                // On failure the dialog is dismissed as well and the error text is shown. The
                // answer stays in answerList, and onDestroy persists it.
                progressDialog.dismiss();
                Toast.makeText(WeeklyQuizActivity.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        }) {
        };
        requestQueue.add(objectRequest);
    }

    /**
     * Compares only with the most recent recorded answer, ignoring case. An empty list, or a
     * different latest question id, leaves the overlay as it is.
     */
    private void alreadyGiveAnswer(String questionId) {
        if (this.answerList.size() != 0) {

            if (questionId.equalsIgnoreCase(this.answerList.get(this.answerList.size() - 1).getQuestionId())) {
                overlay.setVisibility(View.VISIBLE);
            }

        }
    }

}
