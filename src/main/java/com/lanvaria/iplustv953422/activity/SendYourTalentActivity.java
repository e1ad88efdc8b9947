/*
 * Collects a name, contact number, city, email and talent text and posts them as one JSON object
 * to the addTalent service. onClick checks the talent text and then the name for emptiness before
 * calling feedback(). feedback() shows a progress dialog, sends the request and reacts to the
 * reply's "status" field.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class SendYourTalentActivity extends BaseActivity {

  TextView tvSubmit;
  EditText etName, etFeedback, etContactNo, etCity, etEmail;
  /**
   * Copied from the form on each submit tap and read by feedback().
   */
  String name, contactNo, city, email;
  private String Url = "https://api.example/iplus-admin/index.php/Service/addTalent";
  private SpotsDialog dialog;
  String feedback = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utility.changeThemeUi(this);
    setContentView(R.layout.activity_talent);
    // Shown while the request runs and dismissed in both listeners.
    dialog = new SpotsDialog(this);
    callToolbar("SEND YOUR TALENT", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    init();
  }

  private void init() {

    etName = findViewById(R.id.et_name);
    etFeedback = findViewById(R.id.et_feedback);
    etContactNo = findViewById(R.id.et_contact_no);
    etCity = findViewById(R.id.et_city);
    etEmail = findViewById(R.id.et_email);
    etFeedback = findViewById(R.id.et_feedback);
    tvSubmit = findViewById(R.id.tv_submit);
    tvSubmit.setOnClickListener(this);

  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    if (view.getId() == R.id.tv_submit) {
      name = etName.getText().toString();
      contactNo = etContactNo.getText().toString();
      city = etCity.getText().toString();
      email = etEmail.getText().toString();
      feedback = etFeedback.getText().toString();
      // The talent field is checked before the name, so with both empty only the talent message
      // shows. Contact number, city and email may be empty, and text made only of spaces passes
      // both checks.
      if (feedback.equalsIgnoreCase("")) {
        DialogUtils.showOkWithMessageDissmiss(this, "Qaabiliyat field can't we empty");
      } else if (name.equalsIgnoreCase("")) {
        DialogUtils.showOkWithMessageDissmiss(this, "Name field can't we empty");
      } else {
        feedback();
      }

    }
  }


  private void feedback() {
    dialog.show();
    // City is read from etCity again rather than from city; both hold the same text at this
    // point. The keys sent are name, email_id, contact_number, city and talent.
    JSONObject jsonObject = JSONUtil.getJSONObject("name", name, "email_id", email, "contact_number", contactNo, "city", etCity.getText().toString(), "talent", feedback);
    Log.e("request", jsonObject.toString());
    JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        if (dialog != null) {
          dialog.dismiss();
        }
        Log.e("response", response.toString() + "====" + response.optString("status"));
        // Success only when status, read as a string, equals "true" ignoring case; the success
        // dialog's button closes the activity.
        if (response.optString("status").equalsIgnoreCase("true")) {
          DialogUtils.showOkWithMessage(SendYourTalentActivity.this, "successfully submitted", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finishActivityWithAnim();
            }
          });

        } else {
          // Any other status, including a missing one, which optString reads as an empty string,
          // shows this dialog and keeps the form filled.
          DialogUtils.showOkWithMessageDissmiss(SendYourTalentActivity.this, "server error");
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // A network or HTTP failure only hides the progress dialog: no message is shown and the
        // form stays filled.
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    }) {
    };

    Volley.newRequestQueue(SendYourTalentActivity.this).add(jsonObjectReq);
  }
}
