/*
 * Checks how online parameters reach the game's settings. The key/value pairs given to online are
 * read when the menu starts. They land in the static NetConfig fields and in MyApplication's show
 * switches, and one of them appears on the menu. A second case calls setLineConfig with nothing
 * set and pins every default the code falls back to.
 */
package com.garvador.iam80s;

import android.widget.TextView;

import com.garvador.iam80s.role.NetConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OnlineConfigTest extends AppTestBase {

	@Test
	public void menuOnANetworkFillsTheConfigFromTheOnlineParameters() throws Exception {
		// Arguments alternate key and value. key_Ts_Number, key_Ask_Number and key_JI_Number end
		// up in Line_TS_Number, Line_ASK_Number and Line_JL_Number.
		online("k_EnergyCD", "60", "TotalQuestionNum", "100", "key_Ts_Number", "20",
				"key_Ask_Number", "60", "key_JI_Number", "5", "ADWallIsOpen", "1", "BannerSwitch1", "1",
				"BannerCount", "2", "FullScreenCount", "4", "k_ShareRecommendContent", "一起来答题");
		MainActivity main = startMain();
		assertEquals(60, NetConfig.k_EnergyCD);
		assertEquals(100, NetConfig.TotalQuestionNum);
		assertEquals(20, NetConfig.Line_TS_Number);
		assertEquals(60, NetConfig.Line_ASK_Number);
		assertEquals(5, NetConfig.Line_JL_Number);
		assertEquals(2, NetConfig.BannerCount);
		assertEquals(4, NetConfig.FullScreenCount);
		assertEquals("一起来答题", NetConfig.k_ShareRecommendContent);
		assertTrue(MyApplication.isJiFenQiangShow());
		assertTrue(MyApplication.isBannerShow());
		// ADWallIsOpen and BannerSwitch1 turn their switches on, yet the full-screen switch stays
		// off with these parameters.
		assertFalse(MyApplication.isFullScreenShow());
		// The menu's tvJD2 shows TotalQuestionNum: 100 here, against the default of 200.
		assertEquals("100", ((TextView) main.findViewById(R.id.tvJD2)).getText().toString());
	}

	@Test
	public void unsetParametersGiveTheCodesDefaults() {
		// Called directly, without starting the menu, so only the defaults can apply: 300, 200,
		// 30, 90, 3, 3, 5, with all three switches off.
		MyApplication.setLineConfig(RuntimeEnvironment.getApplication());
		assertEquals(300, NetConfig.k_EnergyCD);
		assertEquals(200, NetConfig.TotalQuestionNum);
		assertEquals(30, NetConfig.Line_TS_Number);
		assertEquals(90, NetConfig.Line_ASK_Number);
		assertEquals(3, NetConfig.Line_JL_Number);
		assertEquals(3, NetConfig.BannerCount);
		assertEquals(5, NetConfig.FullScreenCount);
		assertFalse(MyApplication.isJiFenQiangShow());
		assertFalse(MyApplication.isBannerShow());
		assertFalse(MyApplication.isFullScreenShow());
	}
}
