/*
 * Exercises each job of the app under Robolectric by building MainActivity, tapping views by id
 * and checking both the stored total and what is on screen. After each tap, the main looper is
 * drained so that queued work and dialogs settle before any assertion. Stored dates are backdated
 * through PrefManager to open an offer's waiting period again. Each test expects the stored total
 * to start at zero.
 */
package com.NorriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.NorriNor.Utils.PrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

// Each job of the app as a user runs it: from MainActivity, by taps.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Used only to read and write stored values, with the activity as context.
     */
    private final PrefManager prefManager = new PrefManager();
    private ActivityController<MainActivity> app;
    private MainActivity activity;

    private void start() {
        // setup() runs create, start, resume and visible, so onResume has already put the credits
        // on screen.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
    }

    @After
    public void close() {
        // Runs after every test, and creditsLastAfterTheAppIsClosed also calls it midway; each
        // call tears down whichever activity start() built last.
        app.pause().stop().destroy();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        // Click handlers may post work or open dialogs; idling runs every queued task so the
        // checks see their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        View view = activity.findViewById(id);
        // Views of a replaced fragment are removed, so findViewById returns null for them; isShown
        // also needs every ancestor visible.
        return view != null && view.isShown();
    }

    private int credits() {
        // The stored total, which creditsShown can differ from until the label is refreshed.
        return prefManager.getCreditPoint(activity);
    }

    private String creditsShown() {
        return ((TextView) activity.findViewById(R.id.txtCredits)).getText().toString();
    }

    /**
     * A repeated claim within its waiting period must open the "Alert..!" dialog. Dismissing it
     * means a later check cannot pass on this stale dialog, since that check asserts isShowing.
     */
    private void tapExpectingAlert(int card) {
        tap(card);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert != null && alert.isShowing());
        assertEquals("Alert..!", shadowOf(alert).getTitle().toString());
        alert.dismiss();
    }

    private static String daysAgo(int days) {
        // Same pattern as Utils.getCurrentDate, so the string parses like one the app wrote; for
        // days = 3 it is now minus 259,200,000 ms.
        Date date = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    @Test
    public void startShowsStoredCreditsAndSwitchesScreens() {
        // Written before start() so the first onResume reads 120.
        PrefManager.setCreditPoint(RuntimeEnvironment.getApplication(), 120);
        start();
        assertEquals("Credits: 120", creditsShown());
        assertTrue(shown(R.id.card_check_task) && shown(R.id.card_FantasticOfferWall)
                && shown(R.id.card_DialyCheck) && shown(R.id.card_AwesomeOfferWall) && shown(R.id.adView));
        // txtHowToWork belongs to the settings screen, which has not been opened yet.
        assertFalse(shown(R.id.txtHowToWork));

        tap(R.id.btnSettings);
        assertTrue(shown(R.id.txtHowToWork));
        assertFalse(shown(R.id.card_check_task));

        tap(R.id.btnOffers);
        assertTrue(shown(R.id.card_check_task));
        assertFalse(shown(R.id.txtHowToWork));
    }

    @Test
    public void checkTaskVideoPaysFiftyOnceADay() {
        start();
        tap(R.id.card_check_task);
        assertEquals(50, credits());
        tapExpectingAlert(R.id.card_check_task);
        assertEquals(50, credits());
    }

    @Test
    public void fantasticOfferWallStoresItsOwnDateAfterAnAwesomeOne() {
        start();
        // The awesome wall pays 10 first; the fantastic wall must still pay afterwards, since each
        // card keeps its own date.
        tap(R.id.card_AwesomeOfferWall);
        tap(R.id.card_FantasticOfferWall);
        assertEquals("You collected coins 50", ShadowToast.getTextOfLatestToast());
        // 10 from the awesome wall plus 50 from the fantastic one.
        assertEquals(10 + 50, credits());
        tapExpectingAlert(R.id.card_FantasticOfferWall);
        assertEquals(10 + 50, credits());
    }

    @Test
    public void dailyCheckInPaysTwentyThenOffersAVideo() {
        start();
        tap(R.id.card_DialyCheck);
        assertEquals(20, credits());
        assertEquals("Credits: 20", creditsShown());
        // After paying 20, the card opens a dialog offering a video; No closes it without paying.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btnDialogNo));
        assertFalse(dialog.isShowing());
        tapExpectingAlert(R.id.card_DialyCheck);

        // Backdating by one day lets the check-in pay again.
        prefManager.setDailyCheckDate(activity, daysAgo(1));
        tap(R.id.card_DialyCheck);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_dialogYes));
        // Two check-ins at 20 each plus 50 for the video accepted with Yes: 90.
        assertEquals(20 + 20 + 50, credits());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void awesomeOfferWallPaysTenOnceInTwoDays() {
        start();
        tap(R.id.card_AwesomeOfferWall);
        assertEquals(10, credits());
        tapExpectingAlert(R.id.card_AwesomeOfferWall);
        // One day back is still inside the two-day wait, so the alert shows again.
        prefManager.setBannerAlternateDate(activity, daysAgo(1));
        tapExpectingAlert(R.id.card_AwesomeOfferWall);
        assertEquals(10, credits());

        // Three days back clears the wait, and the second claim takes the total from 10 to 20.
        prefManager.setBannerAlternateDate(activity, daysAgo(3));
        tap(R.id.card_AwesomeOfferWall);
        assertEquals(20, credits());
    }

    @Test
    public void howItWorksOpensAndCloses() {
        start();
        tap(R.id.btnSettings);
        TextView heading = activity.findViewById(R.id.txtHowToWork);
        assertFalse(shown(R.id.ll_how_toWork));
        tap(heading);
        assertTrue(shown(R.id.ll_how_toWork));
        // Index 2 is the right-hand compound drawable; the arrow points up while the section is
        // open.
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp,
                shadowOf(heading.getCompoundDrawables()[2]).getCreatedFromResId());
        tap(heading);
        assertFalse(shown(R.id.ll_how_toWork));
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp,
                shadowOf(heading.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void creditsLastAfterTheAppIsClosed() {
        start();
        tap(R.id.card_check_task);
        // The new activity has to read 50 back from storage, not from the destroyed one's state.
        close();
        start();
        assertEquals("Credits: 50", creditsShown());
    }
}
