/*
 * Robolectric checks of screens that need no backend: the info screens' toolbar titles and back
 * buttons, the contact screen's share and map actions, and Utility's OK dialog with its copy and
 * OK buttons. Each test builds its activity with Robolectric.setupActivity, then reads the result
 * from views, the next started intent, the latest dialog or the clipboard.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvaria.iplustv953422.activity.AboutZaidPatelAcitivity;
import com.lanvaria.iplustv953422.activity.ContactUsActivity;
import com.lanvaria.iplustv953422.activity.LiveProgramActivity;
import com.lanvaria.iplustv953422.activity.OnlineExamActivity;
import com.lanvaria.iplustv953422.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Opens the screen and compares the toolbar title exactly. It then clicks iv_back and expects
     * the activity to be finishing.
     */
    private static void assertTitleAndBack(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.setupActivity(screen);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutAndOnlineExamShowTheirTitlesAndBackClosesThem() {
        assertTitleAndBack(AboutZaidPatelAcitivity.class, "Alex Rahman");
        assertTitleAndBack(OnlineExamActivity.class, "ONLINE EXAM");
    }

    @Test
    public void contactUsSharesItsAddressAndItsMapOpensTheLiveProgram() {
        ContactUsActivity activity = Robolectric.setupActivity(ContactUsActivity.class);
        String address = ((TextView) activity.findViewById(R.id.tv_first_text)).getText().toString();

        activity.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must start with the address shown on screen, followed by a blank line.
        // Whatever follows is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(address + "\n\n"));

        activity.findViewById(R.id.iv_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The map icon starts LiveProgramActivity by explicit component, so the test compares the
        // class name.
        assertEquals(LiveProgramActivity.class.getName(), map.getComponent().getClassName());
    }

    @Test
    public void okDialogCopiesTitleAndMessageAndOkClosesIt() {
        Activity activity = Robolectric.setupActivity(AboutZaidPatelAcitivity.class);
        Utility.showOkDialog(activity, "Title", "Message");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());

        dialog.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the title and message into the first clip item, joined by a single newline.
        assertEquals("Title\nMessage", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.findViewById(R.id.ok_btn).performClick();
        // OK only has to dismiss the dialog; the activity's state is not checked here.
        assertFalse(dialog.isShowing());
    }
}
