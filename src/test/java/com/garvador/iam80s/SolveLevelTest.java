/*
 * Plays levels 1, 2 and 8 from set coin amounts and checks what answers, hints and skips cost and
 * pay. play writes the level and coins, starts from the menu and returns the game. pick and mark
 * work level 1's choice list, while tile, fill, box and boxes work level 2's character grid and
 * its four answer boxes. ask and answer drive the yes/no dialog behind the hint and skip buttons,
 * and cleared checks the intent to NextGameActivity that ends a level. A right answer pays 3, a
 * hint costs 30, and a skip costs 87 and pays nothing.
 */
package com.garvador.iam80s;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.iam80s.ui.NextGameActivity;
import com.garvador.iam80s.ui.RunGameActivity;
import com.garvador.iam80s.ui.dialog.YesNoDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering, hints, skips and the level-cleared screen. */
public class SolveLevelTest extends AppTestBase {
	@Test
	public void choiceWrongCostsOneHpOnceRightGivesCoinsAndClears() {
		RunGameActivity game = play(1, 10);
		// Row 2 is wrong: it shows the wrong mark and hp drops to 4, hiding ivTl5.
		pick(game, 2);
		assertEquals(R.drawable.wrong, mark(game, 2));
		assertEquals(4, prefs().getInt("hp", 0));
		assertEquals(View.INVISIBLE, game.ivTl5.getVisibility());
		assertEquals(View.VISIBLE, game.ivTl4.getVisibility());
		// Picking the same wrong row again costs nothing more, leaves row 1 hidden and starts no
		// activity.
		pick(game, 2);
		assertEquals(4, prefs().getInt("hp", 0));
		assertEquals(0, mark(game, 1));
		assertNull(shadowOf(game).getNextStartedActivity());

		// Row 0 is right: 10 coins plus 3 gives 13.
		pick(game, 0);
		assertEquals(13, coins());
		cleared(game, 1, "变形金刚");
	}

	@Test
	public void fillInWrongCostsHpAndFlickersTakeBackFreesTileRightClears() throws Exception {
		RunGameActivity game = play(2, 0);
		// The grid holds ten character tiles, and the first box must be laid out with a non-zero
		// size.
		assertEquals(10, grid(game).getChildCount());
		assertTrue(box(game, 0).getWidth() > 0 && box(game, 0).getHeight() > 0);
		// Each tile fills the next empty box and hides itself.
		fill(game, "铁皮木");
		assertEquals("铁皮木_", boxes(game));
		assertEquals(View.INVISIBLE, tile(game, '木').getVisibility());
		// The fourth character completes a wrong answer, which costs one hp.
		fill(game, "蛙");
		assertEquals(4, prefs().getInt("hp", 0));
		assertEquals(View.INVISIBLE, game.ivTl5.getVisibility());
		// With all four boxes full, a further tile changes nothing.
		fill(game, "青");
		assertEquals("铁皮木蛙", boxes(game));

		TextView third = box(game, 2);
		// After a wrong answer the boxes' text flickers away from black. Polling for up to 3 s
		// catches a non-black frame.
		long end = System.currentTimeMillis() + 3000;
		while (third.getCurrentTextColor() == Color.BLACK && System.currentTimeMillis() < end) {
			Thread.sleep(5);
			idle();
		}
		assertNotEquals(Color.BLACK, third.getCurrentTextColor());
		// Tapping a box stops the flicker at once, turning every box black again. After idle, that
		// box is empty and its tile is visible again.
		third.performClick();
		assertEquals(Color.BLACK, box(game, 0).getCurrentTextColor());
		assertEquals(Color.BLACK, third.getCurrentTextColor());
		idle();
		assertEquals("铁皮_蛙", boxes(game));
		assertEquals(View.VISIBLE, tile(game, '木').getVisibility());

		fill(game, "青");
		// 0 coins plus the 3 reward gives 3, and hp is still 4 from the one wrong answer.
		assertEquals(3, coins());
		assertEquals(4, prefs().getInt("hp", 0));
		cleared(game, 2, "铁皮青蛙");
	}

	@Test
	public void tappingAnEmptiedBoxLeavesATileInUseElsewhereHidden() {
		RunGameActivity game = play(2, 0);
		// 皮 and 木 fill boxes 0 and 1. Tapping box 1 returns 木 and tapping box 0 returns 皮, and
		// then 木 goes into box 0. Box 1 is empty now, so tapping it must not free 木, and a second
		// tap on the hidden 木 tile adds nothing.
		fill(game, "皮木");
		click(box(game, 1));
		click(box(game, 0));
		fill(game, "木");
		click(box(game, 1));
		fill(game, "木");
		assertEquals("木___", boxes(game));
		assertEquals(View.INVISIBLE, tile(game, '木').getVisibility());
	}

	@Test
	public void hintOnChoiceRevealsUnrevealedWrongOptionsThenTheRightOne() {
		RunGameActivity game = play(1, 90);
		pick(game, 1);
		// Refusing the hint charges nothing and reveals nothing.
		answer(ask(game, R.id.tvTS), R.id.ivNO);
		assertEquals(90, coins());
		assertEquals(0, mark(game, 2));

		// The hint costs 30 (90 to 60). It marks row 2, the wrong row not yet revealed, while the
		// right row 0 stays hidden; hp is 4 from the wrong pick of row 1.
		answer(ask(game, R.id.tvTS), R.id.ivYES);
		assertEquals(60, coins());
		assertEquals("60", text(game, R.id.tvGold));
		assertEquals(R.drawable.wrong, mark(game, 2));
		assertEquals(0, mark(game, 0));
		assertEquals(4, prefs().getInt("hp", 0));
		// The next two accepted hints spend the rest: 60 - 30 - 30 = 0. The last one shows row 0
		// as right, which pays 3.
		answer(ask(game, R.id.tvTS), R.id.ivYES);
		assertNull(shadowOf(game).getNextStartedActivity());

		answer(ask(game, R.id.tvTS), R.id.ivYES);
		assertEquals(R.drawable.right, mark(game, 0));
		assertEquals(3, coins());
		cleared(game, 1, "变形金刚");
	}

	@Test
	public void hintOnFillInFixesTheLastWrongBoxAndCanCompleteTheAnswer() {
		RunGameActivity game = play(2, 60);
		fill(game, "铁皮");
		// With 铁皮 in the first two boxes, the hint puts 蛙 into the last box and hides its tile,
		// taking coins from 60 to 30.
		answer(ask(game, R.id.tvTS), R.id.ivYES);
		assertEquals(30, coins());
		assertEquals("铁皮_蛙", boxes(game));
		assertEquals(View.INVISIBLE, tile(game, '蛙').getVisibility());
		// Tapping a box filled by a hint does not empty it.
		click(box(game, 3));
		assertEquals("铁皮_蛙", boxes(game));

		// 木 fills the third box and completes a wrong answer, costing one hp.
		fill(game, "木");
		assertEquals(4, prefs().getInt("hp", 0));
		// The hint now replaces the wrong 木 with 青 and completes the answer: 30 - 30 + 3 = 3.
		answer(ask(game, R.id.tvTS), R.id.ivYES);
		assertEquals("铁皮青蛙", boxes(game));
		assertEquals(3, coins());
		cleared(game, 2, "铁皮青蛙");
	}

	@Test
	public void hintWithoutCoinsOffersFreeCoinsWhenTheWallIsOn() throws Exception {
		online("ADWallIsOpen", "1");
		// 29 coins are one short of a 30-coin hint. The tap therefore opens the free-coins list
		// instead of the yes/no dialog and charges nothing.
		RunGameActivity game = play(1, 29);
		click(game, R.id.tvTS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.gold_no_need), shadowOf(dialog).getTitle().toString());
		assertArrayEquals(game.getResources().getStringArray(R.array.ts_content), shadowOf(dialog).getItems());
		assertEquals(29, coins());
	}

	@Test
	public void skipNeedsEightySevenCoinsAndClearsWithTheAnswer() {
		// 86 coins are one short of the 87 a skip needs, so the tap shows only a toast and no
		// yes/no dialog.
		RunGameActivity game = play(1, 86);
		click(game, R.id.tvKXC);
		assertEquals(game.getString(R.string.gold_need_no), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof YesNoDialog);

		prefs().putInt("current_ownCoins", 87);
		prefs().commit();
		answer(ask(game, R.id.tvKXC), R.id.ivNO);
		assertEquals(87, coins());
		assertNull(shadowOf(game).getNextStartedActivity());
		// Skipping spends all 87 coins and pays no reward.
		answer(ask(game, R.id.tvKXC), R.id.ivYES);
		assertEquals(0, coins());
		cleared(game, 1, "变形金刚");
	}

	@Test
	public void levelClearedSavesNextLevelShowsAnswerAndNextPlaysIt() {
		RunGameActivity game = play(1, 0);
		pick(game, 0);
		NextGameActivity done = next(game, NextGameActivity.class);
		// current_barrier is already saved as 2 before the next button is pressed.
		assertEquals(2, prefs().getInt("current_barrier", 0));
		assertEquals("变形金刚", text(done, R.id.tvGameName));
		assertEquals("1", text(done, R.id.tvGameNumber));

		click(done, R.id.ivGameNext);
		assertTrue(done.isFinishing());
		RunGameActivity second = next(done, RunGameActivity.class);
		assertEquals("2", text(second, R.id.tvPass));
		assertEquals("看图猜一种上发条的玩具", text(second, R.id.tcAsk));
		// Opening level 2 does not advance current_barrier any further.
		assertEquals(2, prefs().getInt("current_barrier", 0));
	}

	@Test
	public void lastLevelClearedShowsAllClearedDialogWithFeedbackAndMenu() {
		// 87 coins pay for a skip of the last level, which sets current_barrier to 9.
		RunGameActivity game = play(8, 87);
		answer(ask(game, R.id.tvKXC), R.id.ivYES);
		NextGameActivity done = next(game, NextGameActivity.class);
		assertEquals(9, prefs().getInt("current_barrier", 0));

		// With no level 9 to start, a dialog appears instead and no activity starts.
		click(done, R.id.ivGameNext);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(done.getString(R.string.clear_game), shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(done).getNextStartedActivity());
		// The negative button opens the feedback conversation screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("com.umeng.fb.ConversationActivity",
				shadowOf(done).getNextStartedActivity().getComponent().getClassName());

		// Tapping next again brings the dialog back. Its positive button returns to the menu and
		// finishes this screen.
		click(done, R.id.ivGameNext);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		assertTrue(done.isFinishing());
	}

	/**
	 * The level and coins must be committed before the start tap.
	 */
	private RunGameActivity play(int level, int coins) {
		MainActivity main = startMain();
		prefs().putInt("current_barrier", level);
		prefs().putInt("current_ownCoins", coins);
		prefs().commit();
		click(main, R.id.tvStart);
		return next(main, RunGameActivity.class);
	}

	private static int coins() {
		// The default of -1 tells an absent coin entry apart from a balance of 0.
		return prefs().getInt("current_ownCoins", -1);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * NAME_TAG carries the answer text and NUMBER_TAG the level number as a string, and the game
	 * finishes itself.
	 */
	private static void cleared(RunGameActivity game, int level, String answer) {
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(NextGameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(answer, intent.getStringExtra(NextGameActivity.NAME_TAG));
		assertEquals(String.valueOf(level), intent.getStringExtra(NextGameActivity.NUMBER_TAG));
		assertTrue(game.isFinishing());
	}

	private static Dialog ask(RunGameActivity game, int button) {
		// Fails unless the latest dialog is a YesNoDialog that is showing.
		click(game, button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof YesNoDialog && dialog.isShowing());
		return dialog;
	}

	private static void answer(Dialog dialog, int button) {
		click(dialog.findViewById(button));
		assertFalse(dialog.isShowing());
	}

	/** Taps an option row of the choice list (rows 0 to 2 are on screen). */
	private static void pick(RunGameActivity game, int row) {
		ListView list = (ListView) game.findViewById(R.id.lvSelect);
		// Passes the row's own view to performItemClick. getChildAt returns null for rows that are
		// not laid out.
		list.performItemClick(list.getChildAt(row), row, 0);
		idle();
	}

	/** The mark a row shows: R.drawable.right or wrong, 0 while hidden. */
	private static int mark(RunGameActivity game, int row) {
		ListView list = (ListView) game.findViewById(R.id.lvSelect);
		ImageView mark = (ImageView) list.getChildAt(row).findViewById(R.id.ivSelectIsRight);
		// getCreatedFromResId gives the resource id the shown drawable was built from.
		return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
	}

	private static GridView grid(RunGameActivity game) {
		return (GridView) game.findViewById(R.id.gvTextSelect);
	}

	private static TextView tile(RunGameActivity game, char c) {
		GridView grid = grid(game);
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView tile = (TextView) grid.getChildAt(i);
			// Matches on the first character. A hidden tile is still found, so fill can tap it.
			if (tile.getText().charAt(0) == c) {
				return tile;
			}
		}
		throw new AssertionError("no tile " + c);
	}

	private static void fill(RunGameActivity game, String chars) {
		for (char c : chars.toCharArray()) {
			TextView tile = tile(game, c);
			// Clicks at the tile's own index in the grid, then idles so the boxes update before
			// the next character.
			grid(game).performItemClick(tile, grid(game).indexOfChild(tile), 0);
			idle();
		}
	}

	private static TextView box(RunGameActivity game, int i) {
		// Box i is the i-th child of llTextShow, and that child's tvTextinPut holds the character.
		return (TextView) ((ViewGroup) game.findViewById(R.id.llTextShow)).getChildAt(i).findViewById(R.id.tvTextinPut);
	}

	/** The boxes' characters, "_" for an empty one. */
	private static String boxes(RunGameActivity game) {
		StringBuilder text = new StringBuilder();
		// Always reads four boxes, the length of both tested answers.
		for (int i = 0; i < 4; i++) {
			text.append(box(game, i).getText().length() == 0 ? "_" : box(game, i).getText());
		}
		return text.toString();
	}
}
