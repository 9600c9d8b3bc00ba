/*
 * Main menu screen that shows level progress and the start, about, sound, reset and feedback
 * buttons. On the first resume, if the level data is not yet parsed, it hides the buttons. It then
 * either loads the data straight away when there is no network, or asks MyApplication whether a
 * resource update exists and lets the user download it with progress before loading. initData
 * queries every Role through RoleDao on a background thread, sets Const.MAX_BARRIER to the row
 * count and hands the list to MyApplication, then reveals the buttons and sets up ads. Each resume
 * refreshes the progress labels from the saved "current_barrier" value.
 */
package com.garvador.iam80s;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.net.NetWorkHelper;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.ui.BaseActivity;
import com.garvador.iam80s.ui.dialog.LoginJLDialog;
import com.garvador.iam80s.util.AnimUtil;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;
import com.mobclick.android.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSsoHandler;

import java.util.List;

public class MainActivity extends BaseActivity {
	private View rlBottom;
	private TextView tvPB;
	private TextView tvPM;
	private TextView tvJD1;
	private TextView tvJD2;
	private View tvStart;
	private View fyPB;
	private View ryRight;

	private ToggleButton tbMusic;
	/**
	 * Starts true and is cleared on the first resume that finds the data unparsed, so the update
	 * check and initData run at most once per activity instance. Later unparsed resumes take the
	 * background online-config branch instead.
	 */
	private boolean isLoad = true;// true 初始化 false 正常加载
	@Override
	public void initUI() {
		setContentView(R.layout.activity_main);
		MobclickAgent.updateOnlineConfig(this);
		rlBottom = findViewById(R.id.rlBottom);
		tvPB = (TextView) findViewById(R.id.tvPB);
		fyPB = findViewById(R.id.fyPB);
		ryRight = findViewById(R.id.rlRight);
		tvPM = (TextView) findViewById(R.id.tvPM);
		tvJD1 = (TextView) findViewById(R.id.tvJD1);
		tvJD2 = (TextView) findViewById(R.id.tvJD2);
		tvStart = findViewOnClick(R.id.tvStart, new IOnClick() {

			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				// The default is 0 here but 1 in the progress labels below. MAX_BARRIER is the row
				// count set in initData, so the game opens while the saved level is one of the
				// levels, the last one included.
				if (SharedPreferencesUtils.getInstance().getInt("current_barrier", 0) <= Const.MAX_BARRIER) {
					MyApplication.gotoGame(MainActivity.this);
					MainActivity.this.overridePendingTransition(R.anim.animation_enterfromright, R.anim.animation_fadefromleft);
				}
			}
		});
		findViewOnClick(R.id.ivAbout, new IOnClick() {

			@Override
			public void onClick(View v) {
				MyApplication.about(MainActivity.this);
			}
		});
		// Kept as a field because init() sets its checked state and the reset button passes it to
		// MyApplication.clearGame.
		tbMusic = (ToggleButton) findViewOnClick(R.id.tbSound, new IOnClick() {

			@Override
			public void onClick(View v) {
				MyApplication.getInstance().openCloseSound();
			}
		});
		findViewOnClick(R.id.ivClearSet, new IOnClick() {

			@Override
			public void onClick(View v) {
				MyApplication.clearGame(MainActivity.this, tbMusic);
			}
		});
		findViewOnClick(R.id.ivFk, new IOnClick() {

			@Override
			public void onClick(View v) {
				MyApplication.onFK(MainActivity.this);
			}
		});
		// Must run after tbMusic is assigned above, because init() calls setChecked on it.
		init();
	}

	@Override
	public void onDestroyUI() {

	}

	@Override
	public void onPauseUI() {
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResumeUI() {
		MobclickAgent.onResume(this);
		// Once the data is parsed, the buttons are shown again without animation.
		if (MyApplication.getInstance().isParse()) {// 是否已经解析了
			openView(false);
		} else {
			if (isLoad) {
				isLoad = false;
				// Buttons stay hidden until initData's onPostExecute calls openView(true), so
				// Start cannot be pressed before Const.MAX_BARRIER has been set from the database.
				closeView();
				// Without a network the update check is skipped and local data is loaded at once.
				if (!NetWorkHelper.isNetworkAvailable()) {
					showToast("网络不可以!");
					initData();
				} else {
					// 检查更新选择进行更新
					MyApplication.isUpdate(this, new MyApplication.IResourceUpdate() {

						@Override
						public void update(boolean hasUpdate) {
							if (hasUpdate) {// 存在更新
								new AlertDialog.Builder(MainActivity.this)
										.setTitle("资源更新 ")
										.setMessage(
												"有新关卡尚未更新，是否立即更新（建议使用Wifi更新）")
										.setPositiveButton(
												"立即更新",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog,
															int which) {
														// The progress panel is shown before the download
														// starts and hidden again in updateOK.
														fyPB.setVisibility(View.VISIBLE);
														dialog.dismiss();
														MyApplication
																.loadUpdate(new MyApplication.IloadUpdate() {

																	@Override
																	public void updateOK() {
																		LogUtil.e("更新完成，获取数据库数据");
																		fyPB.setVisibility(View.GONE);
																		// Loading waits until the update finishes, so the
																		// role query sees the newly added levels.
																		initData();
																	}

																	@Override
																	public void onProgress(
																			int total, int current) {
																		LogUtil.e("更新进度="
																				+ total
																				+ " --"
																				+ current);
																		// Shows done/total, e.g. current 3 and total 10 give
																		// "3/10".
																		tvPB.setText(current + "/"
																				+ total);
																	}
																});
													}
												})
										.setNegativeButton("稍后提醒",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog,
															int which) {
														LogUtil.e("取消更新");
														dialog.dismiss();
														initData();
													}
												}).show();
							} else {// 不存在更新
								initData();

								LogUtil.e("不存在更新");
							}
						}
					});

				}
			} else {
				// Later resumes that still find the data unparsed only refresh the online
				// configuration off the UI thread. The task returns null and its onPostExecute
				// does nothing extra.
				new AsyncTask<Void, Void, List<Role>>() {

					@Override
					protected List<Role> doInBackground(Void... params) {

						MobclickAgent.updateOnlineConfig(MainActivity.this);
						MyApplication.setLineConfig(MainActivity.this);
						return null;
					}

					protected void onPostExecute(List<Role> result) {
						super.onPostExecute(result);
					}
				}.execute();
			}
		}

		// "current_barrier" defaults to 1, the first level, so the cleared count is pass - 1. For
		// example, pass 5 shows 4. The rank shows 0 until the player is past level 1, otherwise
		// MyApplication.getPM().
		int pass = SharedPreferencesUtils.getInstance().getInt(
				"current_barrier", 1);
		tvPM.setText(String.format(getString(R.string.pm),
				pass == 1 ? 0 : MyApplication.getPM()));
		tvJD1.setText(String.valueOf(pass - 1));
		tvJD2.setText(String.valueOf(NetConfig.TotalQuestionNum));
	}

	/**
	 * Loads every role from the database in the background, then runs the daily sign-in check and
	 * refreshes the progress labels. The check and the labels run on the calling thread as soon as
	 * execute() returns, not after the task completes.
	 */
	private void initData() {
		// 获取数据库数据
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				Boolean isOk = false;
				// Runs on the background thread, so it is not guaranteed to have finished before
				// the "today_is_get" read below.
				MyApplication.isFirstLogin();
				if (NetWorkHelper.isNetworkAvailable()) {
					LogUtil.e("网络可用,检查zip文件是否完整=");
				}
				List<Role> result = RoleDao.getInstance().getAllRoles(true);
				// A null result means the query threw SQLException. In that case the parse flag
				// and MAX_BARRIER are left unchanged, but onPostExecute still reveals the buttons.
				if (result != null) {
					isOk = true;
					// The level limit equals the row count. For example, 60 rows let Start open
					// the game while the saved level is 60 or lower.
					Const.MAX_BARRIER = result.size();
					LogUtil.e("当前最大关卡=" + Const.MAX_BARRIER);
					MyApplication.getInstance().setParse(true);
					MyApplication.getInstance().setRoles(result);
				}

				return isOk;
			}

			// Runs on the UI thread and shows the buttons with animation whatever the query
			// returned.
			protected void onPostExecute(Boolean result) {
				openView(true);
				// 广告商初始化
				MyApplication.getAdv().initAdvAllConfig(MainActivity.this);
				super.onPostExecute(result);
			}
		}.execute();

		// 签到状态---------------------------start

		// 默认是true
		boolean isl = SharedPreferencesUtils.getInstance().getBoolean("today_is_get", true);
		LogUtil.e("今天登录过（同一天登录）="+isl);
		if(!isl){
			int loginTimes = SharedPreferencesUtils.getInstance().getInt("login_times", 1);
			LogUtil.e("天登录="+ loginTimes);
			LoginJLDialog loginJLDialog = new LoginJLDialog(this);
			loginJLDialog.setView(loginTimes);
			loginJLDialog.show();
		}
		
		// 签到状态-----------------------------------------end
		
		int pass = SharedPreferencesUtils.getInstance().getInt(
				"current_barrier", 1);
		tvPM.setText(String.format(getString(R.string.pm),
				pass == 1 ? 0 : MyApplication.getPM()));
		tvJD1.setText(String.valueOf(pass - 1));
		tvJD2.setText(String.valueOf(NetConfig.TotalQuestionNum));
	}

	@Override
	public void onActivityResultUI(int requestCode, int resultCode, Intent data) {
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 当前类的初始化事件
	 */
	private void init() {
		MobclickAgent.updateOnlineConfig(this);
		boolean isOpen = SharedPreferencesUtils.getInstance().getBoolean(
				"set_sound", true);
		tbMusic.setChecked(isOpen);
		if (isOpen && !SoundEffectUtil.getInstance().isRun()) {// 开启的最好要播放声音
			SoundEffectUtil.getInstance().setBackMusicDataSource();
		}
	}

	/**
	 * With isAnim true, the bottom bar and Start button get the show animation. The right panel is
	 * always made visible without one.
	 */
	private void openView(boolean isAnim) {
		if (isAnim) {
			rlBottom.setAnimation(AnimUtil.show());
			tvStart.setAnimation(AnimUtil.show());

		}
		ryRight.setVisibility(View.VISIBLE);
		rlBottom.setVisibility(View.VISIBLE);
		tvStart.setVisibility(View.VISIBLE);
	}

	private void closeView() {
		ryRight.setVisibility(View.GONE);
		rlBottom.setVisibility(View.GONE);
		tvStart.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops any running update, destroys the ad wall, finishes and ends the process with
		// System.exit(0). Every other key falls through to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			LogUtil.e("==onKeyDown==" + this);
			MyApplication.destroyUpdate();
			/* 销毁互动广告 */
			MyApplication.getAdv().destroyWall(this);
			finish();
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	public interface IExitsUpdate {
		/**
		 * 是否存在更新
		 * 
		 * @param exists
		 *            true 存在 false 不存在
		 */
		public void isExists(boolean exists);

		/**
		 * 完成
		 */
		public void complete();
	}

}
