/*
 * Collects a name, e-mail, contact number, city and advice text, checks that advice and name are
 * filled in, and posts all five as one JSON object with Volley. A SpotsDialog shows while the
 * request runs, and both callbacks dismiss it. A response whose status reads "true" shows a
 * confirmation whose OK button closes the screen. Any other status shows a server-error message
 * and leaves the form as typed.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.Utility;

import dmax.dialog.SpotsDialog;

import org.json.JSONObject;

/**
 * The "Send your advice" form: the talent form's fields and checks, with the advice in place of
 * the talent, posted to Service/addFeedback.
 */
public class FeedbackActivity extends BaseActivity {

  EditText etName, etFeedback, etContactNo, etCity, etEmail;
  private String Url = "http://api.example/iplus-admin/index.php/Service/addFeedback";
  private SpotsDialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utility.changeThemeUi(this);
    // Reuses the talent form's layout. The only visible change is the hint set on the advice field
    // below.
    setContentView(R.layout.activity_talent);
    // Created once and reused: it is shown per submit and dismissed in whichever callback runs.
    dialog = new SpotsDialog(this);
    callToolbar("SEND YOUR ADVICE", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    etName = findViewById(R.id.et_name);
    etFeedback = findViewById(R.id.et_feedback);
    etFeedback.setHint(R.string.hint_advice);
    etContactNo = findViewById(R.id.et_contact_no);
    etCity = findViewById(R.id.et_city);
    etEmail = findViewById(R.id.et_email);
    // The activity itself handles the submit tap in onClick, which first passes the view to the
    // inherited handler.
    findViewById(R.id.tv_submit).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    if (view.getId() == R.id.tv_submit) {
      // Advice is checked before name, so when both are empty only the advice message appears. The
      // text is not trimmed, so a field holding only spaces passes the check.
      if (etFeedback.getText().toString().equalsIgnoreCase("")) {
        DialogUtils.showOkWithMessageDissmiss(this, "Advice field can't we empty");
      } else if (etName.getText().toString().equalsIgnoreCase("")) {
        DialogUtils.showOkWithMessageDissmiss(this, "Name field can't we empty");
      } else {
        feedback();
      }
    }
  }

  private void feedback() {
    dialog.show();
    // E-mail, contact number and city are not checked and are sent as typed, including as empty
    // strings.
    JSONObject jsonObject = JSONUtil.getJSONObject("name", etName.getText().toString(), "email_id", etEmail.getText().toString(),
        "contact_number", etContactNo.getText().toString(), "city", etCity.getText().toString(), "feedback", etFeedback.getText().toString());
    JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        dialog.dismiss();
        // optString gives an empty string when status is absent, so such a reply counts as a
        // failure. The comparison ignores case, so "TRUE" also counts as success.
        if (response.optString("status").equalsIgnoreCase("true")) {
          DialogUtils.showOkWithMessage(FeedbackActivity.this, "successfully submitted", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finishActivityWithAnim();
            }
          });
        } else {
          DialogUtils.showOkWithMessageDissmiss(FeedbackActivity.this, "server error");
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // A network error only closes the progress dialog; no message is shown and the fields keep
        // their text for another try.
        dialog.dismiss();
      }
    });
    // Each submit builds a new request queue for its single request.
    Volley.newRequestQueue(FeedbackActivity.this).add(jsonObjectReq);
  }
}
