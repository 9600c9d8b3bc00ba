/*
 * Checks both share buttons against the share service. A listener records each status code, and
 * reflection reads the service's private shareContent and shareMedia fields after each tap. The
 * game screen's share sends a PNG screenshot of the whole window, and the level-cleared screen
 * sends the launcher icon. Both carry the share text from the online parameters.
 */
package com.garvador.iam80s;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;

import com.garvador.iam80s.ui.NextGameActivity;
import com.garvador.iam80s.ui.RunGameActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTestBase {

	@Test
	public void gameSharesAScreenshotAndTheClearedLevelTheIconWithTheOnlineContent() throws Exception {
		online("k_ShareRecommendContent", "我是80后，你呢？", "AppStoreDownloadUrl", "http://example.com/iam80s");
		MainActivity main = startMain();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		UMSocialService service = UMServiceFactory.getUMSocialService("友盟分享", RequestType.SOCIAL);
		final List<Integer> codes = new ArrayList<Integer>();
		service.registerListener(new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				codes.add(stCode);
			}
		});

		// One post is recorded directly after the tap.
		click(game, R.id.tvCZT);
		assertEquals(1, codes.size());
		assertEquals("我是80后，你呢？", get(service, "shareContent"));
		Object screenshot = get(service, "shareMedia");
		byte[] png = (byte[]) get(screenshot, "png");
		Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
		View screen = game.getWindow().getDecorView();
		// The window must be laid out; with a width of 0 the size comparison would prove nothing.
		assertTrue(screen.getWidth() > 0);
		assertEquals(screen.getWidth(), shot.getWidth());
		assertEquals(screen.getHeight(), shot.getHeight());
		// A screenshot share carries no resource id. It carries only the bytes, a title and the
		// target URL taken from AppStoreDownloadUrl.
		assertEquals(0, get(screenshot, "resId"));
		assertEquals("我是80后", get(screenshot, "title"));
		assertEquals("http://example.com/iam80s", get(screenshot, "targetUrl"));

		ListView options = (ListView) game.findViewById(R.id.lvSelect);
		// Row 0 is the right option of level 1, so the level clears and NextGameActivity opens.
		options.performItemClick(null, 0, 0);
		idle();
		NextGameActivity cleared = next(game, NextGameActivity.class);
		click(cleared, R.id.ivShow);
		assertEquals(2, codes.size());
		// The second post reports status code 200.
		assertEquals(200, (int) codes.get(1));
		assertEquals("我是80后，你呢？", get(service, "shareContent"));
		Object icon = get(service, "shareMedia");
		assertEquals(R.drawable.ic_launcher, get(icon, "resId"));
		// The icon share has a resource id and no PNG bytes.
		assertNull(get(icon, "png"));
	}

	private static Object get(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on the runtime class itself, not inherited
		// ones, and setAccessible opens private fields for reading.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
