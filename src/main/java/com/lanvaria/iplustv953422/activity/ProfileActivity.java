/*
 * Shows the user's profile in form fields and opens the edit screen from the edit icon.
 * ButterKnife binds the views in onCreate. getProfileDetails then sends the user id from
 * SharedPref to the profile endpoint through Retrofit and fills the fields from the returned
 * ProfileRes. That response is kept in profileRes, which the edit click turns into JSON for
 * EditProfileActivity. When that screen returns, the profile is fetched again.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.admin.EditProfileActivity;
import com.lanvaria.iplustv953422.model.response.ProfileRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.WhiteProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.civ_student)
    CircleImageView civStudent;

    /**
     * The last profile response; null until the first successful call, and read by the edit click.
     */
    ProfileRes profileRes;
    SharedPref pref;
    WhiteProgressDialog whiteProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before any use of the @BindView fields.
        ButterKnife.bind(this);

        // The edit icon is made visible in code, whatever the layout sets.
        ivEditProfile.setVisibility(View.VISIBLE);
        whiteProgressDialog=new WhiteProgressDialog(this, 0);

        callToolbar("Profile", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pref=new SharedPref();
        getProfileDetails();
    }

    private void getProfileDetails(){
        whiteProgressDialog.show();
        HashMap<String,String> map=new HashMap<>();
        // The request map carries the id under the key "user_id".
        map.put("user_id",pref.getUserId());

        ApiClient.getClient().create(ApiInterface.class).getProfile(map).enqueue(new Callback<ProfileRes>() {
            @Override
            public void onResponse(Call<ProfileRes> call, Response<ProfileRes> response) {
                // The spinner closes on every response, including HTTP errors, before the body is
                // read.
                whiteProgressDialog.dismiss();
                // Fields are filled only when the HTTP call succeeds and the body's status is
                // true; otherwise they keep their previous contents.
                if(response.isSuccessful()){
                    profileRes=response.body();
                    if(profileRes.isStatus()){
                        etName.setText(profileRes.getProfile().getName());
                        etEmail.setText(profileRes.getProfile().getEmailId());
                        etMobileNumber.setText(profileRes.getProfile().getContactNumber());
                        etCity.setText(profileRes.getProfile().getCity());
                        etState.setText(profileRes.getProfile().getState());
                        etCountry.setText(profileRes.getProfile().getCountry());
                        etPassword.setText(profileRes.getProfile().getPassword());

                        // Glide shows ic_user while the image loads and when loading it fails.
                        Glide.with(ProfileActivity.this)
                                .load(profileRes.getProfile().getImage())
                                .apply(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user))
                                .into(civStudent);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileRes> call, Throwable t) {
                // On a network failure only the spinner closes; the fields keep what they had.
                whiteProgressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_edit_profile)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_profile:
                // Nothing opens until a successful profile response is held, because the edit
                // screen is given that profile's data.
                if (profileRes == null || !profileRes.isStatus()) {
                    break;
                }
                Intent intent=new Intent(ProfileActivity.this, EditProfileActivity.class);
                // The profile is passed as a Gson JSON string under "profileData".
                intent.putExtra("profileData",new Gson().toJson(profileRes.getProfile()));
                // Request code 200 is matched in onActivityResult.
                startActivityForResult(intent,200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the edit screen returns with code 200, whatever its result code, so
        // saved changes appear.
        if(requestCode==200){
            getProfileDetails();
        }
    }
}
