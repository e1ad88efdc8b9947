/*
 * Fetches past quiz questions with their correct answers from the backend and lists them. onCreate
 * builds the toolbar, a SpotsDialog spinner and the RecyclerView layout. previousQuestions then
 * posts a JSON body from JSONUtil with Volley. The adapter is created only when a response with
 * status "true" arrives, so the list stays empty until then.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.PreviousQuestionAdapter;
import com.lanvaria.iplustv953422.model.PreviousQuestion;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviousQuestionActivity extends BaseActivity {

    private RecyclerView rvPreviousQusetion;

    AlertDialog dialog;
    /**
     * Endpoint for previousQuestions, called with a POST carrying a JSON body.
     */
    private String Url = "http://backend.example/iplus-admin/index.php/Service/previousQuestions";
    PreviousQuestionAdapter adapter;
    ArrayList<PreviousQuestion> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_question);

        callToolbar("Old Sawaal Jawaab",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen through BaseActivity's finishActivityWithAnim
                // rather than a plain finish.
                finishActivityWithAnim();
            }
        });

        dialog=new SpotsDialog(this);

        initRecyclerView();
        previousQuestions();

    }

    private void initRecyclerView() {
        rvPreviousQusetion = findViewById(R.id.rv_previous);
        rvPreviousQusetion.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPreviousQusetion.setLayoutManager(mLayoutManager);
    }


    private void previousQuestions()
    {
        dialog.show();
        // The body comes from JSONUtil.getJSONObject and is logged before sending.
        JSONObject requestBody= JSONUtil.getJSONObject();
        Log.e("request",requestBody.toString());
        Volley.newRequestQueue(this).add(

                new JsonObjectRequest(Request.Method.POST, Url, requestBody,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Both listeners dismiss the spinner first, so it closes on any
                                // reply.
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                                Log.e("response",response.toString()+"===="+response.optString("status"));

                                // Status is compared as text, ignoring case, so "true" and "TRUE"
                                // both pass. A missing status reads as empty and leads to the
                                // message dialog.
                                if(response.optString("status").equalsIgnoreCase("true")){
                                    JSONObject jsonObject;
                                    JSONArray jsonArray=response.optJSONArray("response");
                                    // A fresh list is built for each response, so a reload
                                    // replaces rows rather than appending.
                                    arrayList=new ArrayList<>();
                                    for(int i=0;i<jsonArray.length();i++){
                                        // Each item is parsed in its own try, so an item without a
                                        // correctAnswer object is dropped and the rest still load.
                                        try {
                                            jsonObject=jsonArray.getJSONObject(i);
                                            PreviousQuestion previousQuestion=new PreviousQuestion();
                                            previousQuestion.setQuestion(jsonObject.optString("question"));
                                            // The answer text sits under "answer" inside a nested
                                            // correctAnswer object.
                                            previousQuestion.setAnswer(jsonObject.getJSONObject("correctAnswer").optString("answer"));
                                            arrayList.add(previousQuestion);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    // The adapter is built after the loop, with the full list and
                                    // the RecyclerView.
                                    adapter = new PreviousQuestionAdapter(arrayList, PreviousQuestionActivity.this,rvPreviousQusetion);
                                    rvPreviousQusetion.setAdapter(adapter);


                                }else
                                {
                                    // Any other status shows the server's "message" in an OK
                                    // dialog through DialogUtils.
                                    DialogUtils.showOkWithMessageDissmiss(PreviousQuestionActivity.this,response.optString("message"));
                                }

                            }

                        },


                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error only closes the spinner; no message appears and
                                // the list stays empty.
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                            }
                        }) {

                });
    }


}
