/*
 * Drives the level screen through its clue kinds. Each case writes the level, and sometimes coins
 * and hp, into preferences, taps start on the menu and inspects the RunGameActivity that follows.
 * Text and image clues share one case, and music and video clues share another. In that second
 * case the video's metadata is registered with the Robolectric shadow before the level opens, so
 * the thumbnail and the full-screen VideoPlayActivity have something to read. A last case opens
 * the player with no path at all.
 */
package com.garvador.iam80s;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvador.iam80s.ui.RunGameActivity;
import com.garvador.iam80s.ui.gametop.PhotoBigShowPopWindow;
import com.garvador.iam80s.ui.video.VideoPlayActivity;
import com.garvador.iam80s.util.FileUtil;
import com.garvador.iam80s.util.SoundEffectUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayLevelTest extends AppTestBase {

	@Test
	public void levelShowsNumberQuestionCoinsAndHpWithTextOrImageClue() throws Exception {
		MainActivity main = startMain();
		// Written before play, which commits the preference editor, so the level reads 42 coins
		// and 3 hp.
		prefs().putInt("current_ownCoins", 42);
		prefs().putInt("hp", 3);
		RunGameActivity game = play(main, 1);
		assertEquals("1", text(game, R.id.tvPass));
		assertEquals("这说的是哪部动画片？", text(game, R.id.tcAsk));
		assertEquals("42", text(game, R.id.tvGold));
		int[] hp = { R.id.ivTl1, R.id.ivTl2, R.id.ivTl3, R.id.ivTl4, R.id.ivTl5 };
		// With hp 3, ivTl1 to ivTl3 are visible and ivTl4 and ivTl5 are invisible.
		for (int i = 0; i < hp.length; i++) {
			assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, game.findViewById(hp[i]).getVisibility());
		}
		assertEquals("动画片", text(game, R.id.tvTextCatory));
		assertEquals("汽车人首领擎天柱，带着伙伴们同威震天率领的霸天虎作战。", text(game, R.id.tvTextcontent));

		game = play(main, 2);
		assertEquals("2", text(game, R.id.tvPass));
		assertEquals("看图猜一种上发条的玩具", text(game, R.id.tcAsk));
		assertEquals("玩具", text(game, R.id.tvImageCatory));
		ImageView picture = (ImageView) game.findViewById(R.id.imageView1);
		// The picture is set asynchronously. The loop calls idle every 10 ms for up to 5 seconds
		// and stops as soon as a drawable appears.
		for (long end = System.currentTimeMillis() + 5000; picture.getDrawable() == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			idle();
		}
		assertNotNull(picture.getDrawable());
		click(picture);
		// Tapping the picture opens a PhotoBigShowPopWindow, found as the latest popup of the
		// application shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup instanceof PhotoBigShowPopWindow);
		assertTrue(popup.isShowing());
	}

	@Test
	public void musicClueTogglesOnTapAndMvClueShowsThumbnailAndPlaysFullScreenUntilDone() {
		MainActivity main = startMain();
		RunGameActivity game = play(main, 8);
		assertEquals("听音乐，猜这首儿歌", text(game, R.id.tcAsk));
		assertEquals("儿歌", text(game, R.id.tvMusicCatory));
		// No sound runs before the first tap. That tap starts the MP3, and the second tap stops it
		// again.
		assertFalse(SoundEffectUtil.getInstance().isRun());
		click(game, R.id.musicPlayView1);
		assertTrue(SoundEffectUtil.getInstance().getMP3PlayState());
		assertTrue(SoundEffectUtil.getInstance().isMp3Run());
		click(game, R.id.musicPlayView1);
		assertFalse(SoundEffectUtil.getInstance().getMP3PlayState());
		assertFalse(SoundEffectUtil.getInstance().isMp3Run());

		// The host's part: what the video's metadata and middle frame read as.
		String path = FileUtil.getMvImagePath("q04_tv.mp4", 1);
		// Registered before play(main, 4) because the thumbnail is read when the level opens. A
		// duration of 2000 ms puts the middle at 1000 ms, which is the 1,000,000 microseconds the
		// frame is keyed on.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		ShadowMediaMetadataRetriever.addFrame(path, 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		game = play(main, 4);
		assertEquals("看视频，猜一部电视剧", text(game, R.id.tcAsk));
		assertEquals("电视剧", text(game, R.id.tvMvCatory));
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) game.findViewById(R.id.mvView1)).getDrawable()).getBitmap();
		// The 320×240 source comes back as 400×300, keeping the 4:3 ratio at a larger size.
		assertEquals(400, thumbnail.getWidth());
		assertEquals(300, thumbnail.getHeight());

		click(game, R.id.mvPlayView1);
		VideoPlayActivity player = next(game, VideoPlayActivity.class);
		// Full screen is checked as the FLAG_FULLSCREEN bit of the player window's flags.
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		assertEquals(path, shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// Firing the completion listener stands for the end of the video, and the player then
		// finishes itself.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void videoPlayerWithoutPathShowsToastAndPlaysNothing() {
		// The intent carries no path extra.
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)).setup().get();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("set path"));
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		assertNull(shadowOf(video).getVideoURIString());
		assertFalse(video.isPlaying());
		// Without a path the player only shows a toast: no URI is set, nothing plays and the
		// activity stays open.
		assertFalse(player.isFinishing());
	}

	/** Starts level from the menu's start button. */
	private static RunGameActivity play(MainActivity main, int level) {
		// The commit must happen before the tap, because the level shown follows the
		// current_barrier preference.
		prefs().putInt("current_barrier", level);
		prefs().commit();
		click(main, R.id.tvStart);
		return next(main, RunGameActivity.class);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
