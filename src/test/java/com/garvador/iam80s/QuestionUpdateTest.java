/*
 * Exercises the question-pack update. A local HttpServer serves zips of new levels, and the online
 * ResVersion parameter lists version numbers with their URLs. The menu's update dialog either
 * downloads them, reporting progress on tvPB, or postpones them. The cases check what the database
 * keeps after a full download, after "later", after a 404 and after a connection cut halfway, and
 * how many requests the server saw. serve and stop bracket every case, and stop removes whatever
 * the downloads left under Const.FILE_PATH.
 */
package com.garvador.iam80s;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.RoleTopType;
import com.garvador.iam80s.ui.RunGameActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionUpdateTest extends AppTestBase {
	private HttpServer server;
	/**
	 * Counted by the handler for every path, 404s included, so cases can prove that a stored
	 * version is not fetched again.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	/** When set, the next zip stops halfway: the connection drops. */
	private final AtomicBoolean cut = new AtomicBoolean();
	/** The highest folder on the way to Const.FILE_PATH that the downloads will create, if any. */
	private File createdTop;
	/**
	 * Every URL handed out by url, so stop can delete the files named after each one's hashCode.
	 */
	private final List<String> urls = new ArrayList<>();

	/** Serves /vN.zip as version N: N/data.plist with one level, and for N 3 an image beside it. */
	@Before
	public void serve() throws Exception {
		// Walks up from Const.FILE_PATH and keeps the last folder that does not exist. If
		// FILE_PATH itself exists, createdTop stays null.
		for (File f = new File(Const.FILE_PATH); f != null && !f.exists(); f = f.getParentFile()) {
			createdTop = f;
		}
		// Port 0 lets the system pick a free port, and url reads the real one back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// Only paths like /v2.zip match. Anything else, such as /gone.zip, gets a 404 with no
			// body (length -1).
			Matcher m = Pattern.compile("/v(\\d+)\\.zip").matcher(exchange.getRequestURI().getPath());
			if (!m.matches()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			String n = m.group(1);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.putNextEntry(new ZipEntry(n + "/data.plist"));
				// For version 3 the clue is the file name new.jpg, written as a three-byte entry
				// beside the plist. Other versions get a text clue such as 线索2.
				zip.write(plist("新题" + n, "3".equals(n) ? "new.jpg" : "线索" + n).getBytes(StandardCharsets.UTF_8));
				if ("3".equals(n)) {
					zip.putNextEntry(new ZipEntry(n + "/new.jpg"));
					zip.write(new byte[] { 1, 2, 3 });
				}
			}
			if (cut.getAndSet(false)) {
				// Length 0 means a chunked body of unknown size. Only half the bytes are written,
				// and the handler throws instead of closing the exchange, so the client receives a
				// truncated zip.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(bytes.toByteArray(), 0, bytes.size() / 2);
				exchange.getResponseBody().flush();
				throw new IOException("cut off");
			}
			exchange.sendResponseHeaders(200, bytes.size());
			exchange.getResponseBody().write(bytes.toByteArray());
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
		// If the downloads created the whole tree, deleting its top removes everything. Otherwise
		// only the zip and folder named after each URL's hashCode are deleted, and other existing
		// content is left alone.
		if (createdTop != null) {
			delete(createdTop);
		} else {
			for (String url : urls) {
				delete(new File(Const.FILE_PATH, url.hashCode() + ".zip"));
				delete(new File(Const.FILE_PATH, "" + url.hashCode()));
			}
		}
	}

	@Test
	public void updateNowDownloadsEachNewVersionStoresItAndItsLevelsArePlayed() throws Exception {
		String v2 = url("v2.zip"), v3 = url("v3.zip");
		online("ResVersion", versions(2, v2, 3, v3));
		MainActivity main = startMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("资源更新", shadowOf(dialog).getTitle().toString().trim());
		// The start button stays hidden while the update dialog waits for an answer.
		assertEquals(View.GONE, main.findViewById(R.id.tvStart).getVisibility());
		List<String> progress = new ArrayList<>();
		((TextView) main.findViewById(R.id.tvPB)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				progress.add(s.toString());
			}
		});

		// Accepting downloads both versions, producing one progress text per finished version:
		// "1/2" and then "2/2".
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("1/2", "2/2"), progress);
		assertEquals(View.GONE, main.findViewById(R.id.fyPB).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvStart).getVisibility());
		assertTrue(RoleDao.getInstance().isVersionHasInDB(2, "" + v2.hashCode()));
		assertTrue(RoleDao.getInstance().isVersionHasInDB(3, "" + v3.hashCode()));
		// The 8 built-in levels plus one level from each version give 10.
		assertEquals(10, Const.MAX_BARRIER);
		// Index 9 is the tenth level, the one from version 3. Its image clue was unpacked to a
		// file on disk.
		Role image = RoleDao.getInstance().getAllRoles(true).get(9);
		assertEquals(RoleTopType.IMAGE, image.getTopType());
		assertTrue(new File(image.getFileName()).isFile());

		// Level 9 is the first downloaded level, the one from version 2.
		prefs().putInt("current_barrier", 9);
		prefs().commit();
		click(main, R.id.tvStart);
		RunGameActivity game = next(main, RunGameActivity.class);
		assertEquals("9", ((TextView) game.findViewById(R.id.tvPass)).getText().toString());
		assertEquals("新题2", ((TextView) game.findViewById(R.id.tcAsk)).getText().toString());
		assertEquals("线索2", ((TextView) game.findViewById(R.id.tvTextcontent)).getText().toString());

		// Once stored, the versions are not offered again.
		MyApplication.getInstance().setParse(false);
		startMain();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, requests.get());
	}

	@Test
	public void laterOrAFailedDownloadLoadsTheLevelsThereAndAsksAgain() throws Exception {
		String gone = url("gone.zip");
		online("ResVersion", versions(2, gone));
		MainActivity main = startMain();
		// The negative button postpones the update. Only the levels already stored load, nothing
		// is fetched and the count stays at 8.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvStart).getVisibility());
		assertEquals(8, Const.MAX_BARRIER);
		assertEquals(0, requests.get());

		MyApplication.getInstance().setParse(false);
		main = startMain();
		// The dialog asks again on the next start. Accepting makes one request, which fails with a
		// 404, yet the menu still becomes usable.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, requests.get());
		assertEquals(View.GONE, main.findViewById(R.id.fyPB).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvStart).getVisibility());
		assertEquals(8, RoleDao.getInstance().getAllRoles(true).size());
		assertFalse(RoleDao.getInstance().isVersionHasInDB(2, "" + gone.hashCode()));
	}

	@Test
	public void aDownloadCutOffHalfwayIsFetchedAgainAndStoredNextTime() throws Exception {
		String v2 = url("v2.zip");
		online("ResVersion", versions(2, v2));
		// The first download receives only half of the zip.
		cut.set(true);
		startMain();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(RoleDao.getInstance().isVersionHasInDB(2, "" + v2.hashCode()));

		MyApplication.getInstance().setParse(false);
		startMain();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// One cut request plus one full one. The version is stored only after the second, which
		// adds level 9.
		assertEquals(2, requests.get());
		assertTrue(RoleDao.getInstance().isVersionHasInDB(2, "" + v2.hashCode()));
		assertEquals(9, Const.MAX_BARRIER);
	}

	private String url(String file) {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
		urls.add(url);
		return url;
	}

	/**
	 * Takes pairs of version number and URL: versions(2, u) gives
	 * {"Versions":[{"Version":"2","URL":"u"}]}.
	 */
	private static String versions(Object... numberUrl) {
		StringBuilder json = new StringBuilder();
		for (int i = 0; i < numberUrl.length; i += 2) {
			json.append(i == 0 ? "" : ",").append("{\"Version\":\"").append(numberUrl[i])
					.append("\",\"URL\":\"").append(numberUrl[i + 1]).append("\"}");
		}
		return "{\"Versions\":[" + json + "]}";
	}

	/**
	 * Builds a plist whose QuestionList array holds a single question. Every value except the
	 * question and FileName is fixed, and the options string starts with the answer.
	 */
	private static String plist(String question, String fileName) {
		String[] keyValues = { "Answer", "答案", "Category", "新题", "Description", "说明", "FileName", fileName,
				"Options", "答案@甲@乙@丙", "Question", question, "ShowType", "B" };
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\">"
				+ "<dict><key>QuestionList</key><array><dict>");
		for (int i = 0; i < keyValues.length; i += 2) {
			xml.append("<key>").append(keyValues[i]).append("</key><string>").append(keyValues[i + 1]).append("</string>");
		}
		return xml.append("</dict></array></dict></plist>").toString();
	}

	private static void delete(File file) {
		// Works depth first. listFiles is null for a plain file or a path that does not exist, so
		// those are deleted directly, while a folder is emptied before its own delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
