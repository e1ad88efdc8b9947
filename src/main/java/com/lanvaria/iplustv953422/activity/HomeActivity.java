/*
 * Runs the app's home screen: a three-tab pager of list fragments, a left navigation drawer, a
 * floating button that opens a material sheet of shortcuts, and a toolbar search box. onCreate
 * applies the theme, binds views and shows an optional message from the TITLE and MESSAGE extras.
 * It then wires the drawer, the pager, the toolbar and the sheet, in that order. Clicks from
 * drawer rows, home tiles and sheet items all reach one onClick switch, which mostly starts other
 * activities. Volley calls post a device token, register a user from a dialog form and fetch a
 * YouTube search feed, and successful token and registration replies are saved through SharedPref.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.github.clans.fab.FloatingActionMenu;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.PlayListFragment;
import com.lanvaria.iplustv953422.fragment.ShortClipFragment;
import com.lanvaria.iplustv953422.fragment.SpeakerListFragment;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.ChangeTheme;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.Fab;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that every view registered in init and setupFab shares the
 * single onClick switch below, keyed by view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private DrawerLayout drawerLayout;
    private ImageView ivNavi;
    private ArrayList<YoutubeModel> shortClipArrayList = new ArrayList<>();
    LinearLayout llCourse, llIslamicMsg, llFrequency, llLive, llSchedule;
    LinearLayout llDonate, llTab, llonlineExam;
    RelativeLayout rlDonate, rlshare, rlDailyQuiz, rlIplusTvInHOme;
    ImageView ivShareApp;
    TextView tvDeveloper, tvDonate;
    RelativeLayout rlContactUs, rlAdvise, rlTalent, rlFriendIplustv;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.rl_app_update)
    RelativeLayout rlAppUpdate;
    ScrollView svNavigation;
    View viewFilterBackground;
    /**
     * Holds the dialog most recently built by dialogRegistration, so that onResume can close it
     * once registration has stored a user id.
     */
    Dialog registrationDialog;
    ViewPager mViewPager;
    PagerSlidingTabStrip pstTab;
    private FragmentManager fragmentManager;
    private FloatingActionMenu menuYellow;
    private MaterialSheetFab materialSheetFab;
    private int statusBarColor;
    private RelativeLayout rlSearch;
    private ImageView ivSearch;
    private EditText etSearch;


    /**
     * When SharedPref already holds a non-empty user id, a registration dialog that is still
     * showing is dismissed. For example, if registration finished while another screen was on top,
     * the form is closed on return. This relies on getUserId returning a non-null string, because
     * equalsIgnoreCase is called on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!new SharedPref().getUserId().equalsIgnoreCase("")) {
            if (registrationDialog != null && registrationDialog.isShowing()) {
                registrationDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("sharedPref value", new SharedPref().isThemeOrange() + "==");

        // Theme setup runs before super.onCreate and setContentView, so any theme it sets is in
        // place before the layout is inflated.
        Utility.changeThemeUi(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // inflated layout and also wires the @OnClick method onViewClicked.
        ButterKnife.bind(this);
        mContext = this;
        // The dialog appears only when the launching intent carries a TITLE extra. MESSAGE is read
        // only in that case and may still be null.
        String title = getIntent().getStringExtra("TITLE");
        if (title != null) {
            Log.e("title", title);
            String message = getIntent().getStringExtra("MESSAGE");
            Utility.showOkDialog(mContext, title, message);
        }
        // Order matters: initDrawer sets drawerLayout, which the click handlers and the toolbar
        // button use. setupFab runs last and creates materialSheetFab, which onBackPressed reads
        // on every back press.
        initDrawer();
        init();
        initToolbar();
        setupFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The search item's action view is a SearchView, taken from the menu so that its text can
        // be forwarded as the user types.
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The same text goes to all three fragments' static listeners. The pager in init
                // allows 4 offscreen pages and has only three, so all three fragments stay created
                // and each can filter while hidden.
                ShortClipFragment.searchListener.searchData(newText);
                PlayListFragment.searchListener.searchData(newText);
                SpeakerListFragment.searchListener.searchData(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each back press is consumed by the first layer that is open: the sheet first, then the
     * drawer. Only when both are closed does the double-tap exit logic run.
     */
    @Override
    public void onBackPressed() {
        if (materialSheetFab.isSheetVisible()) {
            materialSheetFab.hideSheet();
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            doubleTapToExit();
        }

    }

    /**
     * True for 2000 ms after a first back press on the bare home screen. doubleTapToExit reads it
     * and a delayed Runnable clears it.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * The first press sets the flag, shows the custom toast and posts a reset 2000 ms later on the
     * main thread's Handler. A second press while the flag is set calls super.onBackPressed and
     * leaves. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
     * only show the toast again.
     */
    private void doubleTapToExit() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        customToast();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Installing the toolbar as the support action bar is what lets onCreateOptionsMenu inflate
     * the search menu into it. Its navigation image opens the drawer from the left.
     */
    private void initToolbar() {
        Toolbar toolbar;
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);

        ImageView ivBack = toolbar.findViewById(R.id.iv_navi_btn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

    }

    /**
     * Must run before any click that closes or opens the drawer, since onClick dereferences
     * drawerLayout directly.
     */
    private void initDrawer() {
        ivNavi = findViewById(R.id.iv_navi_btn);
        ivNavi.setOnClickListener(this);
        drawerLayout = findViewById(R.id.drawer_layout_map);
    }

    /**
     * Looks up the drawer rows and home tiles, routes their clicks to onClick, then builds the tab
     * pager. The views looked up here must exist in activity_home, or setOnClickListener is called
     * on null.
     */
    private void init() {

        RelativeLayout rlFrequency = findViewById(R.id.rl_frequency);
        llFrequency = findViewById(R.id.ll_frequency);
        llLive = findViewById(R.id.ll_live);
        svNavigation = findViewById(R.id.sv_navigation);
        viewFilterBackground = findViewById(R.id.view_filter_background);
        //top tabs
        llTab = findViewById(R.id.tabs);

        llSchedule = findViewById(R.id.ll_schedule);

        rlshare = findViewById(R.id.rl_share_app);
        tvDeveloper = findViewById(R.id.tv_app_developer);
        ivShareApp = findViewById(R.id.iv_share_app);
        rlDailyQuiz = findViewById(R.id.rl_daily_auiz);
        rlIplusTvInHOme = findViewById(R.id.rl_iplus_in_your_home);
        rlContactUs = findViewById(R.id.rl_contact_us);
        llDonate = findViewById(R.id.ll_donate);
        rlDonate = findViewById(R.id.rl_donate);
        rlAdvise = findViewById(R.id.rl_send_your_advise);
        rlTalent = findViewById(R.id.rl_send_your_talent);
        RelativeLayout rlChangeTheme = findViewById(R.id.rl_change_theme);
        RelativeLayout rlIplusChangeLife = findViewById(R.id.rl_iplus_change_life);
        RelativeLayout rlAboutIplus = findViewById(R.id.rl_about_iplus);
        RelativeLayout rlSocialMedia = findViewById(R.id.rl_social_media);
        RelativeLayout rlContactUs = findViewById(R.id.rl_contact_us);
        rlFrequency.setOnClickListener(this);
        llFrequency.setOnClickListener(this);
        rlshare.setOnClickListener(this);
        tvDeveloper.setOnClickListener(this);
        ivShareApp.setOnClickListener(this);

        rlDailyQuiz.setOnClickListener(this);
        rlIplusTvInHOme.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        llDonate.setOnClickListener(this);
        rlDonate.setOnClickListener(this);
        rlAdvise.setOnClickListener(this);
        rlTalent.setOnClickListener(this);

        rlChangeTheme.setOnClickListener(this);
        rlIplusChangeLife.setOnClickListener(this);
        rlAboutIplus.setOnClickListener(this);
        rlSocialMedia.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);


        llLive.setOnClickListener(this);
        llSchedule.setOnClickListener(this);



        //fragment set

        //vp_popular view pager to display three tabs
        mViewPager = findViewById(R.id.vp_popular);

        //pst_popular pager sliding tab strips for display three horizontal tabs
        pstTab = findViewById(R.id.pst_popular);
        fragmentManager = getSupportFragmentManager();
        // The adapter must be set before pstTab.setViewPager, because the tab strip reads the page
        // count and titles from the pager's adapter.
        mViewPager.setAdapter(new SampleFragmentPagerAdapter(fragmentManager));
        // A limit of 4 exceeds the three pages, so every tab fragment is kept alive, which the
        // search forwarding in onCreateOptionsMenu depends on.
        mViewPager.setOffscreenPageLimit(4);
        pstTab.setViewPager(mViewPager);

        Utility.changeUi(this, llTab);
        Utility.changeUi(this, pstTab);
        Utility.changeUi(this, viewFilterBackground);
        Utility.changeUi(this, svNavigation);

    }


    /**
     * Dispatches by view id. Drawer rows close the drawer before navigating and sheet items hide
     * the sheet first, so neither is still open when the user comes back. Ids with no case fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_iplus_in_your_home:
                startActivityWithAnim(new Intent(this, IplusTvInHomeActivity.class));

                break;

            case R.id.rl_frequency:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, FrequencyActivity.class));
                break;

            case R.id.rl_daily_auiz:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, DailyQuizAcitivity.class));
                break;

            case R.id.ll_frequency:
                startActivityWithAnim(new Intent(HomeActivity.this, DailyQuizAcitivity.class));
                break;

            case R.id.iv_navi_btn:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.ll_live:
                startActivityWithAnim(new Intent(this, IplusTvActivity.class));
                break;


            case R.id.ll_schedule:
                startActivityWithAnim(new Intent(this, GalleryActivity.class));
                break;


            case R.id.rl_donate:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, SupportUsActivity.class));
                break;

            case R.id.ll_donate:
                startActivityWithAnim(new Intent(HomeActivity.this, SupportUsActivity.class));
                break;


            // Sends plain text through a chooser. Any exception from building or launching the
            // chooser is caught and ignored, so the user sees no message.
            case R.id.rl_share_app:
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "iPLUS TV App");
                    intent.putExtra(Intent.EXTRA_TEXT, "\nBehtareen Islamic Videos & Short Clips Ke Liye, Aur iPlus TV Live Dekhne Ke Liye, Sirf 4 MB Ki Yeh Application Ko Abhi Install Kijiye, Bilkul FREE & Without Ads. To Install App, Click Here: " + "\u27A8" + "\n\n"
                            + "https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422" + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
                break;

            // Same share flow with a longer text that lists both store links. Failures are again
            // caught silently.
            case R.id.iv_share_app:
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "iPLUS TV App");
                    intent.putExtra(Intent.EXTRA_TEXT, "Behtareen Islamic Videos & short clips, images, Daily quiz ke liye, aur iPlus TV Live dekhne ke liye, Sirf 5 MB ki yeh Application ko abhi install kijiye, Bilkul FREE & Without Ads. to install App, Click here: " + "\u27A8" + "\n\n"
                            + "Android:\nhttps://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422" + "\n\n"
                            + "iPhone (iOS) App: https://itunes.apple.com/us/app/iplus-tv-official/idYOUR_APP_ID?mt=8" + "\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.tv_app_developer:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, DeveloperInfromationActivity.class));
                break;


            case R.id.rl_contact_us:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                break;

            case R.id.rl_send_your_advise:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, FeedbackActivity.class));
                break;

            case R.id.rl_send_your_talent:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, SendYourTalentActivity.class));
                break;


            case R.id.rl_iplus_change_life:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(HomeActivity.this, IplusTvChangeLifeActivity.class));
                break;


            // The orange-theme flag is flipped and saved before ChangeTheme.changeToTheme runs, so
            // anything it triggers reads the new value. For example, an orange theme becomes
            // false, and the next theme setup in onCreate sees false.
            case R.id.rl_change_theme:

                drawerLayout.closeDrawers();
                if (new SharedPref().isThemeOrange()) {
                    new SharedPref().setThemeOrange(false);
                } else {
                    new SharedPref().setThemeOrange(true);
                }
                ChangeTheme.changeToTheme(this, 0);
                break;

            case R.id.rl_about_iplus:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, AboutIplusTvActivity.class));
                break;

            case R.id.rl_social_media:

                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, SocialMediaAcitvity.class));
                break;


            case R.id.rl_i_plus:
                drawerLayout.closeDrawers();
                ChangeTheme.changeToTheme(this, 1);
                break;


            // Hides the sheet, then opens a web page through an ACTION_VIEW intent so an installed
            // browser handles it.
            case R.id.fab_iplus_tv_in_home:

                materialSheetFab.hideSheet();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://community-blog.example/2018/09/blog-post_24.html?m=1")));
                break;

            // Same toggle-then-apply order as the drawer's change-theme row.
            case R.id.fab_change_theme:
                materialSheetFab.hideSheet();
                if (new SharedPref().isThemeOrange()) {
                    new SharedPref().setThemeOrange(false);
                } else {
                    new SharedPref().setThemeOrange(true);
                }

                ChangeTheme.changeToTheme(this, 0);

                break;
            case R.id.fab_send_your_advise:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(HomeActivity.this, FeedbackActivity.class));
                break;
            case R.id.fab_daily_quiz:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(HomeActivity.this, FrequencyActivity.class));
                break;
            case R.id.fab_our_social_media:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(HomeActivity.this, SocialMediaAcitvity.class));
                break;
            // Only closes the sheet, without navigating.
            case R.id.fab_cancel:
                materialSheetFab.hideSheet();
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife binds this to the share image during ButterKnife.bind and opens the store
     * listing through an ACTION_VIEW intent.
     */
    @OnClick(R.id.iv_share_app)
    public void onViewClicked() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * An inner, non-static class, because the title array calls the activity's getResources, and
     * getItem passes the activity's mContext to each fragment factory.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order here must match getItem's switch: index 0 is short clips, 1 is playlist and 2
         * is question-answer. The array length also fixes the tab count.
         */
        private String tabTitles[] = new String[]{getResources().getString(R.string.short_clips), getResources().getString(R.string.playlist), getResources().getString(R.string.question_answer)};
        private ArrayList<String> list;

        public SampleFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            Log.v("count", "" + tabTitles.length);
            return tabTitles.length;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is already held
         * by the FragmentManager. After the activity is recreated, restored fragments are reused
         * and newInstance is not called again.
         */
        @Override
        public Fragment getItem(int position) {
            Log.e("fragmentCalled", position + "--");
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = ShortClipFragment.newInstance(mContext);
                    break;
                case 1:
                    fragment = PlayListFragment.newInstance(mContext);
                    break;
                case 2:
                    fragment = SpeakerListFragment.newInstance(mContext);
                    break;
            }

            // Positions outside 0–2 would yield null, but getCount returns 3, so the pager never
            // asks for them.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.v("tittle", "" + tabTitles[position]);
            return tabTitles[position];
        }

    }

    /**
     * Builds a toast from the custom_toast layout. Its text view is passed to Utility.changeUi
     * with this activity before showing. The toast lasts LENGTH_SHORT and is centred vertically
     * with zero offsets. doubleTapToExit calls it on the first back press.
     */
    private void customToast() {
        LayoutInflater layoutInflater = getLayoutInflater();
        //get instance of layout view
        View layout = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom));
        //view component initialize
        TextView toastText = layout.findViewById(R.id.tv_toast);
        //set UI
        Utility.changeUi(this, toastText);
        //add toast view

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        //show toast
        toast.show();
    }

    /**
     * Endpoint that registeredToken posts the device token to.
     */
    private String Url = "https://backend.example/iplus-admin/index.php/Service/addToken";

    /**
     * Posts a JSON body with device_token and device_id, built by JSONUtil from alternating key
     * and value arguments, on a new request queue. A reply counts as success only when status,
     * read as a string, equals "true" ignoring case. Both a JSON boolean true and the string
     * "TRUE" pass. Network errors are ignored.
     */
    private void registeredToken() {
        JSONObject object = JSONUtil.getJSONObject("device_token", new SharedPref().getFcmKey(), "device_id", Utility.getDeviceId(this));
        Log.e("request", object.toString());
        RequestQueue volleyRequestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest volleyRequest = new JsonObjectRequest(Request.Method.POST, Url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("fck tooken ", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    Log.e("response", response.toString());
                    // Set before parsing the nested object. If "response" is missing or is not an
                    // object, getJSONObject throws, and the token still stays marked as registered
                    // while no user id is saved.
                    new SharedPref().setTokenRegistered(true);
                    try {
                        JSONObject object = response.getJSONObject("response");
                        new SharedPref().setUserId(object.optString("user_id"));
                        Log.e("userid", object.optString("user_id") + "==");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        volleyRequestQueue.add(volleyRequest);
    }

    /**
     * Ties the floating button, the sheet and the dimming overlay together in MaterialSheetFab,
     * using dark_blue for both sheet and button. Each sheet item is routed to onClick, where its
     * case hides the sheet before acting.
     */
    private void setupFab() {


        Fab fab = findViewById(R.id.fab);
        View sheetView = findViewById(R.id.fab_sheet);
        View overlay = findViewById(R.id.overlay);
        // Both colours come from the same resource, so the sheet's colour matches the button's.
        int sheetColor = getResources().getColor(R.color.dark_blue);
        int fabColor = getResources().getColor(R.color.dark_blue);

        // Create material sheet FAB
        materialSheetFab = new MaterialSheetFab<>(fab, sheetView, overlay, sheetColor, fabColor);

        // Set material sheet event listener
        materialSheetFab.setEventListener(new MaterialSheetFabEventListener() {
            @Override
            public void onShowSheet() {
            }

            @Override
            public void onHideSheet() {
            }
        });

        // Set material sheet item click listeners
        findViewById(R.id.fab_change_theme).setOnClickListener(this);
        findViewById(R.id.fab_send_your_advise).setOnClickListener(this);
        findViewById(R.id.fab_daily_quiz).setOnClickListener(this);
        findViewById(R.id.fab_iplus_tv_in_home).setOnClickListener(this);
        findViewById(R.id.fab_our_social_media).setOnClickListener(this);
        findViewById(R.id.fab_cancel).setOnClickListener(this);
    }

    /**
     * Below Lollipop the window has no status bar colour API, so this returns 0 there.
     */
    private int getStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getWindow().getStatusBarColor();
        } else {
            return 0;
        }
    }

    /**
     * Does nothing below Lollipop, for the same API reason as the getter.
     */
    private void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Requests a YouTube Data API search for a channel's videos ordered by date, up to 25 results.
     * For each item it fills a YoutubeModel with id, title and a thumbnail URL. Parse failures and
     * network errors are only printed.
     */
    private void getPlaylist() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId=YOUR_CHANNEL_ID&maxResults=25&key=YOUR_API_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    Log.e("Home activity", response + "==");
                    // Items are read only when jsonParser.status accepts the raw response.
                    // getJsonObject and getItemArray then work from what that call parsed, so the
                    // order is required.
                    if (jsonParser.status(response)) {
                        JSONObject pageInfoObject = jsonParser.getJsonObject().optJSONObject("pageInfo");
                        JSONArray items = jsonParser.getItemArray();
                        for (int i = 0; i < items.length(); i++) {
                            YoutubeModel model = new YoutubeModel();
                            JSONObject object = items.getJSONObject(i);
                            model.setId(object.optString("id"));
                            JSONObject dataObject;
                            JSONObject snippetObject = object.getJSONObject("snippet");
                            model.setTitle(snippetObject.optString("title"));
                            JSONObject thumbnailsObject = snippetObject.getJSONObject("thumbnails");
                            // Prefers the maxres thumbnail and falls back to high. If neither
                            // exists, dataObject is null and the next line throws, which the outer
                            // catch absorbs, ending the loop at that item.
                            dataObject = thumbnailsObject.has("maxres") ? thumbnailsObject.optJSONObject("maxres") : thumbnailsObject.optJSONObject("high");

                            model.setImage(dataObject.optString("url"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });


        // A new request queue is created on every call, built from mContext.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.add(stringRequest);
    }

    //user registration
    public void dialogRegistration(final Context context) {

        // Each call builds a fresh dialog and records it in registrationDialog for onResume.
        // Touching outside the dialog doesn't close it, but the back key still cancels it through
        // the cancel listener below.
        final Dialog formDialog = new Dialog(context);
        registrationDialog = formDialog;
        formDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        formDialog.setCanceledOnTouchOutside(false);

        formDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        formDialog.setContentView(R.layout.dialog_registration);

        final EditText et_name = formDialog.findViewById(R.id.et_name);
        final EditText et_contact_no = formDialog.findViewById(R.id.et_contact_no);
        final EditText et_city = formDialog.findViewById(R.id.et_city);
        Button btn_cancel = formDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formDialog.dismiss();
            }
        });
        formDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("called", "cancel listener");
                dialog.dismiss();
            }
        });

        Button btn_submit = formDialog.findViewById(R.id.btn_submit);
        btn_submit.setTag(formDialog);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in order (name, contact, city), and the first empty one shows
                // a toast and stops. Only a truly empty string is rejected, so a name of "  "
                // passes. When all three have text, the form dialog is passed along so the service
                // reply can close it.
                if (et_name.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_LONG).show();
                } else if (et_contact_no.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter Contact", Toast.LENGTH_LONG).show();
                } else if (et_city.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please Enter City", Toast.LENGTH_LONG).show();
                } else {
                    //service call for registration
                    serviceRegistration(et_name.getText().toString(), et_contact_no.getText().toString(), et_city.getText().toString(), formDialog);
                }
            }
        });


        formDialog.show();

    }

    private void loader() {

    }

    /**
     * Shows a spinner and posts the form fields with the FCM token, platform_type "1" and a random
     * UUID as password. On success it toasts the server message, closes the form and stores the
     * user id, the contact number and possibly the volunteer flag. Otherwise it shows the server's
     * message in a dialog.
     */
    private void serviceRegistration(final String username, final String contactNo, final String city, final Dialog
            formDialog) {
        final Dialog dialog = new SpotsDialog(this);
        dialog.show();
        JSONObject object = JSONUtil.getJSONObject("password", UUID.randomUUID().toString(), "device_token", new SharedPref().getFcmKey(), "name", username, "contact_number", contactNo, "city", city, "platform_type", "1");
        Log.e("request", object.toString());
        RequestQueue volleyRequestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest volleyRequest = new JsonObjectRequest(Request.Method.POST, "https://backend.example/iplus-admin/index.php/User/registration", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is dismissed first in both callbacks, so it never stays up once a
                // reply or an error arrives.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("response", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    JSONObject object = response.optJSONObject("response");
                    Toast.makeText(HomeActivity.this, response.optString("message"), Toast.LENGTH_LONG).show();
                    formDialog.dismiss();
                    new SharedPref().setUserId(object.optString("user_id"));
                    new SharedPref().setMobileNo(contactNo);
                    // Only an isVolunteer value of "101", ignoring case, sets the flag. Any other
                    // value leaves the saved flag as it was rather than clearing it.
                    if (object.optString("isVolunteer").equalsIgnoreCase("101")) {
                        new SharedPref().setVolunteer(true);
                    }
                } else {
                    DialogUtils.showOkWithMessageDissmiss(HomeActivity.this, response.optString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // dismiss progress dialog
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On a network error only the spinner closes. The form stays open with its entered
                // values, so the user can submit again.
                Log.e("error ", error.toString());
            }
        }) {
        };
        volleyRequestQueue.add(volleyRequest);

    }


}
