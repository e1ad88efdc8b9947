/*
 * Robolectric tests of the gallery, the theme switch and an info screen. Gallery tests seed image
 * URLs into the store, open GalleryActivity and wait until the grid shows one child per image
 * before tapping. setUpPicasso registers Picasso's content provider under its authority for the
 * app package before each test. The save test compares the file written under the public Pictures
 * folder with the bytes served from the store's seed directory.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.GalleryActivity;
import com.lanvaria.iplustv953422.activity.SupportUsActivity;
import com.lanvaria.iplustv953422.utility.ChangeTheme;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomePartsTest extends BackendTestCase {

    /**
     * Base of the image URLs. Each image name is appended, and the save test expects the saved
     * file to keep that name.
     */
    private static final String IMAGES = "http://backend.example/iplus-admin/uploads/gallery/";

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanvaria.iplustv953422.com.squareup.picasso");
    }

    /**
     * Merges a gallery list with one entry per name, in order, then waits until the grid shows
     * exactly that many children. With no names the wait passes at once.
     */
    private GalleryActivity openGallery(String... names) {
        JsonArray gallery = new JsonArray();
        for (String name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("url", IMAGES + name);
            gallery.add(image);
        }
        JsonObject seed = new JsonObject();
        seed.add("gallery", gallery);
        store.merge(seed);
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        waitFor(() -> grid.getChildCount() == names.length);
        return activity;
    }

    @Test
    public void galleryShowsTheImagesAndATapOpensThePagerAtThatImage() {
        GalleryActivity activity = openGallery("sunset.png", "garden.png", "masjid.png");
        ViewPager pager = activity.findViewById(R.id.vp_gallery);
        // The full-size pager stays hidden until an image is tapped.
        assertEquals(View.GONE, pager.getVisibility());

        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        // Tapping the second cell shows the pager at index 1, holding all three images.
        grid.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Back first hides the open pager and leaves the screen running.
        activity.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savingAnImageDownloadsItIntoTheIplustvPicturesFolder() throws Exception {
        // Grants storage permission up front, so saving runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity activity = openGallery("garden.png");
        ((RecyclerView) activity.findViewById(R.id.rv_gallery)).getChildAt(0).performClick();
        // Waits until the save icon can be found after the tap opened the pager.
        waitFor(() -> activity.findViewById(R.id.iv_save) != null);
        activity.findViewById(R.id.iv_save).performClick();

        // The expected path is the iplustv folder inside the public Pictures directory, named
        // after the image.
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "iplustv"), "garden.png");
        byte[] served = Files.readAllBytes(store.seedDir().resolve("gallery/garden.png"));
        // Waits until the file reaches the served length, then compares every byte.
        waitFor(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    /**
     * Resolves colorPrimary through the activity's theme. With references resolved, value.data
     * holds the color itself.
     */
    private static int colorPrimary(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void changeThemeRestartsTheScreenWithTheOtherTheme() {
        Activity activity = Robolectric.setupActivity(SupportUsActivity.class);
        // The default theme uses sky blue as its primary color.
        assertEquals(ContextCompat.getColor(activity, R.color.sky_blue), colorPrimary(activity));

        new SharedPref().setThemeOrange(true);
        // With the orange flag set, changeToTheme finishes the screen and starts it again.
        // Robolectric only records the started intent, so the test builds the restarted activity
        // from it.
        ChangeTheme.changeToTheme(activity, 0);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportUsActivity.class.getName(), restart.getComponent().getClassName());
        Activity restarted = Robolectric.buildActivity(SupportUsActivity.class, restart).setup().get();
        assertEquals(ContextCompat.getColor(activity, R.color.orange), colorPrimary(restarted));
        // Also checks the toolbar background, so the orange must reach the views and not just the
        // theme attribute.
        assertEquals(ContextCompat.getColor(activity, R.color.orange),
                ((ColorDrawable) restarted.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void infoScreenShowsItsTitleAndTextAndBackClosesIt() {
        Activity activity = Robolectric.setupActivity(SupportUsActivity.class);
        // The title and the info text must match the screen's strings exactly, and back finishes
        // the screen.
        assertEquals("Support Us", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        assertEquals(activity.getString(R.string.info_support_us),
                ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
