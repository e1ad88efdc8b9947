package com.lanvaria.iplustv953422;

import static com.lanvaria.iplustv953422.VideosTest.playlist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.CourserActivity;
import com.lanvaria.iplustv953422.activity.MessageActivity;
import com.lanvaria.iplustv953422.activity.PdfActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.ProgramsActivity;
import com.lanvaria.iplustv953422.adapter.categoryAdapter;
import com.lanvaria.iplustv953422.fragment.CourseFragment;
import com.lanvaria.iplustv953422.fragment.EnglishPdfFragment;
import com.lanvaria.iplustv953422.fragment.UrduPdfFragment;
import com.lanvaria.iplustv953422.model.SmsCategoryModel;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProgramsTest extends BackendTestCase {

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanvaria.iplustv953422.com.squareup.picasso");
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The fragment of the given class that the activity's pager has created. */
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    @Test
    public void programsListTheProgramsAndATapOpensThatProgramsPlaylist() {
        JsonArray programs = new JsonArray();
        for (String[] p : new String[][] {{"PLmorning", "Morning Light"}, {"PLfamily", "Family Matters"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p[0]);
            o.addProperty("program_name", p[1]);
            o.addProperty("image_url", "http://backend.example/uploads/" + p[0] + ".png");
            programs.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("programs", programs);
        store.merge(data);

        ProgramsActivity activity = Robolectric.setupActivity(ProgramsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_complete);
        waitFor(() -> rows(list) == 2);
        assertEquals("Programs", text(activity.findViewById(R.id.toolbar), R.id.tv_title_toolbar));
        View second = row(list, 1);
        assertEquals("Family Matters", text(second, R.id.tv_name));

        second.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLfamily", intent.getStringExtra("playListId"));
    }

    @Test
    public void courseScreenShowsItsTabsAndPagesThroughTheCourseList() {
        JsonArray playlists = new JsonArray();
        playlists.add(playlist("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd", 25));
        JsonObject data = new JsonObject();
        data.add("youtube_playlists", playlists);
        store.merge(data);

        CourserActivity activity = Robolectric.setupActivity(CourserActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pst_courses)).getChildAt(0);
        assertEquals("Videos", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("NOtes", ((TextView) tabs.getChildAt(1)).getText().toString());

        RecyclerView list = page(activity, CourseFragment.class).getView().findViewById(R.id.rv_complete);
        waitFor(() -> rows(list) == 20);
        list.scrollToPosition(19);
        waitFor(() -> rows(list) == 25);
        assertEquals("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd video 24", text(row(list, 24), R.id.tv_title));
        waitFor(() -> "Loading data completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rows(list));
    }

    @Test
    public void pdfScreenLoadsEachTabsPageInItsWebView() {
        PdfActivity activity = Robolectric.setupActivity(PdfActivity.class);
        WebView english = page(activity, EnglishPdfFragment.class).getView().findViewById(R.id.web_view);
        WebView urdu = page(activity, UrduPdfFragment.class).getView().findViewById(R.id.web_view);
        assertEquals(EnglishPdfFragment.website, shadowOf(english).getLastLoadedUrl());
        assertEquals("http://www.islamsmessage.com/category/urdu-books/", shadowOf(urdu).getLastLoadedUrl());
    }

    @Test
    public void messageScreenListsTheMessagesOfTheTappedCategory() throws Exception {
        SmsCategoryModel category = new SmsCategoryModel();
        category.setCategoryName("Eid");
        category.setNumberOfMessages(2);
        category.setMessage(new JSONArray("[{\"message_id\":1,\"title\":\"Eid Mubarak\",\"message\":\"Joy to you all\"},"
                + "{\"message_id\":2,\"title\":\"Eid prayers\",\"message\":\"See you at eight\"}]"));
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView categories = new RecyclerView(host);
        categories.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(categories);
        categories.setAdapter(new categoryAdapter(new ArrayList<>(Collections.singletonList(category)), host, categories));
        View row = row(categories, 0);
        assertEquals("2", text(row, R.id.tv_number_of_message));
        row.performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        assertEquals(2, rows(list));
        View second = row(list, 1);
        assertEquals("Eid prayers", text(second, R.id.tv_title));
        assertEquals("See you at eight", text(second, R.id.tv_message));
    }
}
