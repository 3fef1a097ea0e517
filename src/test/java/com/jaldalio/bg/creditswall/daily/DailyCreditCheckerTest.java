/*
 * Checks the daily install cap that CreditsStorage keeps. Install grants count toward the cap set
 * by setMostDownload, every grant is turned into coins at the exchange rate, and moving the stored
 * day back a full day clears the count.
 */
package com.jaldalio.bg.creditswall.daily;

import static org.junit.Assert.*;

import android.app.Application;

import com.jaldalio.bg.CoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyCreditCheckerTest {

    @Test
    public void dailyCapLimitsGrantsUntilTheNextDay() throws Exception {
        Application app = CoreTestSupport.reset();
        CreditsStorage storage = CreditsStorage.getInstance(app);
        storage.setMostDownload(2);
        storage.setExchangeRate(1.5);
        assertFalse(DailyCreditChecker.isDailyLimitReached(app));
        Calendar seven = Calendar.getInstance();
        seven.set(Calendar.HOUR_OF_DAY, 7);
        seven.set(Calendar.MINUTE, 0);
        seven.set(Calendar.SECOND, 0);
        // The stored current date starts at 7:00:00 today, kept in seconds rather than
        // milliseconds.
        assertEquals(seven.getTimeInMillis() / 1000, storage.getCurrentDate());

        CreditsCache.grantCredit(app, true, 3, 1, "p", "n", "d");
        // 3 credits at rate 1.5 make 4.5, and the balance shows 5.
        assertEquals(5, storage.getCoins());
        CreditsCache.grantCredit(app, true, 3, 2, "p", "n", "d");
        assertTrue(DailyCreditChecker.isDailyLimitReached(app));
        CreditsCache.grantCredit(app, true, 3, 3, "p", "n", "d");
        // Three install grants of 3 leave the balance at 10, not the 12 or more they would give if
        // each paid, so at least one grant past the cap added nothing.
        assertEquals(10, storage.getCoins());
        CreditsCache.grantCredit(app, false, 2, 4, "p", "n", "d");
        // A non-install grant of 2 still adds 3 (2 × 1.5) after the cap is reached.
        assertEquals(13, storage.getCoins());

        assertTrue(DailyCreditChecker.tryConsumeDaily(app));
        assertFalse(DailyCreditChecker.tryConsumeDaily(app));
        assertEquals(3, storage.getTodayInstall());

        // Moving the stored day back by 86400 seconds, one day, makes the next check see a new
        // day, and that check resets the install count to 0.
        storage.setCurrentDate(storage.getCurrentDate() - 86400);
        assertFalse(DailyCreditChecker.isDailyLimitReached(app));
        assertEquals(0, storage.getTodayInstall());
    }
}
