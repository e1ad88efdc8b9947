/*
 * Drives the home screen end to end under Robolectric: its three tabs, its search box, and the
 * drawer and bottom-bar entries that start other screens. The three private helpers work as a
 * chain. list() finds a tab's fragment by the tag a FragmentPagerAdapter gives its pages. find()
 * walks that fragment's views. count() turns the result into an item count that is 0 while nothing
 * is there yet. The tests poll count() through waitFor, because each tab fills its list from the
 * backend after the page becomes current.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.iplustv953422.activity.AboutIplusTvActivity;
import com.lanvaria.iplustv953422.activity.ContactUsActivity;
import com.lanvaria.iplustv953422.activity.DailyQuizAcitivity;
import com.lanvaria.iplustv953422.activity.DeveloperInfromationActivity;
import com.lanvaria.iplustv953422.activity.FeedbackActivity;
import com.lanvaria.iplustv953422.activity.FrequencyActivity;
import com.lanvaria.iplustv953422.activity.GalleryActivity;
import com.lanvaria.iplustv953422.activity.HomeActivity;
import com.lanvaria.iplustv953422.activity.IplusTvChangeLifeActivity;
import com.lanvaria.iplustv953422.activity.IplusTvInHomeActivity;
import com.lanvaria.iplustv953422.activity.SendYourTalentActivity;
import com.lanvaria.iplustv953422.activity.SocialMediaAcitvity;
import com.lanvaria.iplustv953422.activity.SupportUsActivity;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTestCase {

    /** The list of the home tab at the position (FragmentPagerAdapter's tag), or null while it has none. */
    private static RecyclerView list(HomeActivity activity, int position) {
        // FragmentPagerAdapter tags each page it adds as "android:switcher:" plus the pager's view
        // id plus the position. A page that was never made current, or whose view has not been
        // created yet, gives null here.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_popular + ":" + position);
        return page == null || page.getView() == null ? null : find(page.getView());
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, including the view
     * itself. It returns null when the tree holds none, so callers need not know how each tab's
     * layout nests its list.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collapses every not-ready case (no page, no view, no list, no adapter) into 0. A waitFor on
     * "count > 0" can then keep polling instead of throwing.
     */
    private static int count(HomeActivity activity, int position) {
        RecyclerView list = list(activity, position);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The short-clips tab loads (and shows thumbnails) as soon as the screen opens. */
    @Before
    public void givenPicasso() {
        // Registers Picasso's provider under the app's authority before any screen opens.
        // Picasso's default instance takes its context from that provider, and the short-clips tab
        // loads thumbnails as soon as it shows.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanvaria.iplustv953422.com.squareup.picasso");
    }

    @Test
    public void tabsListShortClipsProgramsAndSpeakersAndSearchFiltersThem() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_popular);
        String[] titles = {"Short Clips", "Programs", "Question Answer"};
        int[] counts = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Effectively-final copy of the loop index so the lambda below can capture it.
            final int page = i;
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
            pager.setCurrentItem(i);
            // Each tab is made current and then waited on, because its fragment and list only
            // appear once the pager shows it. Its full count is recorded so the search can be
            // checked against it later.
            waitFor(() -> count(activity, page) > 0);
            counts[i] = count(activity, i);
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        // The toolbar menu is inflated after setup, so the search item is polled for rather than
        // read at once.
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("no title holds this", false);
        // A query that matches no title must empty all three tabs, not only the one on screen.
        waitFor(() -> count(activity, 0) == 0 && count(activity, 1) == 0 && count(activity, 2) == 0);
        search.setQuery("", false);
        // Clearing the query must restore each tab to exactly the count recorded before, so
        // filtering may not drop or duplicate items.
        waitFor(() -> count(activity, 0) == counts[0] && count(activity, 1) == counts[1] && count(activity, 2) == counts[2]);
    }

    @Test
    public void drawerAndBottomBarEntriesOpenTheirScreens() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Paired by index with the screens array below, 14 entries each; the two must stay the
        // same length and order. Both donate entries are expected to open the same support screen.
        int[] entries = {R.id.rl_frequency, R.id.rl_iplus_in_your_home, R.id.rl_donate, R.id.rl_send_your_advise,
                R.id.rl_send_your_talent, R.id.rl_iplus_change_life, R.id.rl_about_iplus, R.id.rl_social_media,
                R.id.rl_contact_us, R.id.tv_app_developer, R.id.ll_frequency, R.id.ll_live, R.id.ll_schedule, R.id.ll_donate};
        Class<?>[] screens = {FrequencyActivity.class, IplusTvInHomeActivity.class, SupportUsActivity.class, FeedbackActivity.class,
                SendYourTalentActivity.class, IplusTvChangeLifeActivity.class, AboutIplusTvActivity.class, SocialMediaAcitvity.class,
                ContactUsActivity.class, DeveloperInfromationActivity.class, DailyQuizAcitivity.class, IplusTvActivity.class,
                GalleryActivity.class, SupportUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against the intent it started alone.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dailyQuizDrawerEntryOpensTheQuiz() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.rl_daily_auiz).performClick();
        assertEquals(DailyQuizAcitivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
