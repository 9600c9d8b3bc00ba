/*
 * Robolectric tests of how online parameters drive ads: a banner with a close button on the game
 * screen, and a full-screen dialog on the cleared-level screen. Each appears only when its switch
 * is on and the level matches its count. The helpers answer a question by clicking a list
 * position. They find views of a given type by walking the window's view tree.
 */
package com.garvador.iam80s;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvador.iam80s.ui.NextGameActivity;
import com.garvador.iam80s.ui.RunGameActivity;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestBase {

	@Test
	public void switchedOnBannerWithCloseButtonOnEveryNthLevelAndInterstitialOnEveryNthCleared() throws Exception {
		// With both switches on and both counts set to 2, saved level 6 gets the banner and the
		// dialog, while level 7 gets neither.
		online("BannerSwitch1", "1", "FullScreenSwitch1", "1", "BannerCount", "2", "FullScreenCount", "2");
		MainActivity main = startMain();
		prefs().putInt("current_barrier", 6);
		prefs().commit();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		AdView banner = only(find(game, AdView.class));
		ImageView close = null;
		// The close button is the ImageView whose drawable was built from the close_iphone
		// resource; if none matches, close stays null and the next assertion throws.
		for (ImageView view : find(game, ImageView.class)) {
			if (view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.close_iphone) {
				close = view;
			}
		}
		assertEquals(View.VISIBLE, close.getVisibility());
		click(close);
		assertEquals(View.GONE, close.getVisibility());
		assertEquals(View.GONE, banner.getVisibility());

		// Counting the dialogs already shown keeps the check independent of anything the menu
		// opened earlier.
		int dialogs = ShadowDialog.getShownDialogs().size();
		NextGameActivity cleared = answer(game, 0);
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		// The dialog's context wraps the cleared-level screen, so the dialog belongs to that
		// activity and not to the finished game.
		assertSame(cleared, ((ContextWrapper) interstitial.getContext()).getBaseContext());
		interstitial.dismiss();

		click(cleared, R.id.ivGameNext);
		game = next(cleared, RunGameActivity.class);
		assertEquals(0, find(game, AdView.class).size());
		// Clearing level 7 leaves the dialog count where it was, so no second full-screen ad
		// appears.
		answer(game, 1);
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void switchedOffShowsNoAdsEvenOnEveryLevel() throws Exception {
		// Counts of 1 would match every level, but the switch keys are absent, so the switches
		// stay at the off value the base class restores.
		online("BannerCount", "1", "FullScreenCount", "1");
		MainActivity main = startMain();
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		assertEquals(0, find(game, AdView.class).size());
		answer(game, 0);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * Clicks the given list position, runs the queued main-thread work, and then starts the screen
	 * the game asked for; it fails unless that screen is the cleared-level one.
	 */
	private static NextGameActivity answer(RunGameActivity game, int option) {
		((ListView) game.findViewById(R.id.lvSelect)).performItemClick(null, option, 0);
		idle();
		return next(game, NextGameActivity.class);
	}

	/**
	 * Fails unless the list holds exactly one element.
	 */
	private static <T> T only(List<T> views) {
		assertEquals(1, views.size());
		return views.get(0);
	}

	private static <T extends View> List<T> find(Activity activity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	/**
	 * Depth-first from the given view, checking each view before its children, so matches come in
	 * layout order and subclasses of type also count.
	 */
	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
