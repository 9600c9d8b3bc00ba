/*
 * Covers the daily sign-in reward. The streak is kept in preferences as the last login date and
 * login_times, initSharePreferences works out the new day's state, and the LoginJLDialog shown by
 * the menu pays out once per day. lastLogin back-dates those preferences and relaunch reruns the
 * start-up reading, so the next startMain behaves like a new launch. isContinuousLogin is also
 * checked directly on calendar edges.
 */
package com.garvador.iam80s;

import android.app.Dialog;
import android.widget.CheckBox;

import com.garvador.iam80s.ui.dialog.LoginJLDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {

	@Test
	public void newDayShowsTheStreakDayAndClaimingAddsItsCoinsOnce() {
		startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoginJLDialog);
		// On day one of a new streak, that day's box is not yet ticked.
		assertFalse(checked(dialog, R.id.cbJL1));
		click(dialog.findViewById(R.id.ivJL));
		assertFalse(dialog.isShowing());
		// Claiming closes the dialog, pays 50 for day one and marks today's reward as taken.
		assertEquals(50, prefs().getInt("current_ownCoins", 0));
		assertTrue(prefs().getBoolean("today_is_get", false));

		// The next launch, a day later, is the fourth day of a streak.
		lastLogin(-1, 3);
		relaunch();
		startMain();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Days one to three are ticked and day four is open. Claiming moves the coins from 50 to
		// 250, so day four pays 200.
		assertTrue(checked(dialog, R.id.cbJL1) && checked(dialog, R.id.cbJL2) && checked(dialog, R.id.cbJL3));
		assertFalse(checked(dialog, R.id.cbJL4));
		click(dialog.findViewById(R.id.ivJL));
		assertEquals(250, prefs().getInt("current_ownCoins", 0));

		// A second launch the same day shows no dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		relaunch();
		startMain();
		// The same day brings no further dialog and no further coins.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals(250, prefs().getInt("current_ownCoins", 0));
	}

	@Test
	public void streakRunsOneToFiveThenStartsAgainAndAGapResetsIt() {
		// A consecutive day after day five starts the streak again at 1.
		lastLogin(-1, 5);
		MyApplication.getInstance().initSharePreferences();
		assertEquals(1, prefs().getInt("login_times", 0));
		assertFalse(prefs().getBoolean("today_is_get", true));

		// A two-day gap also resets the streak to 1, with today's reward not yet taken.
		lastLogin(-2, 3);
		MyApplication.getInstance().initSharePreferences();
		assertEquals(1, prefs().getInt("login_times", 0));
		assertFalse(prefs().getBoolean("today_is_get", true));
	}

	@Test
	public void continuousLoginCrossesMonthAndYearEndsAndKnowsLeapYears() {
		// Arguments are today's year, month and day, then the last login's; months count from 1.
		assertTrue(MyApplication.isContinuousLogin(2023, 6, 2, 2023, 6, 1));
		assertFalse(MyApplication.isContinuousLogin(2023, 6, 3, 2023, 6, 1));
		assertTrue(MyApplication.isContinuousLogin(2023, 2, 1, 2023, 1, 31));
		assertFalse(MyApplication.isContinuousLogin(2023, 2, 1, 2023, 1, 30));
		assertTrue(MyApplication.isContinuousLogin(2023, 5, 1, 2023, 4, 30));
		assertTrue(MyApplication.isContinuousLogin(2023, 3, 1, 2023, 2, 28));
		// 2024 is a leap year, so going from Feb 28 to Mar 1 skips Feb 29.
		assertFalse(MyApplication.isContinuousLogin(2024, 3, 1, 2024, 2, 28));
		assertTrue(MyApplication.isContinuousLogin(2024, 3, 1, 2024, 2, 29));
		// 1900 is divisible by 100 but not by 400, so it is not a leap year. 2000 is divisible by
		// 400, so its Feb 29 is the day before Mar 1.
		assertFalse(MyApplication.isContinuousLogin(1900, 3, 1, 1900, 2, 29));
		assertTrue(MyApplication.isContinuousLogin(2000, 3, 1, 2000, 2, 29));
		assertTrue(MyApplication.isContinuousLogin(2024, 1, 1, 2023, 12, 31));
		// Dec 31 of two years back is not continuous.
		assertFalse(MyApplication.isContinuousLogin(2025, 1, 1, 2023, 12, 31));
	}

	/** What a new start of the app does before the menu shows: its data is read again. */
	private static void relaunch() {
		MyApplication.getInstance().setParse(false);
		MyApplication.getInstance().initSharePreferences();
	}

	/** The last sign-in was days ago (negative), at the given day of a streak. */
	private static void lastLogin(int days, int loginTimes) {
		Calendar last = Calendar.getInstance();
		// Calendar.add rolls over month and year ends: one day back from Jan 1 gives Dec 31 of the
		// year before.
		last.add(Calendar.DATE, days);
		prefs().putInt("lastLogin_Y", last.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, while the stored months count from 1.
		prefs().putInt("lastLogin_M", last.get(Calendar.MONTH) + 1);
		prefs().putInt("lastLogin_D", last.get(Calendar.DAY_OF_MONTH));
		prefs().putInt("login_times", loginTimes);
		prefs().commit();
	}

	private static boolean checked(Dialog dialog, int id) {
		return ((CheckBox) dialog.findViewById(id)).isChecked();
	}
}
