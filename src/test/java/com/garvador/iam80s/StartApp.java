/*
 * Launches the app's launcher activity under Robolectric's native graphics and captures what it
 * shows. start sets up the media player and AsyncTask shadows before anything is built, because
 * setup may already use them. It then builds the activity, idles the main looper and draws the
 * decor view into one bitmap. It overlays the latest showing dialog on that bitmap and writes it
 * out as a PNG. printTexts walks a view tree depth first, printing a TextView's text before its
 * children, and skips whole branches that are not VISIBLE.
 */
package com.garvador.iam80s;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the launcher activity of the manifest, run until idle; prints the
 * texts on the screen and saves target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host's part: media info for the players, background tasks run in turn.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Runnable::run runs each AsyncTask body on the thread that calls execute, so background
		// work finishes in order and its results are posted for the idle below to deliver.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest declares no launcher activity, launch is null and this throws; a
		// component that is not an Activity fails in asSubclass.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// setup() has already run create through resume; idling then runs the work posted during
		// it, such as task results and delayed callbacks, so the captured screen is the settled
		// one.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view, so a window that was never laid out gives 0
		// here and createBitmap fails.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			// Centres the dialog by half the size difference: a 1080-wide screen and a 680-wide
			// dialog shift it right by 200.
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
			System.out.println("== dialog");
			printTexts(top);
		}
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen saved to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// INVISIBLE and GONE both stop here, so no text under a hidden parent is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
