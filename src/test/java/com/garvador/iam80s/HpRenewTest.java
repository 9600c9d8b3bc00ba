/*
 * Robolectric tests of health recovery. Each fired alarm is one tick, and a point comes back every
 * k_EnergyCD ticks. hp_tim counts the ticks until health is full again. The game screen's five
 * icons show the current points.
 */
package com.garvador.iam80s;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garvador.iam80s.ui.GameActivity;
import com.garvador.iam80s.ui.RunGameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HpRenewTest extends AppTestBase {

	@Test
	public void hpLostOnWrongAnswersComesBackOneEachPeriodAndIconsFollow() throws Exception {
		online("k_EnergyCD", "3");
		MainActivity main = startMain();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		ListView options = (ListView) game.findViewById(R.id.lvSelect);
		// Two wrong answers, positions 1 and 2, cost two points: health goes from 5 to 3, and 2 ×
		// 3 = 6 ticks remain.
		options.performItemClick(null, 1, 0);
		options.performItemClick(null, 2, 0);
		idle();
		assertEquals(3, prefs().getInt("hp", 0));
		assertEquals(6, prefs().getInt("hp_tim", 0));
		assertIcons(game, 3);

		// The first tick after the loss counts no time yet, so the first hp is back on tick 3 + 1.
		assertEquals(4, ticksUntilHp(4));
		// The game's listener may run before the app's in a tick, so the icons may take one more.
		tick();
		assertIcons(game, 4);
		// The next one period (3 ticks) later, one of them the tick above.
		assertEquals(3 - 1, ticksUntilHp(5));
		tick();
		assertIcons(game, 5);
		// Health is full again, so no time is left.
		assertEquals(0, prefs().getInt("hp_tim", -1));
	}

	@Test
	public void tickLeavesFullHpAloneAndRefillsMissingHpWithNoTimeLeft() {
		// With full health and time still stored, a tick changes neither value.
		prefs().putInt("hp", 5);
		prefs().putInt("hp_tim", 7);
		prefs().commit();
		tick();
		assertEquals(5, prefs().getInt("hp", 0));
		assertEquals(7, prefs().getInt("hp_tim", 0));

		// With points missing but no time left, a single tick fills health to 5.
		prefs().putInt("hp", 2);
		prefs().putInt("hp_tim", 0);
		prefs().commit();
		tick();
		assertEquals(5, prefs().getInt("hp", 0));
		assertEquals(0, prefs().getInt("hp_tim", -1));
	}

	private static void tick() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		// Fires whichever alarm is due next; the app keeps one scheduled alarm for its recovery
		// tick.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
	}

	private static int ticksUntilHp(int hp) {
		int ticks = 0;
		// The loop is capped at 20 ticks, and the assertion below then fails if the target was
		// never reached.
		while (prefs().getInt("hp", 0) != hp && ticks < 20) {
			tick();
			ticks++;
		}
		assertEquals(hp, prefs().getInt("hp", 0));
		return ticks;
	}

	private static void assertIcons(GameActivity game, int hp) {
		View[] icons = { game.ivTl1, game.ivTl2, game.ivTl3, game.ivTl4, game.ivTl5 };
		for (int i = 0; i < icons.length; i++) {
			// Icon i + 1 is visible when i < hp and INVISIBLE, not GONE, otherwise; for example,
			// hp 3 shows icons 1 to 3.
			assertEquals("icon " + (i + 1), i < hp ? View.VISIBLE : View.INVISIBLE, icons[i].getVisibility());
		}
	}
}
