/*
 * Robolectric tests of the menu screen. They cover first-launch defaults and the import of the
 * bundled question bank, and show that the sound toggle drives music and click effects. They also
 * cover clearing progress through a confirm dialog, the about dialog's recommendation links, the
 * feedback screen, the start button's limit at the last level, and the back key. On the menu, the
 * back key cancels the recovery alarm and ends the process. Private state is reached through
 * reflection, and System.exit is caught through a temporary security manager.
 */
package com.garvador.iam80s;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.RoleBottomType;
import com.garvador.iam80s.role.RoleTopType;
import com.garvador.iam80s.ui.RunGameActivity;
import com.garvador.iam80s.util.SoundEffectUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTestBase {

	@Test
	public void firstLaunchWritesDefaultsImportsQuestionBankAndShowsMenu() {
		// These defaults are already stored before any activity starts, since reading health with
		// a default of 0 still gives 5.
		assertEquals(5, prefs().getInt("hp", 0));
		assertEquals(0, prefs().getInt("current_ownCoins", -1));
		assertEquals(1, prefs().getInt("current_barrier", 0));
		assertTrue(prefs().getBoolean("set_sound", false));

		MainActivity main = startMain();

		// Starting the menu imports eight bundled questions, and the highest level then becomes 8
		// instead of the 58 the base class restores.
		List<Role> roles = RoleDao.getInstance().getAllRoles(true);
		assertEquals(8, roles.size());
		assertEquals(8, Const.MAX_BARRIER);
		// The first question is answered by picking an option and the second by entering text,
		// with an image above it.
		assertEquals(RoleBottomType.SELECT, roles.get(0).getBottomType());
		assertEquals(RoleBottomType.TEXT, roles.get(1).getBottomType());
		assertEquals(RoleTopType.IMAGE, roles.get(1).getTopType());
		assertEquals("变形金刚", roles.get(0).getAnswer());
		// The first-login flag is turned off, so a later launch does not import again.
		assertFalse(prefs().getBoolean("is_firstLogin", true));
		for (int id : new int[] { R.id.tvStart, R.id.rlRight, R.id.rlBottom }) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		// The progress texts show 0 and 200, and the rank line shows 0.
		assertEquals("0", text(main, R.id.tvJD1));
		assertEquals("200", text(main, R.id.tvJD2));
		assertEquals("全国排名：0", text(main, R.id.tvPM));
	}

	@Test
	public void soundToggleStopsAndStartsMusicAndEffectsFollowIt() throws Exception {
		MainActivity main = startMain();
		ToggleButton sound = (ToggleButton) main.findViewById(R.id.tbSound);
		assertTrue(sound.isChecked());
		assertTrue(SoundEffectUtil.getInstance().isRun());

		// Clearing the recorded sounds before each click makes the check see only that click's
		// effect.
		ShadowSoundPool effects = shadowOf(soundPool());
		effects.clearPlayed();
		click(sound);
		assertFalse(sound.isChecked());
		assertFalse(prefs().getBoolean("set_sound", true));
		assertFalse(SoundEffectUtil.getInstance().isRun());
		// Turning sound off still plays the click effect, because the setting in force when the
		// button is pressed decides.
		assertTrue(effects.wasResourcePlayed(R.raw.select_menu));

		effects.clearPlayed();
		click(sound);
		assertTrue(sound.isChecked());
		assertTrue(prefs().getBoolean("set_sound", false));
		assertTrue(SoundEffectUtil.getInstance().isRun());
		// Turning sound back on plays no effect, because sound was off at the moment of the press.
		assertFalse(effects.wasResourcePlayed(R.raw.select_menu));
	}

	/**
	 * Reads the private SoundPool field sp of the effect singleton, so that its played sounds can
	 * be inspected.
	 */
	private static SoundPool soundPool() throws Exception {
		Field field = SoundEffectUtil.class.getDeclaredField("sp");
		field.setAccessible(true);
		return (SoundPool) field.get(SoundEffectUtil.getInstance());
	}

	@Test
	public void clearGameResetsOnOkAndKeepsOnCancel() {
		MainActivity main = startMain();
		prefs().putInt("current_barrier", 4);
		prefs().putInt("current_ownCoins", 120);
		prefs().putInt("hp", 2);
		prefs().commit();

		click(main, R.id.ivClearSet);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.clear_game_content), shadowOf(dialog).getMessage());
		// Cancel leaves the level, coins and health as they were.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(4, prefs().getInt("current_barrier", 0));
		assertEquals(120, prefs().getInt("current_ownCoins", 0));
		assertEquals(2, prefs().getInt("hp", 0));

		click(main, R.id.ivClearSet);
		// OK resets progress to level 1, 0 coins and full health.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, prefs().getInt("current_barrier", 0));
		assertEquals(0, prefs().getInt("current_ownCoins", -1));
		assertEquals(5, prefs().getInt("hp", 0));
	}

	@Test
	public void aboutShowsRecommendationsThatOpenTheirLinks() {
		MainActivity main = startMain();
		click(main, R.id.ivAbout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A recommendation closes the dialog and opens its link with a VIEW intent.
		click(dialog.findViewById(R.id.ivRecommed2));
		assertFalse(dialog.isShowing());
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.mumayi.com/android-484560.html", view.getDataString());

		click(main, R.id.ivAbout);
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.ivRecommed1));
		assertEquals("http://zhushou.360.cn/detail/index/soft_id/822949",
				shadowOf(main).getNextStartedActivity().getDataString());

		click(main, R.id.ivAbout);
		dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog without starting anything.
		click(dialog.findViewById(R.id.ivCancel));
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void feedbackButtonOpensTheFeedbackService() {
		MainActivity main = startMain();
		click(main, R.id.ivFk);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.umeng.fb.ConversationActivity", intent.getComponent().getClassName());
		// A non-null resolve result means the manifest declares the feedback library's
		// conversation screen, so the launch would succeed.
		assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
	}

	@Test
	public void startOpensTheLastLevelButNothingBeyondIt() {
		MainActivity main = startMain();
		// Level 8 is the last after the import, so the game still opens.
		prefs().putInt("current_barrier", 8);
		prefs().commit();
		click(main, R.id.tvStart);
		assertEquals(RunGameActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		prefs().putInt("current_barrier", 9);
		prefs().commit();
		click(main, R.id.tvStart);
		// Level 9 is past the last one, and nothing is started.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backFromGameGoesToMenuAndBackOnMenuStopsTimerClearsWallAndExits() {
		MainActivity main = startMain();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		// The game's back button finishes the game and returns to the existing menu through
		// CLEAR_TOP.
		click(game, R.id.ivBack);
		assertTrue(game.isFinishing());
		Intent menu = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The app keeps exactly one scheduled alarm, the recovery tick, until the menu exits.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		SecurityManager before = System.getSecurityManager();
		// This security manager allows everything except exit, where it throws, so System.exit(0)
		// surfaces as an exception instead of stopping the test JVM; the previous manager is
		// restored in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the app did not exit");
		} catch (SecurityException e) {
			// The message carries the status, which shows that the app exits with 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
		// Before exiting, the menu finishes itself and cancels the recovery alarm.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}

	/**
	 * Reads the text of a TextView on the menu screen.
	 */
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
