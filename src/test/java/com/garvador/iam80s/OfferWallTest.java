/*
 * Robolectric tests of the free-coin offer walls on the game screen. When the online switch is on,
 * either coin control opens a chooser, and its first item opens the next wall in rotation. Points
 * that a wall reports are added to the coins once, when the game screen resumes. When the switch
 * is off, or there is no network, nothing opens.
 */
package com.garvador.iam80s;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.adsmogo.offers.util.MogoOffersUtil;
import com.garvador.iam80s.ui.RunGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.domob.offer.wall.data.DomobOfferWallManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class OfferWallTest extends AppTestBase {

	@Test
	public void freeCoinsOpensTheWallsInTurnAndReportedPointsComeBackOnce() throws Exception {
		online("ADWallIsOpen", "1");
		ActivityController<RunGameActivity> controller = startGame();
		RunGameActivity game = controller.get();
		prefs().putInt("current_ownCoins", 5);
		prefs().commit();

		ConnectivityManager net = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// Taking the active network away makes the coin button show the network toast and open no
		// dialog; the saved network info is put back afterwards.
		shadowOf(net).setActiveNetworkInfo(null);
		Dialog before = ShadowDialog.getLatestDialog();
		click(game, R.id.ivAdd);
		assertEquals("网络异常，无法获取免费金币", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
		shadowOf(net).setActiveNetworkInfo(online);

		// Seven openings cover six walls and then wrap round to the first one, which is why the
		// first and last messages match.
		String[] shown = { "Adwo（安沃）积分墙 展示积分墙", "多盟积分墙打开成功", "打开极智推荐墙", "点金 展示积分墙",
				"midi积分墙 展示积分墙", "打开磨盘积分墙", "Adwo（安沃）积分墙 展示积分墙" };
		for (int i = 0; i < shown.length; i++) {
			// The second opening uses the coin count text instead of the add button, to show that
			// both open the same chooser.
			click(game, i == 1 ? R.id.tvGold : R.id.ivAdd);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertArrayEquals(game.getResources().getStringArray(R.array.ts_content), shadowOf(dialog).getItems());
			shadowOf(dialog).clickOnItem(0);
			idle();
			// Each opened wall logs under the offer library's tag, and the newest line names the
			// wall that was opened.
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MogoOffersUtil.ADSMOGO);
			assertEquals(shown[i], logs.get(logs.size() - 1).msg);
		}

		// A wall reports 40 points, and the next resume adds them to the 5 coins already held,
		// giving 45.
		DomobOfferWallManager.setPoints(40);
		controller.pause().resume();
		idle();
		assertEquals(45, prefs().getInt("current_ownCoins", 0));
		assertEquals("45", ((TextView) game.findViewById(R.id.tvGold)).getText().toString());
		// A second pause and resume adds nothing, so the reported points are taken only once.
		controller.pause().resume();
		idle();
		assertEquals(45, prefs().getInt("current_ownCoins", 0));
		assertEquals("45", ((TextView) game.findViewById(R.id.tvGold)).getText().toString());
	}

	@Test
	public void withTheWallOffFreeCoinsDoNothing() {
		RunGameActivity game = startGame().get();
		// Points are pending, yet with the switch off the coin count stays at 0, no dialog or
		// toast appears and nothing is logged.
		DomobOfferWallManager.setPoints(40);
		Dialog before = ShadowDialog.getLatestDialog();
		click(game, R.id.ivAdd);
		click(game, R.id.tvGold);
		assertSame(before, ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, ShadowLog.getLogsForTag(MogoOffersUtil.ADSMOGO).size());
		assertEquals("0", ((TextView) game.findViewById(R.id.tvGold)).getText().toString());
	}

	/**
	 * Opens the game from a fresh menu and returns its controller, so that tests can pause and
	 * resume the game.
	 */
	private static ActivityController<RunGameActivity> startGame() {
		MainActivity main = startMain();
		click(main, R.id.tvStart);
		ActivityController<RunGameActivity> controller = Robolectric.buildActivity(RunGameActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		idle();
		return controller;
	}
}
