/*
 * Robolectric tests of the refill screen, which a game screen opens when health runs out or a game
 * starts with none. One test checks that the screen's bar follows the recovery timer, driven by
 * firing alarms by hand. The others press share, comment and buy. Each restores health and
 * finishes the screen when its condition holds, and otherwise leaves health, coins and allowances
 * as they were.
 */
package com.garvador.iam80s;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adsmogo.offers.MogoOffer;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.ui.ReHPActivity;
import com.garvador.iam80s.ui.RunGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HpRefillTest extends AppTestBase {

	@Test
	public void wrongAnswerAtLastHpOpensRefillWhoseBarFollowsRecoveryUntilOneHpIsBack() throws Exception {
		// A recovery period of 3 ticks keeps the run short, and the bar's maximum takes this
		// value.
		online("k_EnergyCD", "3");
		MainActivity main = startMain();
		prefs().putInt("hp", 1);
		// 4 × 3 means four missing points at three ticks each, the same form the app writes, such
		// as 6 after two losses in the recovery test.
		prefs().putInt("hp_tim", 4 * 3);
		prefs().commit();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		ListView options = (ListView) game.findViewById(R.id.lvSelect);
		// Position 1 is a wrong answer here, and it costs the last point.
		options.performItemClick(null, 1, 0);
		idle();
		assertEquals(0, prefs().getInt("hp", -1));
		ReHPActivity refill = next(game, ReHPActivity.class);
		SeekBar bar = (SeekBar) refill.findViewById(R.id.sbHP);
		assertEquals(3, bar.getMax());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		int ticks = 0;
		int progress = bar.getProgress();
		// Capping the loop at 10 ticks makes a bar that never completes fail instead of looping
		// forever.
		while (!refill.isFinishing() && ticks < 10) {
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
			idle();
			ticks++;
			// Between ticks the bar may stay put but never moves back.
			assertTrue(bar.getProgress() >= progress);
			progress = bar.getProgress();
		}
		assertTrue(refill.isFinishing());
		assertEquals(3, bar.getProgress());
		// HPRenew keys its listeners by hash code, so the app's countdown runs before or after the bar.
		assertTrue("ticks " + ticks, ticks == 3 || ticks == 4);
		// One tick after the screen has closed, the first point is back.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		assertEquals(1, prefs().getInt("hp", -1));
	}

	@Test
	public void shareAddsOneHpPerAllowanceAndDoesNothingWithoutOne() {
		MainActivity main = startMain();
		ActivityController<ReHPActivity> refill = openRefill(main);
		// The share allowance starts at three and is shown as X3.
		assertEquals("X3", text(refill.get(), R.id.tvCZTtimes));
		click(refill.get(), R.id.ivCZT);
		assertTrue(refill.get().isFinishing());
		assertEquals(1, prefs().getInt("hp", -1));
		// 4 × 300 = 1200: with the default 300-tick period, four points are still missing after
		// the share adds one.
		assertEquals(4 * 300, prefs().getInt("hp_tim", -1));
		// The share allowance falls from 3 to 2.
		assertEquals(2, prefs().getInt(" hp_czht", -1));
		refill.destroy();

		prefs().putInt(" hp_czht", 0);
		prefs().commit();
		refill = openRefill(main);
		assertEquals("X0", text(refill.get(), R.id.tvCZTtimes));
		click(refill.get(), R.id.ivCZT);
		// With no allowance left, the screen stays open and neither health nor the allowance
		// changes.
		assertFalse(refill.get().isFinishing());
		assertEquals(0, prefs().getInt("hp", -1));
		assertEquals(0, prefs().getInt(" hp_czht", -1));
	}

	@Test
	public void commentFillsHpOnceAndHomeGoesToTheMenu() {
		MainActivity main = startMain();
		ActivityController<ReHPActivity> refill = openRefill(main);
		click(refill.get(), R.id.ivPL);
		assertTrue(refill.get().isFinishing());
		// A comment is a one-time full refill: health goes to 5 and no recovery time is left.
		assertEquals(5, prefs().getInt("hp", -1));
		assertEquals(0, prefs().getInt("hp_tim", -1));
		assertTrue(prefs().getBoolean("had_comment", false));
		refill.destroy();

		refill = openRefill(main);
		ImageView comment = (ImageView) refill.get().findViewById(R.id.ivPL);
		// Once used, the comment button shows its gray image and a press changes nothing.
		assertEquals(R.drawable.hp_bn_comments_gray, shadowOf(comment.getDrawable()).getCreatedFromResId());
		click(comment);
		assertFalse(refill.get().isFinishing());
		assertEquals(0, prefs().getInt("hp", -1));

		click(refill.get(), R.id.ivHome);
		assertTrue(refill.get().isFinishing());
		Intent menu = shadowOf(refill.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// Home returns to the existing menu through CLEAR_TOP instead of stacking a second one.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void buyFillsHpFor150CoinsAndWithFewerShowsToastOrWall() throws Exception {
		MainActivity main = startMain();
		// 149 is one coin short of the 150 price; it is committed together with openRefill's
		// values, which commit at the end.
		prefs().putInt("current_ownCoins", 149);
		ActivityController<ReHPActivity> refill = openRefill(main);
		click(refill.get(), R.id.ivBuy);
		assertEquals(main.getString(R.string.gold_need_no), ShadowToast.getTextOfLatestToast());
		assertFalse(refill.get().isFinishing());
		assertEquals(0, prefs().getInt("hp", -1));
		assertEquals(149, prefs().getInt("current_ownCoins", -1));
		refill.destroy();

		// With the wall switched on, too few coins open an offer wall instead of showing the
		// toast.
		NetConfig.ADWallIsOpen = "1";
		ShadowToast.reset();
		refill = openRefill(main);
		click(refill.get(), R.id.ivBuy);
		assertNull(ShadowToast.getLatestToast());
		// The offer library's private turn counter rising from 0 to 1 shows that one wall was
		// opened.
		Field turn = MogoOffer.class.getDeclaredField("turn");
		turn.setAccessible(true);
		assertEquals(1, turn.get(null));
		assertFalse(refill.get().isFinishing());

		// The screen that is still open retries with exactly 150 coins, which buys a full refill
		// and leaves 0 coins.
		prefs().putInt("current_ownCoins", 150);
		prefs().commit();
		click(refill.get(), R.id.ivBuy);
		assertTrue(refill.get().isFinishing());
		assertEquals(5, prefs().getInt("hp", -1));
		assertEquals(0, prefs().getInt("hp_tim", -1));
		assertEquals(0, prefs().getInt("current_ownCoins", -1));
	}

	/** A new game at hp 0 sends the player to the refill screen. */
	private static ActivityController<ReHPActivity> openRefill(MainActivity main) {
		prefs().putInt("hp", 0);
		prefs().putInt("hp_tim", 5 * 300);
		prefs().commit();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ReHPActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<ReHPActivity> refill = Robolectric.buildActivity(ReHPActivity.class, intent).setup();
		idle();
		return refill;
	}

	/**
	 * Reads the text of a TextView on the refill screen.
	 */
	private static String text(ReHPActivity refill, int id) {
		return ((TextView) refill.findViewById(id)).getText().toString();
	}
}
