/*
 * Lets the signed-in user set a new password. The Done button runs validation, which reads both
 * fields into password and confirmPassword and flags the first failing field. Only a valid pair
 * leads to updatePassword, which posts username, userid and password through Retrofit. On a reply
 * with status true, the password goes back to the caller under "pass" with result code 401 and the
 * screen closes. A status of false leaves the screen open with no message.
 */
package com.lanvaria.iplustv953422.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.WhiteProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordActivity extends BaseActivity {

    String userId;
    SharedPref sharedPref;
    Button btnDone;
    TextView tvOtp;
    EditText edtPass, edtConPass;
    WhiteProgressDialog whiteProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        sharedPref = new SharedPref();
        userId = sharedPref.getUserId();
        callToolbar("Update Password", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }


    private void init() {
        whiteProgressDialog = new WhiteProgressDialog(this, 0);
        edtPass = findViewById(R.id.edt_pass);
        edtConPass = findViewById(R.id.edt_con_pass);
        btnDone = findViewById(R.id.btn_done);
        // Passing this requires BaseActivity to be a View.OnClickListener, since onClick below
        // overrides it.
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_done is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_done:
                if (validation()) {
                    updatePassword();
                }

        }
    }

    /**
     * validation() fills these fields, and updatePassword() sends password from here, so validation
     * must run first.
     */
    String password, confirmPassword;

    /**
     * Checks run in order: password, then confirm, then whether they match. Only the first failure
     * gets an error. Examples: empty password flags the password field; "ab c" flags it too
     * because it contains a space; "abc" with "abd" flags the confirm field as different; "abc"
     * twice returns true.
     */
    public boolean validation() {
        boolean isValid = false;
        password = edtPass.getText().toString();
        confirmPassword = edtConPass.getText().toString();
        if (password.length() != 0 && !password.contains(" ")) {
            if (confirmPassword.length() != 0 && !confirmPassword.contains(" ")) {
                if (!password.equals(confirmPassword)) {
                    edtConPass.setError("Password is different ");
                } else
                    isValid = true;
            } else
                edtConPass.setError("Please Enter Confirm Password ");
        } else
            edtPass.setError("Please Enter password ");
        return isValid;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void updatePassword() {
        whiteProgressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The username is always the same fixed text; only userid and password vary per user.
        map.put("username", "abc");
        map.put("userid", sharedPref.getUserId());
        map.put("password", password);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.setUserNamePassword(map).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                whiteProgressDialog.dismiss();
                JsonElement res = response.body();
                // A null body from a non-2xx reply, or a JSON object without a status key, gets
                // the same toast as a network failure.
                if (res == null || !res.getAsJsonObject().has("status")) {
                    Toast.makeText(UpdatePasswordActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    return;
                }
                handleRes(res);

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                whiteProgressDialog.dismiss();
                Toast.makeText(UpdatePasswordActivity.this, "Server Error", Toast.LENGTH_LONG).show();

            }
        });


    }

    private void handleRes(JsonElement res) {
        // With status false nothing happens here: the dialog is already dismissed and the user
        // stays on the screen.
        if (res.getAsJsonObject().get("status").getAsBoolean()) {
            Intent intent = new Intent();
            intent.putExtra("pass", password);
            // The caller has to look for result code 401 rather than RESULT_OK to pick up the new
            // password.
            setResult(401, intent);
            finish();
        }

    }
}
