/*
 * Interstitial screen shown after a level is solved. initUI advances the stored level in
 * preferences before anything else, then wires the next and share buttons. The first onResume
 * fills the name and number from intent extras and may show a full-screen ad. The next button
 * opens a new GameActivity, which reads the advanced level, or calls gameMax once the last level
 * is passed.
 */
package com.garvador.iam80s.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSsoHandler;

/**
 * 
 * @description 完成时的过渡界面
 *
 */
public class NextGameActivity extends BaseActivity {

	/**
	 * Intent extra keys the caller sets; read once in onResumeUI.
	 */
	public static final String NAME_TAG = "NAME_TAG";
	public static final String NUMBER_TAG = "NUMBER_TAG";

	private TextView tvGameName;
	private TextView tvGameNumber;

	/**
	 * Makes the onResumeUI setup run only on the first resume, not after returning from a share or
	 * an ad.
	 */
	private boolean isLoad = true;
	/**
	 * Level just completed, read before the increment; the stored value becomes pass + 1.
	 */
	private int pass = 0;

	/**
	 * 初始化加载界面控件
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.activity_next_game);
		
		//未超过最大关卡时，进入下一关
		pass = SharedPreferencesUtils.getInstance().getInt("current_barrier", 1);
		// At pass == MAX_BARRIER the stored value still rises to MAX_BARRIER + 1, and the next
		// button then calls gameMax instead of opening a level.
		if (pass <= Const.MAX_BARRIER) {
			SharedPreferencesUtils.getInstance().putInt("current_barrier", pass + 1);
			SharedPreferencesUtils.getInstance().commit();
		}

		findViewOnClick(R.id.ivGameNext, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.next_lesson, 0);
				
				LogUtil.e("当前最大关卡="+Const.MAX_BARRIER+" pass="+pass);
				// pass + 1 is the level now stored.
				if(pass+1 > Const.MAX_BARRIER){
					MyApplication.gameMax(NextGameActivity.this);
				}else{
					MyApplication.gotoGame(NextGameActivity.this);
					// Finishing keeps this screen off the back stack behind the new level.
					finish();
					overridePendingTransition(R.anim.animation_enterfrombottom,
							R.anim.animation_fadefromtop);
				}
			}
		});
		findViewOnClick(R.id.ivShow, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				MyApplication.show(NextGameActivity.this, false);
			}
		});
		tvGameNumber = (TextView) findViewById(R.id.tvGameNumber);
		tvGameName = (TextView) findViewById(R.id.tvGameName);
	}

	@Override
	public void onDestroyUI() {
		// Drops the view references when the activity is destroyed.
		tvGameName = null;
		tvGameNumber = null;
	}

	@Override
	public void onPauseUI() {

	}

	@Override
	public void onResumeUI() {

		if (isLoad) {
			isLoad = false;
			String name = this.getIntent().getStringExtra(NAME_TAG);
			// Keeps the layout text when the extra is missing, empty or the literal string "null".
			if (!"".equals(name) && !"null".equals(name) && null != name) {
				tvGameName.setText(name);
			}
			String number = this.getIntent().getStringExtra(NUMBER_TAG);
			if (!"".equals(number) && !"null".equals(number) && null != number) {
				tvGameNumber.setText(number);
			}
			
			
			// Based on the completed level: with FullScreenCount 5, the ad appears after levels 5
			// and 10.
			if(pass % NetConfig.FullScreenCount == 0){
				LogUtil.e("插屏广告出现频率");
				MyApplication.getAdv().showAllAdv(this);
			}
			
		}
	}

	@Override
	public void onActivityResultUI(int requestCode, int resultCode, Intent data) {
		UMSsoHandler handler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL)
				.getConfig().getSsoHandler(requestCode);
		if (handler != null)
			handler.authorizeCallBack(requestCode, resultCode, data);
	}
}
