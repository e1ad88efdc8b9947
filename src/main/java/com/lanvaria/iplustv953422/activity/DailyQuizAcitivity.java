/*
 * Runs a daily quiz screen. It shows today's four-option question, the previous question with its
 * answer, the top winner and a short quiz text, and it posts the chosen answer with the user's
 * name, contact and city. The question and the quiz text each come either from SharedPref or from
 * a Volley POST. The choice follows a date rule: before 19:00 the cached entry must be dated
 * today, and from 19:00 on it must be dated tomorrow. Fetched data is written back to SharedPref,
 * so later launches that pass the rule read it locally. A registration dialog opens when no user
 * id is stored, and a score dialog fetches score and rank only when the stored score date differs
 * from the current date.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.DailyQuiz;
import com.lanvaria.iplustv953422.model.TodayQuestion;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the UI state shared by the loaders and handlers. getTodayQuestion or setQuestionData fills
 * the question and answer ids, and the radio listener and submit() read them.
 */
public class DailyQuizAcitivity extends BaseActivity {
    RecyclerView rvDailyQuiz;
    TextView tvPreQuestion, tvPreAnswer, tvPreAnswerFirst, tvPreAnswerSecond, tvPreAnswerThird, tvPreAnswerFourth;
    TextView tvQuestion, tvWinnerMsg, tvWinnerName, tvCity;
    RadioGroup radioGroup;
    RadioButton rbFirst, rbSecond, rbThird, rbFourth;
    /**
     * Rebuilt on each successful fetch. It holds every winner whose winner_status is not "1",
     * while the top winner goes to the dedicated views.
     */
    ArrayList<DailyQuiz> arrayList;
    EditText etName, etCity, etContact;
    Context mContext;
    ImageView ivSubmit, ivShareQuestion;
    /**
     * answerIdFirst to answerIdFourth hold the server ids of options A to D in order. They stay
     * null until a question is loaded from the server or from the cache.
     */
    String name, contact, city, questionId, answerIdFirst, answerIdSecond, answerIdThird, answerIdFourth;
    AlertDialog dialog;
    Button btnLive, btnVideos, btnYourScore, btnYourScoreNRank;
    TextView tvQuizText;
    ImageView ivOldSawalJawab;
    /**
     * Endpoints for today's question, answer submission and the quiz text. Each of them is called
     * with a POST.
     */
    private String todayQuestionUrl = "http://quiz-api.example/iplus-admin/index.php/Service/todayQuestion", submitUrl = "https://quiz-api.example/iplus-admin/index.php/Service/saveAnswer", quizTextUrl = "http://quiz-api.example/iplus-admin/index.php/Service/todayQuizText";
    /**
     * answerId starts empty, so a submit before any option is checked sends an empty answer_id.
     * previousQuestionId defaults to "1", and the winner list opens with that value until a
     * previous question is loaded.
     */
    String answerId = "", previousQuestionId = "1";
    TextView tvMonthly100;
    /**
     * Injected by ButterKnife.bind in onCreate, which runs after setContentView so the card exists
     * in the inflated layout.
     */
    @BindView(R.id.cv_aap_ka_score)
    CardView cvAapKaScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        mContext = this;
        setContentView(R.layout.activity_daily_quiz);
        ButterKnife.bind(this);
        // The toolbar's back action only finishes the activity, unlike onBackPressed, which may
        // start HomeActivity first.
        callToolbar("DAILY QUIZ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One progress dialog instance is shared by the question, submit and registration
        // requests. Each of their response and error handlers dismisses it, whichever request
        // finishes first.
        dialog = new SpotsDialog(this);
        init();
        initRecyclerView();

        // The quiz text and the question each decide on their own whether to read the cache or
        // call the network. Both need init() to have bound the views first.
        checkTodayQuizText();
        getQuestion();

        // An empty stored user id is treated as not registered. The dialog opens over the quiz,
        // and cancelling it finishes this screen.
        if (new SharedPref().getUserId().equalsIgnoreCase("")) {
            dialogRegistration(this);
        }
    }

    private void init() {
        tvQuizText = findViewById(R.id.tv_quiz_text);
        btnYourScoreNRank = findViewById(R.id.btn_your_score_n_rank);
        // Clicks on these views go to this activity's onClick, which dispatches on the view id.
        btnYourScoreNRank.setOnClickListener(this);
        ivShareQuestion = findViewById(R.id.iv_share_question);
        ivShareQuestion.setOnClickListener(this);
        tvMonthly100 = findViewById(R.id.tv_monthly_label);
        btnYourScore = findViewById(R.id.btn_your_score);
        btnYourScore.setOnClickListener(this);
        btnLive = findViewById(R.id.btn_live);
        btnLive.setVisibility(View.INVISIBLE);
        btnVideos = findViewById(R.id.btn_videos);
        btnVideos.setOnClickListener(this);
        btnVideos.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_winner_list).setOnClickListener(this);
        ivOldSawalJawab = findViewById(R.id.tv_old_sawaal);
        ivOldSawalJawab.setOnClickListener(this);
        tvWinnerMsg = findViewById(R.id.tv_winner_name_message);
        tvWinnerName = findViewById(R.id.tv_winner_name);
        tvCity = findViewById(R.id.tv_city);
        tvPreAnswer = findViewById(R.id.tv_answer);
        tvPreQuestion = findViewById(R.id.tv_previous_question);
        ivSubmit = findViewById(R.id.tv_submit);
        ivSubmit.setOnClickListener(this);

        etCity = findViewById(R.id.et_city);
        etContact = findViewById(R.id.et_contact_no);
        etName = findViewById(R.id.et_name);
        radioGroup = findViewById(R.id.rg);
        tvQuestion = findViewById(R.id.tv_question);
        rbFirst = findViewById(R.id.rb_first);
        rbSecond = findViewById(R.id.rb_second);
        rbThird = findViewById(R.id.rb_third);
        rbFourth = findViewById(R.id.rb_fourth);

        // Maps the checked button to the answer id captured when the question was loaded.
        // clearCheck() fires this listener with -1, which matches no case, so answerId keeps its
        // last value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {

                    case R.id.rb_first:
                        answerId = answerIdFirst;
                        Log.e("first", checkedId + "==1");
                        break;

                    case R.id.rb_second:
                        answerId = answerIdSecond;
                        Log.e("second", checkedId + "==1");

                        break;

                    case R.id.rb_third:
                        answerId = answerIdThird;
                        Log.e("third", checkedId + "==1");

                        break;

                    case R.id.rb_fourth:
                        answerId = answerIdFourth;
                        Log.e("fourt", checkedId + "==1");

                        break;
                }
            }
        });
        // Parses the label as HTML so its leading part renders in bold.
        tvMonthly100.setText(Html.fromHtml("<b> Monthly TOP 100:</b> Jinhone Poora Month Jawaab Diya Hoga, Unme Se Monthly TOP 100 Winner Nikaale Jayenge Qur'a Andazi Se, 1st Winner Ko Khaas Inaam Aur 99 Ko Certificate Diya Jayega. Aur Baaki Sabhi Ke Naam iPlus TV Par Aur Yahan App Par Dikhaye Jayenge. In-Sha-Allah"));

    }

    @Override
    public void onBackPressed() {
        Log.e("onbackpressed", "called");
        // When the screen was opened from a notification, back starts HomeActivity before
        // finishing. The flag is reset so that a later back press from a fresh instance just
        // finishes.
        if (Const.isFromNotification) {
            startActivity(new Intent(this, HomeActivity.class));
            Const.isFromNotification = false;
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any handling BaseActivity does for these views happens
        // before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_your_score_n_rank:
                scoreDialog(this);
                break;
            case R.id.btn_live:
                startActivityWithAnim(new Intent(this, WeelklyQuizResultActivity.class));
                break;
            case R.id.btn_videos:
                // Opens PlayListActivity with a fixed playlist id passed as an extra.
                Intent intent = new Intent(this, PlayListActivity.class);
                intent.putExtra("playListId", "PLsF39TzFrYcUwhKehQdLQnCdleyaryQe7");
                startActivityWithAnim(intent);
                break;
            case R.id.iv_share_question:
                // Shares the current question and the four labelled options as plain text,
                // followed by download links. The text is read from the views, so it reflects
                // whatever was last loaded.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Question:\n" + tvQuestion.getText() + "\n" + rbFirst.getText() + "\n" + rbSecond.getText() + "\n" + rbThird.getText() + "\n" + rbFourth.getText() + "\n jawaab dene ke liye abhi app download karein.\nAndroid: " + getResources().getString(R.string.app_link) + "iPhone: https://itunes.apple.com/us/app/iplus-tv-official/id1317506028?mt=8");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.tv_old_sawaal:
                startActivityWithAnim(new Intent(this, PreviousQuestionActivity.class));
                break;
            case R.id.tv_winner_list:
                Intent winnersIntent = new Intent(this, WinnerListActivity.class);
                // Passes previousQuestionId, which stays "1" until a previous question is loaded
                // from the server or the cache.
                winnersIntent.putExtra("id", previousQuestionId);
                startActivityWithAnim(winnersIntent);
                break;
            case R.id.tv_submit:

                // The form values are copied into fields just before submit(), which builds its
                // request body from those fields.
                contact = etContact.getText().toString();
                name = etName.getText().toString();
                city = etCity.getText().toString();
                submit();
                break;
        }
    }

    /**
     * Fetches today's question, the previous question with its correct answer, and the winner data
     * in one POST. The body is the object JSONUtil.getJSONObject() returns with no arguments. On a
     * true status it fills the views and caches each piece in SharedPref so setQuestionData can
     * replay them later.
     */
    private void getTodayQuestion() {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", jsonObject.toString());
        // Each call creates its own RequestQueue through Volley.newRequestQueue instead of sharing
        // one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, todayQuestionUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clears any earlier selection so a freshly loaded question starts
                        // unanswered.
                        radioGroup.clearCheck();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        // status is compared as a string ignoring case, so both a JSON boolean
                        // true and the string "true" pass, because optString turns a boolean into
                        // "true".
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            try {
                                JSONObject payload = response.optJSONObject("response");
                                JSONObject today = payload.optJSONObject("todayQuestion");
                                Gson gson = new Gson();


                                if (today != null) {
                                    // The whole todayQuestion object is stored through Gson, so
                                    // getQuestion can rebuild it as a TodayQuestion without a
                                    // network call.
                                    TodayQuestion todayQuestion = gson.fromJson(today.toString(), TodayQuestion.class);
                                    SharedPref sharedPref = new SharedPref();
                                    sharedPref.setTodayQuestion(todayQuestion);
                                }

                                if (today != null) {
                                    tvQuestion.setText(today.optString("question"));
                                    // getQuestion compares this stored date with today's or
                                    // tomorrow's date to decide whether the cached question is
                                    // still current.
                                    new SharedPref().setQuestionDate(today.optString("date"));
                                    questionId = today.optString("question_id");
                                    // Exactly four answers are read by index 0 to 3, in the
                                    // server's order, and labelled A to D. Each option's id is
                                    // kept for the radio listener.
                                    JSONArray jsonArray = today.optJSONArray("answers");
                                    rbFirst.setText("A. " + jsonArray.optJSONObject(0).optString("answer"));
                                    answerIdFirst = jsonArray.optJSONObject(0).optString("answer_id");
                                    answerIdSecond = jsonArray.optJSONObject(1).optString("answer_id");
                                    answerIdThird = jsonArray.optJSONObject(2).optString("answer_id");
                                    answerIdFourth = jsonArray.optJSONObject(3).optString("answer_id");
                                    rbSecond.setText("B. " + jsonArray.optJSONObject(1).optString("answer"));
                                    rbThird.setText("C. " + jsonArray.optJSONObject(2).optString("answer"));
                                    rbFourth.setText("D. " + jsonArray.optJSONObject(3).optString("answer"));
                                }
                                //set previous data
                                JSONObject previous = payload.optJSONObject("previousQuestion");
                                // The previous question, its answer and its id are cached as
                                // separate entries, because setQuestionData reads them apart from
                                // the cached TodayQuestion.
                                tvPreQuestion.setText(previous.optString("question"));
                                new SharedPref().setPreviousQuestion(previous.optString("question"));
                                new SharedPref().setPreviousAnswer(previous.optJSONObject("correctAnswer").optString("answer"));
                                previousQuestionId = previous.optString("question_id");
                                new SharedPref().setPreviousQusId(previousQuestionId);
                                tvPreAnswer.setText("Answer :- " + previous.optJSONObject("correctAnswer").optString("answer"));
                                //set top winner data
                                JSONObject winner = payload.optJSONObject("winner");
                                // The winner message is set only on this fetch path;
                                // setQuestionData does not restore it from the cache.
                                tvWinnerMsg.setText(winner.optString("message"));
                                //now create winner array

                                JSONArray winnerArray = winner.optJSONArray("winnerDetail");
                                arrayList = new ArrayList<>();
                                if (winnerArray != null) {
                                    for (int i = 0; i < winnerArray.length(); i++) {
                                        JSONObject winnerDetail = winnerArray.optJSONObject(i);
                                        DailyQuiz dailyQuiz = new DailyQuiz();
                                        dailyQuiz.setName(winnerDetail.optString("winner_name"));
                                        dailyQuiz.setCity(winnerDetail.optString("city"));
                                        dailyQuiz.setWinnerStatus(winnerDetail.optString("winner_status"));
                                        //winner_status 1 is the top winner and is shown on top, the others are added to the list
                                        if (winnerDetail.optString("winner_status").equalsIgnoreCase("1")) {
                                            // A top-winner name of "0" hides the top-winner block,
                                            // but the name and city are still cached and written
                                            // into the hidden views.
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
                                // A missing field ends parsing at the point where it fails. Views
                                // set before that point keep their new values, and the rest keep
                                // whatever they showed before.
                                Log.e("exception", e + "==");
                            }

                        } else {
                            // On a status other than true, the server's message is shown in a
                            // dialog and nothing is cached.
                            DialogUtils.showOkWithMessageDissmiss(DailyQuizAcitivity.this, response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress dialog is dismissed, and the screen keeps
                // its previous content.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ) {

        };
        requestQueue.add(jsonObjectRequest);
        // Each attempt may wait up to MY_SOCKET_TIMEOUT_MS before timing out. Volley's default
        // retry count and backoff multiplier apply on top of that.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Socket timeout in milliseconds: 50000 ms is 50 seconds per attempt.
     */
    private int MY_SOCKET_TIMEOUT_MS = 50000;

    /**
     * Converts dp to pixels using the screen density, and the int cast truncates the result. For
     * example, 16 dp at density 1.5 gives 24.0, so 24, while 15 dp at density 1.33 gives 19.95, so
     * 19.
     */
    public static int convertDpToPixels(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Posts the current questionId and answerId with the name, contact and city from the form and
     * the stored user id. The server's message is shown in a dialog on both success and failure.
     */
    private void submit() {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject("question_id", questionId, "answer_id", answerId, "name", name, "contact_number", contact, "city", city, "user_id", new SharedPref().getUserId());
        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, submitUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The selection is cleared on any server reply, successful or not, so the
                        // user has to choose again before another submit.
                        radioGroup.clearCheck();
                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            DialogUtils.showOkWithMessageDissmiss(DailyQuizAcitivity.this, response.optString("message"));
                            // After a successful submit the form is emptied and locked.
                            // setFocusable(false) also turns off focus in touch mode, so the
                            // fields take no input until the delayed task runs.
                            etContact.setText("");
                            etName.setText("");
                            etCity.setText("");
                            etCity.setFocusable(false);
                            etContact.setFocusable(false);
                            etName.setFocusable(false);
                            Handler handler = new Handler();

                            // setFocusableInTouchMode(true) also makes each view focusable again,
                            // which undoes both effects of the setFocusable(false) calls.
                            Runnable r = new Runnable() {
                                public void run() {

                                    etContact.setFocusableInTouchMode(true);
                                    etCity.setFocusableInTouchMode(true);
                                    etName.setFocusableInTouchMode(true);
                                }
                            };

                            // The runnable is posted to a Handler created on the thread running
                            // this listener, so it runs on that thread after 5000 ms.
                            handler.postDelayed(r, 5000);

                        } else {
                            DialogUtils.showOkWithMessageDissmiss(DailyQuizAcitivity.this, response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the form keeps its values, so the user can submit again.
                if (dialog != null) {
                    dialog.dismiss();
                }

                Log.e("error ", error.toString());
            }
        }
        ) {

        };
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Shows the registration form in a title-less dialog with a transparent window background.
     * Touching outside does not close it and its cancel button is hidden. Cancelling it with the
     * back key triggers the cancel listener, which finishes this activity.
     */
    public void dialogRegistration(final Context context) {
        final Dialog formDialog = new Dialog(context);
        formDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        formDialog.setCanceledOnTouchOutside(false);
        formDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        formDialog.setContentView(R.layout.dialog_registration);
        final EditText et_name = formDialog.findViewById(R.id.et_name);
        final EditText et_mobile = formDialog.findViewById(R.id.et_contact_no);
        final EditText et_city = formDialog.findViewById(R.id.et_city);
        Button btn_cancel = formDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formDialog.dismiss();
            }
        });
        formDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("called", "cancel listener");
                finish();
            }
        });
        Button btn_submit = formDialog.findViewById(R.id.btn_submit);
        btn_submit.setTag(formDialog);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, contact, city, and only the first empty
                // one is reported. Nothing is sent until all three have text, and text made only
                // of spaces counts as filled because nothing is trimmed.
                if (et_name.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_LONG).show();
                } else if (et_mobile.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Contact",
                            Toast.LENGTH_LONG).show();
                } else if (et_city.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter City",
                            Toast.LENGTH_LONG).show();
                } else {
                    serviceRegistration(et_name.getText().toString(), et_mobile.getText().toString(), et_city.getText().toString(), formDialog);
                }

            }
        });
        formDialog.show();
    }

    /**
     * Registers the user with a random UUID as the password, the stored FCM key as the device
     * token, and platform_type "1". The form dialog is dismissed only on success, so a rejected or
     * failed request leaves it open for another try.
     */
    private void serviceRegistration(String name, final String contact, String city, final Dialog formDialog) {
        dialog.show();
        String url = "https://quiz-api.example/iplus-admin/index.php/User/registration";
        JSONObject jsonObject = JSONUtil.getJSONObject("password", UUID.randomUUID().toString(), "device_token", new SharedPref().getFcmKey(), "name", name, "contact_number", contact, "city", city, "platform_type", "1");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        radioGroup.clearCheck();
                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            JSONObject user = response.optJSONObject("response");
                            Toast.makeText(DailyQuizAcitivity.this, response.optString("message"), Toast.LENGTH_LONG).show();
                            formDialog.dismiss();
                            // onCreate checks the user id stored here, so the registration dialog
                            // does not open again once it is set. The contact number is stored
                            // because getRank looks ranks up by it.
                            new SharedPref().setUserId(user.optString("user_id"));
                            new SharedPref().setMobileNo(contact);
                            // The volunteer flag is set to true only when isVolunteer equals
                            // "101". Any other value leaves the stored flag as it was.
                            if (user.optString("isVolunteer").equalsIgnoreCase("101")) {
                                new SharedPref().setVolunteer(true);
                            }

                        } else {
                            DialogUtils.showOkWithMessageDissmiss(DailyQuizAcitivity.this, response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                Log.e("error ", error.toString());
            }
        }
        ) {

        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches this month's and the all-time score for the stored user id and writes them into the
     * two dialog views passed in. No progress dialog is shown for this call.
     */
    private void serviceYourScore(TextView tvThisScore, TextView tvAllTimeScore) {
        String url = "https://quiz-api.example/iplus-admin/index.php/User/quizScore";
        JSONObject jsonObject = JSONUtil.getJSONObject("user_id",new SharedPref().getUserId());
        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            JSONObject score = response.optJSONObject("response");
                            // optInt returns 0 when a score is missing or not numeric, so such a
                            // score is shown and cached as 0.
                            int allTime = score.optInt("totalScore");
                            int thisMonth= score.optInt("monthScore");
                             tvThisScore.setText("This Month : " + thisMonth);
                            tvAllTimeScore.setText("All Time : " + allTime);
                            new SharedPref().putString(Const.SCORE_MONTH,""+thisMonth);
                            new SharedPref().putString(Const.SCORE_TOTAL,""+allTime);
                            // Stores today's date as yyyy-MM-dd. scoreDialog compares the stored
                            // score date with DateUtil.getCurrentDate() and fetches again whenever
                            // the two differ.
                            String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                            new SharedPref().setScoreDate(today);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ) {

        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Looks the ranks up by the contact number saved at registration, not by user id. The ranks
     * are cached without a date of their own, so whether they are reused depends on the score date
     * set by serviceYourScore.
     */
    private void getRank(TextView tvOverall, TextView tvThisMonthRank) {
        String url = "https://quiz-api.example/iplus-admin/index.php/User/getQuizRank";
        JSONObject jsonObject = JSONUtil.getJSONObject("contact_number", new SharedPref().getMobileNo());
        Log.e("request", jsonObject.toString());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", response.toString() + "====" + response.optString("status"));
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            JSONObject rank = response.optJSONObject("response");
                            // optInt returns 0 for a missing or non-numeric rank, so such a rank
                            // is shown and cached as 0.
                            int monthlyRank = rank.optInt("monthlyRank");
                            int overallRank = rank.optInt("overallRank");
                            tvOverall.setText("Overall Rank: " + overallRank);
                            tvThisMonthRank.setText("This Month: " + monthlyRank);
                            new SharedPref().putString(Const.RANK_MONTH,""+monthlyRank);
                            new SharedPref().putString(Const.RANK_OVERALL,""+overallRank);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ) {

        };
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Chooses between the cached question and a fetch, where hour is the local hour from 0 to 23.
     * From 19:00 the cache is used only if its date equals tomorrow's, and before 19:00 only if it
     * equals today's; an empty stored date always fetches. For example, at 20:15 on day D with a
     * cached date of D, tomorrowDate is D+1, so the dates differ and getTodayQuestion runs; at
     * 10:00 on D the same cache is used.
     */
    private void getQuestion() {
        String hourText = new SimpleDateFormat("HH").format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = dateFormat.format(tomorrow);
        Date date = Calendar.getInstance().getTime();
        String currentDate = dateFormat.format(date);
        String oldDate = new SharedPref().getQuestionDate();
        int hour = Integer.parseInt(hourText);
        if (!oldDate.isEmpty()) {

            // from 19:00 on, the cached question is valid only if it is tomorrow's
            if (hour >= 19) {
                if (!tomorrowDate.equalsIgnoreCase(oldDate)) {
                    Log.e("call", "inside if");
                    getTodayQuestion();
                } else {
                    Log.e("call", "inside else");
                    // On the cache path no network call is made, so the previous-question and
                    // winner views show what the last successful fetch stored.
                    TodayQuestion todayQuestion = new SharedPref().getTodayQuestion();
                    Log.e("question", todayQuestion.getQuestion());
                    setQuestionData(todayQuestion);
                }
            } else {
                if (!oldDate.equalsIgnoreCase(currentDate)) {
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

        Log.e("date", hourText + "===" + tomorrowDate + "===" + oldDate + "===" + currentDate);
    }


    /**
     * Fills the question and its four options, by index 0 to 3, from the cached model. The
     * previous question and the winner's name and city come from separate SharedPref entries. The
     * winner message and the top-winner block's visibility are not set here.
     */
    private void setQuestionData(TodayQuestion todayQuestion) {
        tvQuestion.setText(todayQuestion.getQuestion());
        questionId = todayQuestion.getQuestionId();
        rbFirst.setText("A. " + todayQuestion.getAnswers().get(0).getAnswer());
        answerIdFirst = todayQuestion.getAnswers().get(0).getAnswerId();
        answerIdSecond = todayQuestion.getAnswers().get(1).getAnswerId();
        answerIdThird = todayQuestion.getAnswers().get(2).getAnswerId();
        answerIdFourth = todayQuestion.getAnswers().get(3).getAnswerId();
        rbSecond.setText("B. " + todayQuestion.getAnswers().get(1).getAnswer());
        rbThird.setText("C. " + todayQuestion.getAnswers().get(2).getAnswer());
        rbFourth.setText("D. " + todayQuestion.getAnswers().get(3).getAnswer());

        //set previous data
        previousQuestionId = new SharedPref().getPreviousQusId();
        tvPreQuestion.setText(new SharedPref().getPreviousQuestion());
        tvPreAnswer.setText("Answer :- " + new SharedPref().getPreviousAnswer());


        tvWinnerName.setText(new SharedPref().getWinnerName());
        tvCity.setText(new SharedPref().getWinnerCity());

    }

    /**
     * Builds the score and rank dialog. If the stored score date differs from
     * DateUtil.getCurrentDate(), both score and rank are fetched. Otherwise the four cached
     * strings are shown with the same prefixes the fetch handlers use, so the text looks alike
     * either way.
     */
    public void scoreDialog(final Context context) {
        final Dialog formDialog = new Dialog(context);
        formDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        formDialog.setCanceledOnTouchOutside(false);
        formDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        formDialog.setContentView(R.layout.dialog_score_rank);
        final TextView tv_this_month = formDialog.findViewById(R.id.tv_this_month_score);
        final TextView tv_all_time = formDialog.findViewById(R.id.tv_all_time_score);
         final TextView tv_overall_rank = formDialog.findViewById(R.id.tv_overall_rank);
        final TextView tv_your_rank = formDialog.findViewById(R.id.tv_rank);
        Button btn_ok = formDialog.findViewById(R.id.btn_ok);
        if(!new SharedPref().getScoreDate().equalsIgnoreCase(DateUtil.getCurrentDate())) {
             // The dialog is shown right away, and each of the two requests fills its own pair of
             // views when its reply arrives.
             serviceYourScore(tv_this_month, tv_all_time);
            getRank(tv_overall_rank, tv_your_rank);
        }
        else{
            tv_this_month.setText("This Month : " + new SharedPref().getStringValue(Const.SCORE_MONTH));
            tv_all_time.setText("All Time : " + new SharedPref().getStringValue(Const.SCORE_TOTAL));
            tv_overall_rank.setText("Overall Rank: " + new SharedPref().getStringValue(Const.RANK_OVERALL));
            tv_your_rank.setText("This Month: " + new SharedPref().getStringValue(Const.RANK_MONTH));
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formDialog.dismiss();
            }
        });
        formDialog.show();
    }

    private void initRecyclerView() {

    }

    /**
     * Fetches the quiz text as a raw string and parses it here. Unlike the other handlers, status
     * is read with optBoolean, which accepts a JSON true or the string "true" in any case.
     */
    private void getQuizText() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, quizTextUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("getQuizTExt", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optBoolean("status")) {
                                JSONObject payload = jsonObject.optJSONObject("response");
                                JSONObject todayText = payload.optJSONObject("todayText");
                                tvQuizText.setText(todayText.optString("text"));
                                // The text and its date are cached so checkTodayQuizText can reuse
                                // them under the 19:00 rule.
                                new SharedPref().putString(Const.QUIZ_TEXT, todayText.optString("text"));
                                new SharedPref().putString(Const.QUIZ_TEXT_DATE, todayText.optString("date"));
                            }

                        } catch (Exception e) {
                            // A malformed body or a missing field is caught and printed, and the
                            // text view keeps its previous value.
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                }
        );

        // No retry policy is set on this request, so Volley's default timeout and retries apply.
        Volley.newRequestQueue(mContext).add(postRequest);

    }
    /**
     * Applies the same rule as getQuestion to the quiz text, keyed on QUIZ_TEXT_DATE. From 19:00
     * the cached text is used only if dated tomorrow, before 19:00 only if dated today, and an
     * empty stored date always fetches. At exactly 19:00 hour is 19, so text cached for today is
     * fetched again.
     */
    private void checkTodayQuizText() {
        String hourText = new SimpleDateFormat("HH").format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("Current time => " + tomorrow);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowDate = dateFormat.format(tomorrow);
        Date date = Calendar.getInstance().getTime();
        String currentDate = dateFormat.format(date);
        String oldDate = new SharedPref().getStringValue(Const.QUIZ_TEXT_DATE);
        int hour = Integer.parseInt(hourText);
        if (!oldDate.isEmpty()) {

            if (hour >= 19) {
                if (!tomorrowDate.equalsIgnoreCase(oldDate)) {
                    Log.e("call", "inside if");
                    getQuizText();
                } else {
                    Log.e("call", "inside else");
                    tvQuizText.setText(new SharedPref().getStringValue(Const.QUIZ_TEXT));
                }
            } else {
                if (!oldDate.equalsIgnoreCase(currentDate)) {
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

        Log.e("date", hourText + "===" + tomorrowDate + "===" + oldDate + "===" + currentDate);
    }



    /**
     * ButterKnife binds this handler to the score card during ButterKnife.bind in onCreate. It
     * opens iplusLeaguesActivity with a plain startActivity rather than startActivityWithAnim.
     */
    @OnClick(R.id.cv_aap_ka_score)
    public void onViewClicked() {
        startActivity(new Intent(this,iplusLeaguesActivity.class));
    }
}
