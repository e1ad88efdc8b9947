/*
 * Hosts a two-tab pager with the Daily Quiz and Pichla Q/A fragments, a toolbar avatar that opens
 * the profile, a demo button that opens a playlist, and a leaderboard entry. On create it fetches
 * the user's badge, level and rank record to load the avatar. If SharedPref holds no user id, it
 * shows a registration form that cannot be closed by touching outside; cancelling it finishes the
 * activity. The form posts through Volley, and on success SharedPref stores the user id, mobile
 * number and volunteer flag. Returning from the profile screen fetches the avatar again.
 */
package com.lanvaria.iplustv953422.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.HomeActivity;
import com.lanvaria.iplustv953422.activity.iplusLeaguesActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.ProfileActivity;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.DailyQuizFragment;
import com.lanvaria.iplustv953422.fragment.PichlaFragment;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentDailyQuizActivity extends BaseActivity {

    /**
     * Progress dialog shown while the registration request runs; the local form Dialog in
     * dialogRegistration shadows this name.
     */
    AlertDialog dialog;
    TabLayout tab;
    TextView tv_title_toolbar;
    CircleImageView ivUserProfile;
    Button btnLive;
    ImageView btnDemo;
    RelativeLayout rl_new_daily;
    Context mContext;
    SharedPref sharedPref;

    @Override
    public void onBackPressed() {
        // When opened from a notification, back goes to HomeActivity and clears the flag, so later
        // back presses just finish.
        if (Const.isFromNotification) {
            startActivity(new Intent(this, HomeActivity.class));
            Const.isFromNotification = false;
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which is where the layout gets inflated.
        Utility.changeThemeUi(FragmentDailyQuizActivity.this);
        setContentView(R.layout.activity_fragment_quiz);
        mContext = this;
        sharedPref = new SharedPref();

        callToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog = new SpotsDialog(FragmentDailyQuizActivity.this);

        init();
        // Runs before the registration check, so it also fires with an empty user id.
        getUserBadgeLevelRank();
        // An empty stored user id means the user has not registered, so the form is shown.
        if (new SharedPref().getUserId().equalsIgnoreCase("")) {
            FragmentDailyQuizActivity.this.dialogRegistration(FragmentDailyQuizActivity.this);
        }

    }

    private void init() {
        tv_title_toolbar = findViewById(R.id.tv_title_toolbar);
        ivUserProfile = findViewById(R.id.iv_user_profile);
        btnLive = findViewById(R.id.btn_live);
        btnDemo = findViewById(R.id.btn_demo);
        rl_new_daily = findViewById(R.id.rl_new_daily);

        tv_title_toolbar.setVisibility(View.GONE);
        btnLive.setVisibility(View.INVISIBLE);
        btnDemo.setVisibility(View.VISIBLE);
        ivUserProfile.setVisibility(View.VISIBLE);
        rl_new_daily.setVisibility(View.VISIBLE);


        // onClick below handles these views; btn_live has no case there, so its clicks do nothing.
        btnDemo.setOnClickListener(this);
        btnLive.setOnClickListener(this);
        ivUserProfile.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);

        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_demo:
                Intent intent = new Intent(this, PlayListActivity.class);
                // The playlist id is passed as a fixed value under the "playListId" extra.
                intent.putExtra("playListId", "PLsF39TzFrYcWKZlMNhrc06ivgOGE6fsMu");
                startActivity(intent);
                break;
            case R.id.iv_user_profile:
                // Request code 500 makes onActivityResult fetch the avatar again.
                startActivityForResult(new Intent(this, ProfileActivity.class), 500);
                break;

        }
    }

    /**
     * Tabs appear in addFrag order, and TabLayout takes their labels from getPageTitle.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new DailyQuizFragment(), "Daily Quiz");
        adapter.addFrag(new PichlaFragment(), "Pichla Q/A");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and titles in two parallel lists, so index i's title belongs to fragment i,
     * and the page count is the fragment list's size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Every fragment is added before setupViewPager sets the adapter on the pager.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public void dialogRegistration(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_registration);

        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etMobile = dialog.findViewById(R.id.et_contact_no);
        final EditText etCity = dialog.findViewById(R.id.et_city);

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        // With cancel hidden, the back key is the only way out, and it cancels the dialog, which
        // finishes the activity.
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("called", "cancel listener");
                FragmentDailyQuizActivity.this.finish();
            }
        });

        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        btn_submit.setTag(dialog);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and the first empty one gets a toast; all three
                // must be filled before the request is sent.
                if (etName.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_LONG).show();
                } else if (etMobile.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Contact", Toast.LENGTH_LONG).show();
                } else if (etCity.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter City", Toast.LENGTH_LONG).show();
                } else {
                    serviceRegistration(etName.getText().toString(), etMobile.getText().toString(), etCity.getText().toString(), dialog);
                }
            }
        });

        dialog.show();
    }

    /**
     * formDialog stays open until a successful response dismisses it.
     */
    private void serviceRegistration(final String name, final String contact, final String city, final Dialog formDialog) {
        dialog.show();

        // The password is a fresh random UUID, so the user never types one.
        JSONObject jsonObject = JSONUtil.getJSONObject("password", UUID.randomUUID().toString(),
                "device_token", new SharedPref().getFcmKey(),
                "name", name,
                "contact_number", contact,
                "city", city,
                "platform_type", "1");
        Log.e("request", jsonObject.toString());
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/iplus-admin/index.php/User/registration", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("response", response.toString() + "====" + response.optString("status"));
                // optString turns a boolean true into "true", so a boolean or a string status both
                // match here.
                if (response.optString("status").equalsIgnoreCase("true")) {

                    JSONObject jsonObj = response.optJSONObject("response");
                    Toast.makeText(mContext, response.optString("message"), Toast.LENGTH_LONG).show();
                    formDialog.dismiss();
                    // The user id is read from the nested "response" object, not the top level.
                    new SharedPref().setUserId(jsonObj.optString("user_id"));
                    new SharedPref().setMobileNo(contact);
                    // Only that exact code sets the volunteer flag; any other value leaves it as
                    // it was.
                    if (jsonObj.optString("isVolunteer").equalsIgnoreCase("101")) {
                        new SharedPref().setVolunteer(true);
                    }


                } else {
                    // On a failed status the form stays open, and the server's message is shown.
                    DialogUtils.showOkWithMessageDissmiss(mContext, response.optString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the progress dialog and logs; the form stays open
                // for another try.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("error ", error.toString());
            }
        }) {
        };

        queue.add(jsonObjectRequest);
    }

    @OnClick(R.id.btn_leaderboard)
    public void onViewClicked() {
        startActivity(new Intent(this, iplusLeaguesActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either code triggers a refresh whatever the result code; 500 comes from the profile
        // screen.
        if (requestCode == 500 || requestCode == 5000) {
            getUserBadgeLevelRank();
        }
    }

    /**
     * Posts the stored user id, and when the response succeeds with a true status, loads the
     * returned image into the toolbar avatar; failures are ignored.
     */
    private void getUserBadgeLevelRank() {
        HashMap<String, String> props = new HashMap<>();
        props.put("userid", sharedPref.getUserId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserBadgeLevelRankRes> call = apiInterface.userBadgeLevelRank(props);
        call.enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, retrofit2.Response<UserBadgeLevelRankRes> response) {
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes res = response.body();
                    if (res.getStatus()) {
                        Glide.with(FragmentDailyQuizActivity.this).load(res.getResponse().getImage()).apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user)
                                .error(R.drawable.ic_user)).into(ivUserProfile);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {

            }
        });
    }

}
