/*
 * Base for the app's Robolectric tests. Before each test, media players report a fixed length and
 * async tasks run at once. After each test, the app's singletons, the NetConfig and Const statics,
 * and the ad and offer libraries' static state go back to their starting values. The helpers write
 * online parameters to a temporary properties file named by a system property. They also run the
 * main looper to idle after each click and start the activity whose intent a previous screen
 * recorded.
 */
package com.garvador.iam80s;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.domob.offer.wall.data.DomobOfferWallManager;

import com.adsmogo.offers.MogoOffer;
import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.manage.Advertise;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.manage.HPRenew;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;
import com.imopan.mpwall.MopanWallManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as the host does, and puts the app's singletons back to their
 * first state after each test, since Robolectric keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * System property that gives the path of the properties file holding a test's online
	 * parameters; it is cleared after each test so that no values leak into the next one.
	 */
	protected static final String ONLINE_CONFIG = "mobclick.online.config";
	/** RoleDao releases the database helper when it is finalized: the replaced ones are kept, so
	 * that no finalizer closes a later test's database. */
	private static final List<Object> RETIRED = new ArrayList<Object>();

	@Before
	public void host() {
		// Every data source reports a 60000 ms duration and no preparation delay, so music and
		// video can be prepared with any source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Async tasks run synchronously on the calling thread, so their background work and
		// results are done before the caller continues, and tests never wait.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void resetStatics() throws Exception {
		System.clearProperty(ONLINE_CONFIG);
		// Nulling each singleton field drops the previous test's instance along with the state it
		// holds.
		setStatic(SharedPreferencesUtils.class, "instance", null);
		RETIRED.add(getStatic(RoleDao.class, "roleDao"));
		setStatic(RoleDao.class, "roleDao", null);
		// The database helper cached by OpenHelperManager is cleared together with RoleDao, so the
		// next test opens its own.
		OpenHelperManager.setHelper(null);
		setStatic(SoundEffectUtil.class, "instance", null);
		setStatic(HPRenew.class, "mHpRenew", null);
		setStatic(Advertise.class, "mAdvertise", null);
		setStatic(MyApplication.class, "sConnectivityManager", null);
		// These are the start values of the statics that tests change; for example, importing the
		// question bank in the first-launch menu test sets MAX_BARRIER to 8.
		Const.MAX_BARRIER = 58;
		NetConfig.ADWallIsOpen = "0";
		NetConfig.BannerOpen = "0";
		NetConfig.FullScreenOpen = "0";
		NetConfig.k_EnergyCD = 300;
		NetConfig.TotalQuestionNum = 0;
		NetConfig.FullScreenCount = 5;
		NetConfig.BannerCount = 3;
		NetConfig.ResVersion = null;
		((Map<?, ?>) getStatic(UMServiceFactory.class, "services")).clear();
		((Collection<?>) getStatic(MogoOffer.class, "adapters")).clear();
		((Map<?, ?>) getStatic(MogoOffer.class, "lastPoints")).clear();
		// The offer library's callback, point total and turn counter go back to null or zero; the
		// refill test reads the turn counter to see that a wall was opened.
		setStatic(MogoOffer.class, "pointCallBack", null);
		setStatic(MogoOffer.class, "points", 0L);
		setStatic(MogoOffer.class, "turn", 0);
		setStatic(MopanWallManager.class, "instance", null);
		DomobOfferWallManager.setPoints(0);
	}

	/**
	 * Reads a static field by name, private or not; the field must be declared on type itself,
	 * because a superclass field is not found.
	 */
	private static Object getStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	/**
	 * Writes a static field; a boxed value is unboxed and may only widen, so 0L can go into a long
	 * field but not into an int one.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Online parameters, given as key, value, key, value... */
	protected static void online(String... keyValues) throws Exception {
		// Keys and values are read in pairs, so an odd number of arguments throws on the last key.
		Properties properties = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			properties.setProperty(keyValues[i], keyValues[i + 1]);
		}
		// Each call makes a new temporary file, deleted when the JVM exits, and the property then
		// points at the newest one.
		File file = File.createTempFile("online", ".properties");
		file.deleteOnExit();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			properties.store(writer, null);
		}
		System.setProperty(ONLINE_CONFIG, file.getAbsolutePath());
	}

	protected static SharedPreferencesUtils prefs() {
		return SharedPreferencesUtils.getInstance();
	}

	protected static void idle() {
		// Runs every task queued on the main looper that is due now, including tasks that those
		// tasks post, but none scheduled for later.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	protected static void click(View view) {
		view.performClick();
		idle();
	}

	/** The launcher activity, started and run until idle. */
	protected static MainActivity startMain() {
		// setup drives create, start, post-create, resume and visible, and idling then runs
		// whatever the launch posted.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Starts the activity that from has just asked for. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes, and so consumes, an intent that from started; a second call does not see it
		// again.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The recorded intent is passed on, so the new screen gets the same extras it would get in
		// the app.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}
}
