/*
 * Robolectric tests of the credits-wall screens: CLA with its ad list, tabs, paging and balance;
 * CDA with its details, download and install; the credits dialogs; and the PTA notice. Each test
 * starts from CoreTestSupport.reset, which starts the ad server and clears the SDK singletons, and
 * then initialises the wall with a key and visible credits. openWall and waitFor handle the
 * asynchronous loading: the wall is opened as a host would open it, the started intent is built
 * into CLA, and the test blocks until the first page arrives.
 */
package com.jaldalio.bg.creditswall;

import static com.pellerel.sqz.AppTestKit.waitFor;
import static com.jaldalio.bg.CoreTestSupport.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldalio.bg.CoreTestSupport;
import com.jaldalio.bg.creditswall.daily.CreditsCache;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.daily.DailyCreditChecker;
import com.jaldalio.bg.creditswall.view.CreditsDialog;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;
import com.jaldalio.bg.creditswall.view.PTA;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.PrefsProvider;
import com.jaldalio.bg.view.builder.view.ContentViewBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallScreensTest {

    private Application app;
    /**
     * The wall is a singleton shared by all tests, which is why setUp clears SDK state before
     * calling init again.
     */
    private final CreditsWall wall = CreditsWall.getInstance();

    @Before
    public void setUp() throws Exception {
        // reset has to run first, because it restarts the ad server and drops listeners and
        // readiness left over from an earlier test.
        app = CoreTestSupport.reset();
        wall.init(app, "key");
        // Credits start visible so the balance text can be checked; one test hides them later.
        wall.setCreditsVisibility(View.VISIBLE);
    }

    /** Opens the wall as the host does and waits for tab 1's first page. */
    private CLA openWall() throws Exception {
        wall.openCreditsWall();
        // Under Robolectric, openCreditsWall only records a start intent; building that intent
        // with setup runs CLA's lifecycle, which starts loading tab 1.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CLA cla = Robolectric.buildActivity(CLA.class, intent).setup().get();
        // Ten items is the size of tab 1's first page as the test server serves it.
        waitFor(() -> cla.creditsList.size() == 10);
        return cla;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the argument, or null
     * if none does; a view that is not a ViewGroup ends the recursion because the loop condition
     * fails.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static View dialogView(String text) {
        // Searches only the latest dialog Robolectric recorded, so it must be called right after
        // the dialog under test is shown.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void wallListsPagesTabsAndBalance() throws Exception {
        wall.openCreditsWall();// left before its first page came (it comes to no wall): the next wall lists again
        Robolectric.buildActivity(CLA.class, shadowOf(app).getNextStartedActivity()).create().destroy();
        // The pause lets the background load finish, and idle delivers its answer while no wall is
        // showing; the following openWall must still reach ten items.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        CLA cla = openWall();
        // The tenth item of tab 1 has ad type 1.
        assertEquals(1, (int) cla.creditsList.get(9).getAdType());
        cla.listView.setSelection(9);
        // Selecting the last row loads the next page: 10 plus 4 more gives 14 items, and page
        // becomes 2.
        waitFor(() -> cla.creditsList.size() == 14);
        assertEquals(2, cla.page);
        // Clicking view 0x104 switches to the second tab: the list reloads with ten ads of type 2,
        // and only that tab's indicator is visible.
        cla.findViewById(0x104).performClick();
        waitFor(() -> cla.creditsList.size() == 10 && cla.creditsList.get(0).getAdType() == 2);
        assertEquals(View.VISIBLE, cla.tabIndicatorTwo.getVisibility());
        assertEquals(View.INVISIBLE, cla.tabIndicatorOne.getVisibility());
        // Once com.demo.tianqi is recorded in storage, the 0x105 tab lists exactly that one entry,
        // tagged with the not-installed tip.
        CreditsWallBusinssDirector.getInstance().addAdToStorage("com.demo.tianqi");
        cla.findViewById(0x105).performClick();
        assertEquals(1, cla.creditsList.size());
        assertEquals(EncodedStrings.notInstalledTip, cla.creditsList.get(0).getTipText());

        // A grant of 5 credits sets the balance text to 5 followed by the default points name once
        // queued main-thread work runs.
        CreditsCache.grantCredit(app, false, 5, 900, "p", "a", "d");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5" + EncodedStrings.defaultPointsName, cla.countText.getText().toString());
        wall.setCreditsVisibility(View.INVISIBLE);
        // With credits hidden, the next grant leaves both the count and the arrow invisible.
        CreditsCache.grantCredit(app, false, 1, 901, "p", "a", "d");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, cla.countText.getVisibility());
        assertEquals(View.INVISIBLE, cla.arrowView.getVisibility());
        // The back button finishes CLA.
        cla.backButton.performClick();
        assertTrue(cla.isFinishing());
    }

    @Test
    public void detailsReportAndDownloadInstallAd() throws Exception {
        // An exchange rate of 10 multiplies each ad's credits: an ad worth 3 shows +30 plus the
        // points name in its row and after the reward text in the details.
        wall.setExchangeRate(app, 10);
        CLA cla = openWall();
        CreditsWallAdInfo ad = cla.creditsList.get(0);
        String reward = ad.getCredits() * 10 + EncodedStrings.defaultPointsName;
        assertNotNull(find(cla.listView.getAdapter().getView(0, null, cla.listView), "+" + reward));
        // The first ad has CTA type 2, the download-and-install path this test drives.
        assertEquals(2, ad.getCtaType());
        cla.listView.performItemClick(null, 0, 0);
        // Tapping row 0 starts CDA for that ad; building CDA from the started intent shows the
        // ad's name and its scaled reward.
        CDA cda = Robolectric.buildActivity(CDA.class, shadowOf(cla).getNextStartedActivity()).setup().get();
        assertEquals(ad.getName(), cda.titleView.getText().toString());
        assertEquals(EncodedStrings.REWARD_TEXT + reward, cda.amountText.getText().toString());
        // The thumbnail and the right image load asynchronously, so the test waits until both
        // drawables are set.
        waitFor(() -> cda.thumbnailView.getDrawable() != null && cda.rightImage.getDrawable() != null);

        // The server's count of action 4 for this ad is read before the click, so the test can
        // check that it grows by exactly one.
        int clicks = server.countActions(ad.getId(), 4);
        cda.actionButton.performClick();
        // The click shows the progress bar at once; the download then runs in the background until
        // an install intent is started.
        assertEquals(View.VISIBLE, cda.progressBar.getVisibility());
        waitFor(() -> shadowOf(cda).peekNextStartedActivity() != null);
        Intent install = shadowOf(cda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file path is read from the downloads preferences under the download-key prefix
        // plus the ad's download key; the install intent must name that file, and the file's
        // content starts with the ad's id text.
        String path = PrefsProvider.getInstance().getString(app, StorageKeys.DOWNLOADS_PREFS,
                CreditsWallBusinssDirector.getInstance().getDownloadKeyPrefix() + ad.getDownloadKey());
        assertEquals(new File(path).getName(), install.getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(new File(path).toPath())).startsWith("APK stand-in of ad " + ad.getId()));
        // A finished download counts once for the package, the progress bar ends at 100, and the
        // action button shows again.
        assertEquals(1, CreditsStorage.getInstance(app).getDownloadCount(ad.getPackageName()));
        assertEquals(100, cda.progressBar.getProgress());
        assertEquals(View.VISIBLE, cda.actionButton.getVisibility());
        // The action report reaches the server asynchronously, so the test waits for the count to
        // rise.
        waitFor(() -> server.countActions(ad.getId(), 4) == clicks + 1);

        CreditsWallBusinssDirector.getInstance().addAdToStorage(ad.getPackageName());
        cla.findViewById(0x105).performClick();
        // Once the package is in storage, the 0x105 tab tags it with the downloaded tip.
        assertEquals(EncodedStrings.downloadedTip, cla.creditsList.get(0).getTipText());
        DailyCreditChecker.resetDailyIfNeeded(app);
        // After the daily reset, the cap is set to 1 and updateTodayInstall is called, so the next
        // tap reaches the limit.
        CreditsStorage.getInstance(app).setMostDownload(1);
        CreditsStorage.getInstance(app).updateTodayInstall(false);
        // At the cap, tapping the row starts no screen and instead shows a dialog with the cap, 1,
        // between the limit prefix and suffix.
        cla.listView.performItemClick(null, 0, 0);
        assertNull(shadowOf(cla).getNextStartedActivity());
        assertNotNull(dialogView(EncodedStrings.LIMIT_TEXT_PREFIX + 1 + EncodedStrings.LIMIT_TEXT_SUFFIX));
        // The view with id 279 finishes the detail screen.
        cda.findViewById(279).performClick();
        assertTrue(cda.isFinishing());
    }

    @Test
    public void creditsDialogConfirmCloseAndSuccess() throws Exception {
        // A bare activity acts as the host app calling spendCredits.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Spending 5 here returns false and shows a confirm dialog; its confirm button closes the
        // dialog and starts CLA from the host.
        assertFalse(wall.spendCredits(host, 5));
        Dialog confirm = ShadowDialog.getLatestDialog();
        dialogView(EncodedStrings.CONFIRM_BUTTON_TEXT).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(CLA.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A second call shows a new dialog; its close control is the second child of the box two
        // levels above the message text, and closing happens asynchronously.
        wall.spendCredits(host, 5);
        Dialog closing = ShadowDialog.getLatestDialog();
        assertNotSame(confirm, closing);
        ViewGroup box = (ViewGroup) ((ViewGroup) find(closing.getWindow().getDecorView(), EncodedStrings.CONFIRM_MESSAGE).getParent()).getParent();
        box.getChildAt(1).performClick();
        waitFor(() -> !closing.isShowing());

        // show with 6 produces a dialog whose text holds the limit 6, and its success button
        // dismisses it.
        new CreditsDialog(host).show(10010, 6, null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(dialogView(EncodedStrings.LIMIT_TEXT_PREFIX + 6 + EncodedStrings.LIMIT_TEXT_SUFFIX));
        dialogView(EncodedStrings.SUCCESS_BUTTON_TEXT).performClick();
        assertFalse(success.isShowing());
        // show with 1 opens no new dialog, since the latest recorded dialog is still the success
        // one.
        new CreditsDialog(host).show(1, 6, null);
        assertSame(success, ShadowDialog.getLatestDialog());
    }

    @Test
    public void installNoticeShowsCapAndCloses() throws Exception {
        CLA cla = openWall();
        // The same cap setup as in the detail test, so the install notice shows a limit of 1.
        DailyCreditChecker.resetDailyIfNeeded(app);
        CreditsStorage.getInstance(app).setMostDownload(1);
        CreditsStorage.getInstance(app).updateTodayInstall(false);
        // Reporting an install of the second ad starts PTA from the application context.
        CreditsWallBusinssDirector.getInstance().onAdInstalled(cla.creditsList.get(1));
        PTA pta = Robolectric.buildActivity(PTA.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The notice joins the limit sentence and the bottom line with a newline.
        assertNotNull(find(pta.getWindow().getDecorView(), EncodedStrings.LIMIT_TEXT_PREFIX + 1 + EncodedStrings.LIMIT_TEXT_SUFFIX + "\n" + EncodedStrings.LIMIT_TEXT_BOTTOM));
        // At 4.9 seconds the notice is still open and 0.2 seconds later it has finished, so it
        // closes itself between 4.9 and 5.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(pta.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(pta.isFinishing());
    }

    /** Messages 111/114/211 show the empty view (its retry asks again), 112 appends, 113 and a full list stop paging. */
    @Test
    public void messagesPagingAndEmptyView() throws Exception {
        CLA cla = openWall();
        // All three messages are sent one after another to the same screen, and each one leaves
        // the list hidden behind the empty view.
        for (int what : new int[]{111, 114, 211}) {
            cla.onAdsMessage(Message.obtain(null, what));
            assertEquals(View.VISIBLE, cla.emptyView.getVisibility());
            assertEquals(View.GONE, cla.listView.getVisibility());
        }
        cla.emptyView.findViewById(ContentViewBuilder.RETRY_ID).performClick();
        // Retry reloads page one, bringing back ten items and hiding the empty view.
        waitFor(() -> cla.creditsList.size() == 10 && cla.emptyView.getVisibility() == View.GONE);
        // Message 112 with arg1 12 appends two items, making 12; because arg1 equals the list
        // size, scrolling to the last row loads nothing and page stays 1.
        Message more = Message.obtain(null, 112, 12, 0, new ArrayList<>(cla.creditsList.subList(0, 2)));
        cla.onAdsMessage(more);
        assertEquals(12, cla.creditsList.size());
        cla.listView.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cla.page);
        // Here arg1 is 99, more than the 12 items, so selecting the last row loads page 2.
        cla.onAdsMessage(Message.obtain(null, 112, 99, 0, new ArrayList<>()));
        cla.listView.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cla.page);
        // Calling onLoadMore directly at this point leaves page at 2.
        cla.onLoadMore();
        assertEquals(2, cla.page);
        // After message 113, the last row no longer triggers paging.
        cla.onAdsMessage(Message.obtain(null, 113));
        cla.listView.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cla.page);
        // Nothing is stored in this test, so the 0x105 tab shows the empty view with its own
        // indicator, and onLoadMore there sets page back to 1.
        cla.findViewById(0x105).performClick();
        assertEquals(View.VISIBLE, cla.emptyView.getVisibility());
        assertEquals(View.VISIBLE, cla.tabIndicatorThree.getVisibility());
        cla.onLoadMore();
        assertEquals(1, cla.page);
    }

    /** A failed download shows the retry view (its button tries again); a file already downloaded installs at once. */
    @Test
    public void downloadFailureAndSavedFile() throws Exception {
        // A hand-built ad, id 999, whose download from the test server fails.
        CreditsWallAdInfo ad = new CreditsWallAdInfo();
        ad.setId(999);
        ad.setCredits(1);
        ad.setPackageName("com.demo.none");
        ad.setCtaType(2);
        ad.setDownloadUrl(StorageKeys.SERVER_URL + "apk/999.apk");
        // CDA reads its ad as Gson JSON from the EXTRA_AD extra.
        Intent intent = new Intent(app, CDA.class).putExtra(EncodedStrings.EXTRA_AD, new Gson().toJson(ad));
        CDA cda = Robolectric.buildActivity(CDA.class, intent).setup().get();
        cda.actionButton.performClick();
        // A failed download shows the content view with a retry button.
        waitFor(() -> cda.contentView.getVisibility() == View.VISIBLE);
        cda.contentView.findViewById(ContentViewBuilder.RETRY_ID).performClick();
        // Retry hides the view at once; after the second failure it shows again with the action
        // button back, no install is started and no download is counted.
        assertEquals(View.GONE, cda.contentView.getVisibility());
        waitFor(() -> cda.contentView.getVisibility() == View.VISIBLE && cda.actionButton.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(cda).getNextStartedActivity());
        assertEquals(0, CreditsStorage.getInstance(app).getDownloadCount("com.demo.none"));

        File saved = File.createTempFile("saved", ".apk");
        // A file path stored under the ad's download key makes the next click install that file at
        // once without downloading.
        PrefsProvider.getInstance().putString(app, StorageKeys.DOWNLOADS_PREFS,
                CreditsWallBusinssDirector.getInstance().getDownloadKeyPrefix() + ad.getDownloadKey(), saved.getPath());
        cda.actionButton.performClick();
        assertEquals(saved.getName(), shadowOf(cda).getNextStartedActivity().getData().getLastPathSegment());
    }
}
