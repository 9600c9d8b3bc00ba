/*
 * Acts as the process-wide Application object and holds static helpers for the quiz game. onCreate
 * stores the singleton and updates the daily login streak in preferences. It then registers share
 * handlers, configures the image loader, starts the HP recovery timer with a refill listener, and
 * picks the ad provider. Level data goes from a plist through pListParse into Role objects, which
 * RoleDao stores and getTopView/getBottomView turn into views by each role's top and bottom type.
 * Remote settings from MobclickAgent land in static NetConfig fields through setLineConfig, and
 * the AsyncTask helpers use them to check for and download resources.
 */
package com.garvador.iam80s;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.manage.AdvEnum;
import com.garvador.iam80s.manage.AdvertiseManage;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.manage.HPRenew;
import com.garvador.iam80s.manage.LoadFileManage;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.role.ResVersion;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.RoleBottomType;
import com.garvador.iam80s.role.RoleTopType;
import com.garvador.iam80s.ui.IBottomInterface;
import com.garvador.iam80s.ui.IMoveHPView;
import com.garvador.iam80s.ui.NextGameActivity;
import com.garvador.iam80s.ui.ReHPActivity;
import com.garvador.iam80s.ui.RunGameActivity;
import com.garvador.iam80s.ui.dialog.RecommedDialog;
import com.garvador.iam80s.ui.gameBottom.GameSelectBottomView;
import com.garvador.iam80s.ui.gameBottom.GameTextBottomView;
import com.garvador.iam80s.ui.gametop.GameImageTopView;
import com.garvador.iam80s.ui.gametop.GameMusicTopView;
import com.garvador.iam80s.ui.gametop.GameMvTopView;
import com.garvador.iam80s.ui.gametop.GameTextTopView;
import com.garvador.iam80s.ui.video.VideoPlayActivity;
import com.garvador.iam80s.util.FileUtil;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	/**
	 * Set in both the constructor and onCreate, so getInstance and getContext return this object
	 * as soon as it is constructed, even before onCreate runs.
	 */
	private static MyApplication sInstance;
	/**
	 * Only read and written through isParse/setParse here; nothing in this class sets it on its
	 * own.
	 */
	private boolean isParse = false;

	/**
	 * Shared with clearGame and openCloseSound, which both toggle background music through it.
	 */
	public SoundEffectUtil mSoundEffect;

	public MyApplication() {
		sInstance = this;
	}

	// 保留解析后的数据
	private List<Role> roles;

	/**
	 * Returns the live list, not a copy; getTopView and getBottomView fill it from RoleDao when it
	 * is empty.
	 */
	public List<Role> getRoles() {
		return roles;
	}

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

	public boolean isParse() {
		return isParse;
	}

	public void setParse(boolean isParse) {
		this.isParse = isParse;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		sInstance = this;

		mSoundEffect = SoundEffectUtil.getInstance();
		// Starts empty, so the first getTopView or getBottomView call with a null role loads every
		// role from RoleDao into this list.
		roles = new ArrayList<Role>();
		// Runs at every process start, so the login streak and the daily reward flag are refreshed
		// before any screen reads them.
		initSharePreferences();
		shareConfig(this);
		initImageLoader(this);
		// Registers mUpdate with the HP timer so stamina refills while the process lives.
		initHpConfig();
		initWallConfig(this);
	}

	public static MyApplication getInstance() {
		return sInstance;
	}

	public static Context getContext() {
		return getInstance();
	}

	/**
	 * Images are cached on disk in the app cache directory and in a 2 MB LRU memory cache, decoded
	 * at no more than 480x800, and loaded by three threads in FIFO order.
	 */
	private void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)) // default
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs().build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onLowMemory() {
		// Only the memory cache is cleared; files in the disc cache stay for later loads.
		ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	/**
	 * 
	 * 
	 * 
	 * @param parentPath
	 *            资源存放的文件夹 只有返回的时候才起用
	 * @param filePlist
	 *            plist文件名 在ssd卡或者asset目录下
	 * @return
	 */
	public static List<Role> pListParse(String parentPath, String filePlist, int isInstalled) {
		// One Role is built for each entry of the root dict's QuestionList array. With isInstalled
		// 1 the plist is opened from the app assets, and with any other value filePlist is opened
		// as a file path. Parse exceptions are caught and logged, and the code goes on with
		// whatever plist the handler holds.
		ArrayList<Role> _roles = new ArrayList<Role>();
		PListXMLParser parser = new PListXMLParser();
		PListXMLHandler handler = new PListXMLHandler();
		parser.setHandler(handler);
		try {
			LogUtil.e("要解析的文件=" + filePlist);
			if (1 == isInstalled) {
				parser.parse(MyApplication.getContext().getAssets()
						.open(filePlist));
			} else {
				parser.parse(new FileInputStream(filePlist));
			}
		} catch (Exception e) {
			LogUtil.e("要解析y异常=" + e.toString());
		}
		PList actualPList = handler.getPlist();
		// The root must be a Dict holding a QuestionList array, and each entry must be a Dict;
		// every getValue call below expects all seven keys to be present.
		Dict root = (Dict) actualPList.getRootElement();
		Array questionList = root.getConfigurationArray("QuestionList");
		for (int k = 0; k < questionList.size(); k++) {
			Dict questionDict = (Dict) questionList.get(k);
			com.longevitysoft.android.xml.plist.domain.String answer = questionDict.getConfiguration("Answer");
			com.longevitysoft.android.xml.plist.domain.String category = questionDict.getConfiguration("Category");
			com.longevitysoft.android.xml.plist.domain.String description = questionDict.getConfiguration("Description");
			com.longevitysoft.android.xml.plist.domain.String fileName = questionDict.getConfiguration("FileName");
			com.longevitysoft.android.xml.plist.domain.String options = questionDict.getConfiguration("Options");
			com.longevitysoft.android.xml.plist.domain.String question = questionDict.getConfiguration("Question");
			com.longevitysoft.android.xml.plist.domain.String showType = questionDict.getConfiguration("ShowType");
			// 在这里返回
			Role role = new Role();
			role.setAnswer(answer.getValue());
			role.setCategory(category.getValue());
			role.setDescription(description.getValue());
			// Asset roles keep the bare file name. For downloaded roles, only .jpg, .mp3 and .mp4
			// names get parentPath in front, so parentPath "res/v2" with "a.jpg" gives
			// "res/v2/a.jpg", while other names stay unchanged.
			if (1 == isInstalled) {
				role.setFileName(fileName.getValue());
			} else {
				if (fileName.getValue() != null
						&& (fileName.getValue().endsWith(".jpg")
						|| fileName.getValue().endsWith(".mp3")
						|| fileName.getValue().endsWith(".mp4"))) {
					role.setFileName(parentPath + File.separator
							+ fileName.getValue());
				} else {
					role.setFileName(fileName.getValue());
				}
			}
			role.setOptions(options.getValue());
			role.setQuestion(question.getValue());
			role.setShowType(showType.getValue());
			role.setIsInstalled(isInstalled);

			// The top type comes from the raw file name's extension, matched case-sensitively:
			// .jpg is IMAGE, .mp3 is MUSIC, .mp4 is MV, and anything else, including a null name,
			// is TEXT.
			if (fileName.getValue() != null
					&& fileName.getValue().endsWith(".jpg")) {
				role.setTopType(RoleTopType.IMAGE);
			} else if (fileName.getValue() != null
					&& fileName.getValue().endsWith(".mp3")) {
				role.setTopType(RoleTopType.MUSIC);
			} else if (fileName.getValue() != null
					&& fileName.getValue().endsWith(".mp4")) {
				role.setTopType(RoleTopType.MV);
			} else {
				role.setTopType(RoleTopType.TEXT);
			}

			// ShowType "A" gives a text-entry bottom and "B" a selection bottom; any other value
			// leaves setBottomType uncalled for this role.
			if (showType.getValue() != null && showType.getValue().equals("A")) {
				// 类型A 为文本
				role.setBottomType(RoleBottomType.TEXT);
			} else if (showType.getValue() != null
					&& showType.getValue().equals("B")) {
				// 类型B 为选择
				role.setBottomType(RoleBottomType.SELECT);
			}
			_roles.add(role);
		}
		return _roles;
	}

	/**
	 * On first run, defaults are seeded through initFirstLogin. is_firstLogin is only cleared by
	 * isFirstLogin, so this branch repeats on every start until that method has run. Later starts
	 * compare today with the stored last-login date.
	 */
	public void initSharePreferences() {
		boolean isFirst = SharedPreferencesUtils.getInstance().getBoolean(
				"is_firstLogin", true);
		if (isFirst) {
			initFirstLogin();
		} else {

			int _year = 0;
			int _month = 0;
			int _day = 0;

			int _lastYear = SharedPreferencesUtils.getInstance().getInt(
					"lastLogin_Y", 0);
			int _lastMonth = SharedPreferencesUtils.getInstance().getInt(
					"lastLogin_M", 0);
			int _lastDay = SharedPreferencesUtils.getInstance().getInt(
					"lastLogin_D", 0);
			// Only the part before the first space is used and split on '-', so a month written as
			// 03 parses to 3, matching the 1 to 12 range isContinuousLogin expects.
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss ");
			String date = sDateFormat.format(new java.util.Date());

			if (date != null) {
				String[] _YMDSplit = date.split(" ")[0].split("-");
				_year = Integer.parseInt(_YMDSplit[0]);
				_month = Integer.parseInt(_YMDSplit[1]);
				_day = Integer.parseInt(_YMDSplit[2]);
			}

			boolean res = isContinuousLogin(_year, _month, _day, _lastYear,
					_lastMonth, _lastDay);
			// A login on the next day grows the streak by one, up to Const.MAX_JL_DAY; one more
			// continuous day after that starts it again at 1. Today becomes the stored date, the
			// daily reward is reopened, and " hp_czht" is reset to 3.
			if (res) {
				int loginTimes = SharedPreferencesUtils.getInstance().getInt(
						"login_times", 1);
				if (loginTimes < Const.MAX_JL_DAY) {
					loginTimes = loginTimes + 1;
				} else {
					loginTimes = 1;
				}

				SharedPreferencesUtils.getInstance().putInt("lastLogin_Y",
						_year);
				SharedPreferencesUtils.getInstance().putInt("lastLogin_M",
						_month);
				SharedPreferencesUtils.getInstance().putInt("lastLogin_D", _day);
				SharedPreferencesUtils.getInstance().putInt("login_times",
						loginTimes);
				SharedPreferencesUtils.getInstance().putBoolean(
						"today_is_get", false);
				SharedPreferencesUtils.getInstance().putInt(" hp_czht", 3);

				SharedPreferencesUtils.getInstance().commit();

			} else {
				LogUtil.e("不是连续登录");
				// 判断是否是今天
				if (_year == _lastYear && _month == _lastMonth
						&& _day == _lastDay) {
					LogUtil.e("今天登录过");
					SharedPreferencesUtils.getInstance().putBoolean(
							"today_is_get", true);
					SharedPreferencesUtils.getInstance().commit();
				} else {
					// 清楚登次数记录，重新开始
					// 保存今天的时间
					int loginTimes = 1;
					SharedPreferencesUtils.getInstance().putInt("lastLogin_Y",
							_year);
					SharedPreferencesUtils.getInstance().putInt("lastLogin_M",
							_month);
					SharedPreferencesUtils.getInstance().putInt("lastLogin_D", _day);
					SharedPreferencesUtils.getInstance().putInt("login_times",
							loginTimes);
					SharedPreferencesUtils.getInstance().putBoolean(
							"today_is_get", false);
					SharedPreferencesUtils.getInstance().putInt(" hp_czht", 3);
					SharedPreferencesUtils.getInstance().commit();
				}

			}
		}
	}

	/**
	 * Writes the new-player defaults: sound on, level 1, streak 1, no coins, full HP with no
	 * recovery countdown, and reward and comment flags off. It does not touch is_firstLogin, and
	 * clearGame calls it again to reset progress.
	 */
	private void initFirstLogin() {

		SharedPreferencesUtils.getInstance().putBoolean("set_sound", true);

		// 当前关卡
		SharedPreferencesUtils.getInstance().putInt("current_barrier", 1);

		SharedPreferencesUtils.getInstance().putInt("login_times", 1);
		// 当前拥有金币数
		SharedPreferencesUtils.getInstance().putInt("current_ownCoins", 0);

		SharedPreferencesUtils.getInstance().putInt("hp", Const.HP);
		SharedPreferencesUtils.getInstance().putInt("hp_tim", 0);

		// 天是否领取
		SharedPreferencesUtils.getInstance().putBoolean("today_is_get", false);
		// 该通关是否评论过
		SharedPreferencesUtils.getInstance().putBoolean("had_comment", false);

		SharedPreferencesUtils.getInstance().putInt(" hp_czht", 3);

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss ");
		String date = sDateFormat.format(new java.util.Date());

		if (date != null) {
			String[] split = date.split(" ");
			String[] _YMDSplit = split[0].split("-");
			// 上次登录的时间 年 月 日
			SharedPreferencesUtils.getInstance().putInt("lastLogin_Y",
					Integer.parseInt(_YMDSplit[0]));
			SharedPreferencesUtils.getInstance().putInt("lastLogin_M",
					Integer.parseInt(_YMDSplit[1]));
			SharedPreferencesUtils.getInstance().putInt("lastLogin_D",
					Integer.parseInt(_YMDSplit[0]));

			// These later writes replace the three just above, so the stored last-login date ends
			// as today's year, month and day.
			SharedPreferencesUtils.getInstance().putInt("lastLogin_Y",
					Integer.parseInt(_YMDSplit[0]));
			SharedPreferencesUtils.getInstance().putInt("lastLogin_M",
					Integer.parseInt(_YMDSplit[1]));
			SharedPreferencesUtils.getInstance().putInt("lastLogin_D",
					Integer.parseInt(_YMDSplit[2]));
		}
		SharedPreferencesUtils.getInstance().commit();
	}

	/**
	 * 判断当前的时间和最后一次登陆的时间是否是连续登陆事件
	 * 
	 * @param thisYear
	 * @param thisM
	 * @param thisDay
	 * @param lastYear
	 * @param lastM
	 * @param lastDay
	 * @return
	 */
	public static boolean isContinuousLogin(int thisYear, int thisM,
			int thisDay, int lastYear, int lastM, int lastDay) {
		// Both dates are calendar fields, with months 1 to 12. Within one year, a day counts as
		// continuous if it is the next day of the same month, or the 1st right after the last day
		// of the previous month. Across years, only 31 December followed by 1 January counts.
		boolean result = true;
		// 如果年相等
		if (thisYear == lastYear) {
			// 如果 月相等 day差1 or 上月的31号 相邻月的1号
			if ((thisM == lastM && thisDay == lastDay + 1)) {
				// Example: last 14 May, now 15 May gives true here.
				result = true;
			} else if ((thisM == lastM + 1)) { // 判断月是否相邻
				// The month that just ended decides how long it was. Example: lastM 4, lastDay 30,
				// thisM 5, thisDay 1 takes case 4 and returns true, while lastDay 29 would return
				// false.
				switch (lastM) {
				// 31天的月
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					if (lastDay == 31 && thisDay == 1)
						result = true;
					else
						result = false;
					break;
				// 判断平闰年
				case 2:
					int twoMDay = 28;
					// thisYear equals lastYear in this branch, so February's length is taken from
					// the shared year.
					if (isLeapYear(thisYear)) {
						twoMDay = 29;
					}
					if (lastDay == twoMDay && thisDay == 1)
						result = true;
					else
						result = false;
					break;
				// 30天的月
				case 4:
				case 6:
				case 9:
				case 11:
					if (lastDay == 30 && thisDay == 1)
						result = true;
					else
						result = false;
					break;
				// A lastM outside 1 to 12 never counts as continuous.
				default:
					result = false;
					break;
				}

			} else {
				// Same year, but neither the same month nor the next one.
				return false;
			}
		} else if ((thisYear == lastYear + 1) && (thisDay == 1)
				&& lastDay == 31 && thisM == 1 && lastM == 12) {
			// The only year change that counts is 31 December to 1 January of the next year.
			return true;
		} else {
			return false;
		}
		return result;
	}

	/**
	 * 判断闰年
	 * 
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		// Divisible by 4 and not by 100, or divisible by 400: 1900 is not a leap year, 2000 is.
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {

			return true;
		}
		return false;
	}

	public static IBottomInterface getBottomView(FrameLayout parent,
			Activity context, Role role, int barrier, IMoveHPView moveHPView) {
		// With a null role, barrier is replaced by the 1-based current_barrier, and the role at
		// index barrier - 1 is taken from the shared list, loaded from RoleDao first if empty;
		// barrier 3 reads index 2. The created view is added to parent, and that same object is
		// returned so the caller can drive it; a type matching neither case returns null.
		IBottomInterface mInterface = null;
		if (role == null) {
			// 查询
			// 当前的第几关
			barrier = SharedPreferencesUtils.getInstance().getInt(
					"current_barrier", 1);
			if (MyApplication.getInstance().getRoles().size() > 0) {
				role = MyApplication.getInstance().getRoles().get(barrier - 1);
			} else {
				MyApplication.getInstance().setRoles(
						RoleDao.getInstance().getAllRoles(true));
				role = MyApplication.getInstance().getRoles().get(barrier - 1);
			}
		}
		RoleBottomType type = role.getBottomType();
		switch (type) {
		case SELECT:
			GameSelectBottomView selectBottomView = new GameSelectBottomView();
			selectBottomView.setMoveHPView(moveHPView);
			parent.addView(selectBottomView.getSelectBottomView(context, role,
					barrier));
			mInterface = selectBottomView;
			break;
		case TEXT:
			GameTextBottomView textBottomView = new GameTextBottomView();
			parent.addView(textBottomView
					.getTextBottomView(context, role, barrier));
			textBottomView.setMoveHPView(moveHPView);
			mInterface = textBottomView;
			break;
		}
		return mInterface;
	}

	public static void getTopView(FrameLayout parent, Activity context,
			Role role) {

		// Same lookup as getBottomView. current_barrier is 1-based and is turned into the list
		// index barrier - 1.
		if (role == null) {
			// 查询
			// 当前的第几关
			int barrier = SharedPreferencesUtils.getInstance().getInt(
					"current_barrier", 1);

			if (MyApplication.getInstance().getRoles().size() > 0) {
				role = MyApplication.getInstance().getRoles().get(barrier - 1);
			} else {
				MyApplication.getInstance().setRoles(
						RoleDao.getInstance().getAllRoles(true));
				role = MyApplication.getInstance().getRoles().get(barrier - 1);
			}
		}

		// Each top type builds its own view class and adds the result to parent; nothing is
		// returned, since the caller only drives the bottom view.
		RoleTopType type = role.getTopType();
		switch (type) {
		case IMAGE:
			GameImageTopView imageTop = new GameImageTopView();
			parent.addView(imageTop.getTopView(context, role));
			break;
		case MUSIC:
			GameMusicTopView musicTop = new GameMusicTopView();
			parent.addView(musicTop.getMusicTopView(context, role));
			break;
		case MV:
			GameMvTopView mvTop = new GameMvTopView();
			parent.addView(mvTop.getMvTopView(context, role));
			break;
		case TEXT:
			GameTextTopView textTop = new GameTextTopView();
			parent.addView(textTop.getTextTopView(context, role));
			break;
		}
	}

	/************************ 跳转界面区域 *****************************************************************************/

	public static void gotoGame(Activity activity) {
		// CLEAR_TOP brings an existing RunGameActivity forward and closes activities above it; the
		// calling activity itself is not finished here.
		Intent intent = new Intent(activity, RunGameActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static void gotoMain(Activity activity) {
		// Unlike gotoGame, the caller is finished as well, so returning to the main screen leaves
		// no game screen behind.
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	public static void gotoHP(Activity activity) {
		Intent intent = new Intent(activity, ReHPActivity.class);
		// SINGLE_TOP avoids stacking a second ReHPActivity when it is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	public static void gotoNextGame(Activity activity, String string,
			String string2) {
		// The first string goes into NUMBER_TAG and the second into NAME_TAG, the reverse of the
		// parameter order.
		Intent intent = new Intent(activity, NextGameActivity.class);
		intent.putExtra("NAME_TAG", string2);
		intent.putExtra("NUMBER_TAG", string);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
		// Called after startActivity and finish, so the enter-from-top and fade animations replace
		// the default transition.
		activity.overridePendingTransition(R.anim.animation_enterfromtop,
				R.anim.animation_fadefrombottom);

	}

	public static void gotoVideoPlay(Activity activity, String path) {
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		// The media path travels under VideoPlayActivity.VIDEO_PATH, the key the player reads.
		intent.putExtra(VideoPlayActivity.VIDEO_PATH, path);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Progress is reset only after the user confirms. The confirm handler writes and commits the
	 * reset keys, then initFirstLogin rewrites every default with today's date. The music toggle
	 * is then forced on, and playback restarts if isSetSoundRun reports true or stops otherwise.
	 * Cancel only dismisses the dialog.
	 */
	public static void clearGame(Context context, final ToggleButton tvMusic) {
		new AlertDialog.Builder(context).setTitle(R.string.clear_game)
				.setMessage(R.string.clear_game_content)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferencesUtils.getInstance().putBoolean(
								"set_sound", true);

						// 当前关卡
						SharedPreferencesUtils.getInstance().putInt(
								"current_barrier", 1);

						SharedPreferencesUtils.getInstance().putInt(
								"login_times", 1);
						// 当前拥有金币数
						SharedPreferencesUtils.getInstance().putInt(
								"current_ownCoins", 0);

						SharedPreferencesUtils.getInstance().putInt("hp", Const.HP);
						SharedPreferencesUtils.getInstance().putInt("hp_tim", 0);

						SharedPreferencesUtils.getInstance().commit();
						// initFirstLogin is an instance method, so it is reached through the
						// singleton from this static context.
						MyApplication.getInstance().initFirstLogin();
						tvMusic.setChecked(true);
						if (MyApplication.getInstance().mSoundEffect
								.isSetSoundRun()) {
							MyApplication.getInstance().mSoundEffect
									.setBackMusicDataSource();
						} else {
							MyApplication.getInstance().mSoundEffect.stop();
						}
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public static void onFK(Activity activity) {
		FeedbackAgent agent = new FeedbackAgent(activity);
		// Opens the feedback screen provided by the feedback library.
		agent.startFeedbackActivity();
	}

	public void openCloseSound() {
		// The menu click plays first, then background music flips: stopped if isSetSoundRun
		// reports true, started otherwise.
		mSoundEffect.playSounds(R.raw.select_menu, 1);
		if (mSoundEffect.isSetSoundRun()) {
			mSoundEffect.stop();
		} else {
			mSoundEffect.setBackMusicDataSource();
		}
	}

	public static void about(Activity activity) {
		new RecommedDialog(activity).show();
	}

	public static void show(final Activity context, boolean isGame) {
		// The share panel is rebuilt on every call with the same service name used in shareConfig.
		final UMSocialService controller = UMServiceFactory.getUMSocialService(
				"友盟分享", RequestType.SOCIAL);
		// 设置分享内容
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		controller.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// 设置微信的分享信息
		controller.setShareContent(NetConfig.k_ShareRecommendContent);
		controller.setShareImage(new UMImage(context, R.drawable.ic_launcher));
		String wxAppId = "YOUR_WX_APP_ID";
		String contentUrl = NetConfig.AppStoreDownloadUrl;
		controller.getConfig().supportWXPlatform(context, wxAppId, contentUrl);
		UMImage mUMImgBitmap;
		// In a game, a screenshot of the current activity is the shared image; otherwise the
		// launcher icon is used.
		if (isGame) {
			Bitmap bm = FileUtil.takeScreenShot(context);
			mUMImgBitmap = new UMImage(context, bm);
			bm.recycle();
		} else {
			mUMImgBitmap = new UMImage(context, R.drawable.ic_launcher);
		}

		mUMImgBitmap.setTitle("我是80后");
		mUMImgBitmap.setTargetUrl(contentUrl);
		controller.setShareContent(NetConfig.k_ShareRecommendContent);
		controller.setShareMedia(mUMImgBitmap);
		controller.getConfig().supportWXCirclePlatform(context, wxAppId,
				contentUrl);
		// These platforms are taken off the panel before it opens, so only the remaining ones are
		// offered.
		controller.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
		controller.getConfig().removePlatform(SHARE_MEDIA.QZONE);
		controller.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		controller.getConfig().removePlatform(SHARE_MEDIA.SMS);
		controller.getConfig().removePlatform(SHARE_MEDIA.TWITTER);
		controller.getConfig().removePlatform(SHARE_MEDIA.FACEBOOK);
		controller.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		controller.openShare(context, false);
	}

	/**
	 * 判断金币是否满足
	 * 
	 * @param context
	 * @param needGold
	 * @return
	 */
	public static boolean isMeet(final Activity context, int needGold) {
		// Returns true only when the stored coins cover needGold and needGold is not zero.
		// Example: 10 coins and needGold 20 shows a hint and returns false; needGold 0 with 10
		// coins shows the free-coins list and returns false; 10 coins and needGold 5 returns true.
		// Coins are not deducted here; moveGold does that.
		boolean result = false;
		int number = SharedPreferencesUtils.getInstance().getInt(
				"current_ownCoins", 0);
		if (number < needGold) {
			// When the ad wall is off, a short toast is all the user gets. When it is on, a list
			// of ts_content items is shown, and picking any item opens the wall through mAdv if
			// one was set.
			if (!isJiFenQiangShow()) {
				Toast.makeText(
						context,
						context.getResources().getString(R.string.gold_need_no),
						Toast.LENGTH_SHORT).show();
			} else {
				new AlertDialog.Builder(context)
						.setTitle(R.string.gold_no_need)
						.setPositiveButton(R.string.close,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}

								})
						.setItems(
								context.getResources().getStringArray(
										R.array.ts_content),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (mAdv != null) {
											mAdv.showWall(context);
										}
									}
								}).show();
			}

		} else if (needGold == 0) {
			new AlertDialog.Builder(context).setTitle("免费金币")
					.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					})
					.setItems(
							context.getResources().getStringArray(
									R.array.ts_content),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (mAdv != null) {
										mAdv.showWall(context);
									}
								}
							}).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * HPRenew calls this on each tick; dt is not read. Each call with HP below full lowers hp_tim
	 * by one, and a point is restored once the elapsed part of the total countdown reaches one
	 * period. Example with Const.HP 5 and k_EnergyCD 300: hp 3 and hp_tim 300 give countTime 600
	 * and temp 300, so hp becomes 4 and hp_tim 299; on the next call, countTime 300 minus 299
	 * gives temp 1, so nothing is restored.
	 */
	private HPRenew.IUpdate mUpdate = new HPRenew.IUpdate() {
		@Override
		public void update(float dt) {
			int hp = SharedPreferencesUtils.getInstance().getInt("hp", Const.HP);
			// At full HP nothing is read further or written.
			if (Const.HP != hp) { // 当前的体力值不满需要更新的时候
				// 获取当前剩余体力恢复的秒数
				int hpTime = SharedPreferencesUtils.getInstance().getInt(
						"hp_tim", 0);
				// HP below full with a zero countdown cannot be advanced, so HP is set straight
				// back to full.
				if (hpTime == 0) { // 当前的体力值不满,但是恢复秒数为0 ，表示中间还是出现了某次错误
					SharedPreferencesUtils.getInstance().putInt("hp", Const.HP); // 创大正常体力5
					SharedPreferencesUtils.getInstance().putInt("hp_tim", 0); // 将恢复秒置为0
					SharedPreferencesUtils.getInstance().commit();
				} else { // 当前的体力值不满
					// 现在剩余的
					int countTime = (Const.HP - hp) * NetConfig.k_EnergyCD; // 计算总共需要多少时间回满体力
					int temp = countTime - hpTime; // 当前已经累计回复的体力
					if (temp >= NetConfig.k_EnergyCD) { // 如果当前已经满足回复体力1则回复体力1
						hp = hp + 1;
						SharedPreferencesUtils.getInstance().putInt("hp", hp);
					}
					hpTime = hpTime - 1;
					SharedPreferencesUtils.getInstance().putInt("hp_tim",
							(hpTime));
					SharedPreferencesUtils.getInstance().commit();
				}
			}

		}
	};

	public void initHpConfig() {
		// The listener is keyed by mUpdate.hashCode(), so the same key must be given to
		// moveHpListener to remove it.
		HPRenew.getInstance().start(this);
		HPRenew.getInstance().setListener(mUpdate.hashCode(), mUpdate);
	}

	public static void destroyUpdate() {
		// Stops the shared HP timer; no listener gets further updates after this.
		HPRenew.getInstance().destroy(MyApplication.getContext());
	}

	public static void setHpListener(int key, HPRenew.IUpdate update) {
		// Other screens register their own tick listeners under their own keys; a repeated key
		// goes to the same HPRenew registry.
		HPRenew.getInstance().setListener(key, update);
	}

	public static void moveHpListener(int key) {
		// Removes the listener registered under key in the same registry used by setHpListener.
		HPRenew.getInstance().moveListener(key);
	}

	/**
	 * 扣除已经坑过的体力
	 */
	public static int moveHp(Activity activity) {
		// With HP already at 0 nothing changes and 0 is returned. Otherwise one point is spent and
		// the new value is returned, and reaching 0 opens the HP screen from the given activity.
		int hp = SharedPreferencesUtils.getInstance().getInt("hp", Const.HP);
		if (hp != 0) {
			int hpTime = SharedPreferencesUtils.getInstance()
					.getInt("hp_tim", 0);
			// Each point spent adds one full recovery period to the countdown. Example: hp 5 and
			// hp_tim 0 become hp 4 and hp_tim 300 with k_EnergyCD 300. This keeps hp_tim in line
			// with the (Const.HP - hp) * k_EnergyCD total that mUpdate checks.
			int countTime = hpTime + NetConfig.k_EnergyCD;

			hp = hp - 1;
			SharedPreferencesUtils.getInstance().putInt("hp", hp);
			SharedPreferencesUtils.getInstance().putInt("hp_tim", countTime);
			SharedPreferencesUtils.getInstance().commit();

			if (hp == 0) {
				// 去体力界面
				gotoHP(activity);
			}
		}
		return hp;
	}

	/**
	 * 扣除使用过的积分
	 */
	public static int moveGold(int needGold) {
		// Deducts whatever it is given, so callers check the balance with isMeet first. Example:
		// 30 coins and needGold 20 store and return 10.
		int number = SharedPreferencesUtils.getInstance().getInt(
				"current_ownCoins", 0);
		number = number - needGold;
		SharedPreferencesUtils.getInstance().putInt("current_ownCoins", number);
		SharedPreferencesUtils.getInstance().commit();
		return number;
	}

	/**
	 * 设定各种配置
	 * 
	 * @param context
	 */
	public static void setLineConfig(Context context) {
		// 获取线上测试的免费金币次数
		String jl_number = MobclickAgent.getConfigParams(context,
				"key_JI_Number");
		// Each numeric setting falls back to its Const default when the remote value is the empty
		// string; any other value goes through Integer.parseInt, which throws
		// NumberFormatException on non-numeric text.
		NetConfig.Line_JL_Number = "".equals(jl_number) ? Const.JL_GOLD : Integer
				.parseInt(jl_number);
		// 获取线上提示的次数
		String tsnumber = MobclickAgent.getConfigParams(context, "key_Ts_Number");
		NetConfig.Line_TS_Number = "".equals(tsnumber) ? Const.TS_GOLD : Integer
				.parseInt(tsnumber);
		// 获取线上求助的次数
		String ask_number = MobclickAgent.getConfigParams(context,
				"key_Ask_Number");
		NetConfig.Line_ASK_Number = "".equals(ask_number) ? Const.ASK_GOLD : Integer
				.parseInt(ask_number);
	
		// 获取线上体力恢复时间表
		String hp = MobclickAgent.getConfigParams(context, "k_EnergyCD");
		// k_EnergyCD sets the recovery period used by both mUpdate and moveHp, so changing it
		// changes how fast HP refills.
		NetConfig.k_EnergyCD = "".equals(hp) ? Const.EnergyCD_TIME : Integer.parseInt(hp);
		// 广告墙是否开启
		NetConfig.ADWallIsOpen = MobclickAgent.getConfigParams(context,
				"ADWallIsOpen");
		// 首页BANNER开关
		NetConfig.BannerOpen = MobclickAgent.getConfigParams(context,
				"BannerSwitch1");
		// 全屏广告开关
		NetConfig.FullScreenOpen = MobclickAgent.getConfigParams(context,
				"FullScreenSwitch1");

		// 更新天数
		NetConfig.UpdateDayCount = MobclickAgent.getConfigParams(context,
				"UpdateDayCount");

		// 适配服务器资源 根据当前版本获取更新哪些资源
		NetConfig.ResVersion = MobclickAgent.getConfigParams(context,
				"ResVersion");

		NetConfig.k_TipsSucess = MobclickAgent.getConfigParams(context,
				"k_TipsSucess");

		// 游戏关卡总数
		String num = MobclickAgent
				.getConfigParams(context, "TotalQuestionNum");
		// The total level count falls back to 200, and getPM divides by it.
		NetConfig.TotalQuestionNum = "".equals(num) ? 200 : Integer
				.parseInt(num);

		// 分享内容
		NetConfig.k_ShareRecommendContent = MobclickAgent.getConfigParams(
				context, "k_ShareRecommendContent");

		NetConfig.Key_MogoID = MobclickAgent.getConfigParams(context,
				"Key_MogoID");

		NetConfig.GoogleAdKey = MobclickAgent.getConfigParams(context,
				"GoogleAdKey");

		NetConfig.GoogleAdKey2 = MobclickAgent.getConfigParams(context,
				"GoogleAdKey2");

		NetConfig.AppStoreDownloadUrl = MobclickAgent.getConfigParams(context,
				"AppStoreDownloadUrl");

		String count = MobclickAgent.getConfigParams(context,
				"FullScreenCount");
		// Full-screen and banner counts fall back to 5 and 3 when the remote value is empty.
		NetConfig.FullScreenCount = "".equals(count) ? 5 : Integer
				.parseInt(count);

		String bannerCount = MobclickAgent.getConfigParams(context,
				"BannerCount");
		NetConfig.BannerCount = "".equals(bannerCount) ? 3 : Integer
				.parseInt(bannerCount);

		NetConfig.toStr();
	}

	/**
	 * Registers two single-sign-on handlers with the share service at start-up; show registers the
	 * same two again before opening the panel.
	 */
	public void shareConfig(Context context) {
		// 友盟分享
		final UMSocialService controller = UMServiceFactory.getUMSocialService(
				"友盟分享", RequestType.SOCIAL);
		// 设置分享内容
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		controller.getConfig().setSsoHandler(new TencentWBSsoHandler());
	}

	/**
	 * 积分墙是否开启的条件
	 * 
	 * @return
	 */
	public static boolean isJiFenQiangShow() {
		// "1".equals(...) also returns false when the field is null, so an unloaded switch counts
		// as off.
		return "1".equals(NetConfig.ADWallIsOpen);
	}

	/**
	 * Banner是否开启的条件
	 * 
	 * @return
	 */
	public static boolean isBannerShow() {
		return "1".equals(NetConfig.BannerOpen);
	}

	/**
	 * 全屏是否开启的条件
	 * 
	 * @return
	 */
	public static boolean isFullScreenShow() {
		return "1".equals(NetConfig.FullScreenOpen);
	}

	/**
	 * Static so the static dialog handlers in isMeet can reach it; those handlers check it for
	 * null before use.
	 */
	private static AdvertiseManage.IAdv mAdv = null;

	private void initWallConfig(Context context) {
		// The ad provider is fixed here when the application is created; getAdv hands out the same
		// instance.
		mAdv = AdvertiseManage.getAdv(AdvEnum.ADSMOGO);
	}

	public static AdvertiseManage.IAdv getAdv() {
		return mAdv;
	}

	private static ConnectivityManager sConnectivityManager;
	public static ConnectivityManager getConnectivityManager(){
		// Looked up once on first use and cached in the static field for later calls.
		if(sConnectivityManager ==null){
			sConnectivityManager =  (ConnectivityManager) MyApplication.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return sConnectivityManager;
	}
	public static void isUpdate(final Activity activity,
			final IResourceUpdate resourceUpdate) {
		// The check runs on a background thread and the answer is delivered on the UI thread to
		// resourceUpdate. Remote config is loaded first; with a non-empty ResVersion, the version
		// list is fetched and true is returned as soon as one listed version is missing from the
		// database. A null list, an empty ResVersion or any exception gives false.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPostExecute(Boolean result) {
				resourceUpdate.update(result);
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				// 获取配置信息
				MyApplication.setLineConfig(activity);
				if (!"".equals(NetConfig.ResVersion)) {
					try {
						List<ResVersion> resVersions = LoadFileManage
								.getJson(NetConfig.ResVersion);
						if (resVersions == null) {
							return false;
						}
						for (ResVersion version : resVersions) {
							// Each entry is matched in the database by its version number together
							// with its URL's String.hashCode() written as decimal text.
							String hashCode = String.valueOf(version.getUrl().hashCode());
							// A non-numeric version string throws here and ends in the empty
							// catch, so the result is false.
							int versionNo = Integer.valueOf(version.getVersion());
							boolean isExists = RoleDao
									.getInstance().isVersionHasInDB(versionNo, hashCode);
							// 有尚未入库的版本即需要更新
							if (!isExists) {
								return true;
							}
						}
					} catch (Exception e) {
					}
				}
				return false;
			}
		}.execute();
	}

	/**
	 * Gets the outcome of isUpdate: true when at least one remote resource version is not in the
	 * database yet.
	 */
	public interface IResourceUpdate {
		void update(boolean result);
	}

	/**
	 * 是否第一次登陆
	 */
	public static void isFirstLogin() {
		// On first run only, the bundled data.plist is parsed from assets (isInstalled 1, so
		// parentPath is unused) and all roles are inserted into the database. The flag is then
		// cleared, so later starts skip this and initSharePreferences takes its date branch.
		boolean isFirst = SharedPreferencesUtils.getInstance().getBoolean(
				"is_firstLogin", true);
		if (isFirst) {
			LogUtil.e("第一次进入APP，解析数据");
			List<Role> roles = MyApplication
					.pListParse("", "data.plist", 1);
			LogUtil.e("本地资源存入数据库");
			RoleDao.getInstance().insertAll(roles);
			SharedPreferencesUtils.getInstance().putBoolean("is_firstLogin",
					false);
			SharedPreferencesUtils.getInstance().commit();
		}
	}

	public static void loadUpdate(final IloadUpdate iloadUpdate) {
		// isFirstLogin runs first, so bundled data exists before any download. ResVersion is not
		// reloaded here; it holds whatever an earlier setLineConfig call stored. updateOK is
		// called whether the download succeeds, fails or is skipped.
		new AsyncTask<Void, Integer, Boolean>() {
			@Override
			protected void onPostExecute(Boolean result) {
				iloadUpdate.updateOK();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// values holds {total, current} as published below.
				iloadUpdate.onProgress(values[0], values[1]);
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				// 是否第一次登陆
				MyApplication.isFirstLogin();
				// 是否有更新
				if (!"".equals(NetConfig.ResVersion)) {
					try {
						List<ResVersion> resVersions = LoadFileManage
								.getJson(NetConfig.ResVersion);
						if (resVersions == null) {
							return false;
						}
						return LoadFileManage.runLoad(resVersions,
								new LoadFileManage.IOnProgress() {
									@Override
									public void onProgress(int total,
											int current) {
										// publishProgress passes total and current to
										// onProgressUpdate, which runs on the UI thread.
										publishProgress(total, current);
									}
								});
					} catch (Exception e) {
					}
				}
				return false;
			}
		}.execute();
	}

	/**
	 * Callbacks for loadUpdate: onProgress on each published step, updateOK once at the end
	 * whatever the outcome.
	 */
	public interface IloadUpdate {
		void updateOK();

		void onProgress(int total, int current);
	}

	public static void examineResource(final Activity activity,
			final MainActivity.IExitsUpdate existsUpdate) {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) { // 资源存在
					existsUpdate.complete();
				} else { // 需要更新
					existsUpdate.isExists(result);
				}
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				existsUpdate.isExists(true);
				super.onProgressUpdate(values);
			}

			@Override
			protected Boolean doInBackground(Void... params) {

				// 判断第一次进入App
				MyApplication.isFirstLogin();
				// Runs after the first-run database seeding so that ResVersion and the other
				// NetConfig fields are loaded before any later update check or download.
				MyApplication.setLineConfig(activity);

				// Always false, so onPostExecute always calls isExists(false). onProgressUpdate is
				// never reached, because publishProgress is not called.
				return false;

			}
		}.execute();
	}

	public static void gameMax(final Activity activity) {
		// The message is the remote k_TipsSucess text. Confirming returns to the main screen and
		// finishes this activity; the second button opens the feedback screen.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.clear_game)
				.setMessage(NetConfig.k_TipsSucess)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						gotoMain(activity);
						dialog.dismiss();
					}
				}).setNegativeButton("反馈", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onFK(activity);
						dialog.dismiss();
					}
				}).show();
	}

	public static boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		boolean result = false;
		// Returns true only when a running process named exactly as this package reports
		// foreground importance; a null process list gives false.
		ActivityManager activityManager = (ActivityManager) MyApplication
				.getContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = MyApplication.getContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return result;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static void startRecommend(final Activity activity, final String url) {
		// The VIEW intent is started on the UI thread, so callers may be on a background thread;
		// url must parse to something an installed app can open.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				activity.startActivity(intent);
			}
		});

	}

	/**
	 * 取排名
	 * @return
	 */
	public static long getPM() {
		LogUtil.e("服务器上设定的关卡总数=" + NetConfig.TotalQuestionNum);
		//防止被除数为0 造成程序崩溃
		if (NetConfig.TotalQuestionNum == 0) {
			NetConfig.TotalQuestionNum = 200;
		}
		// This logs its own random value; the number added in the return below comes from a
		// separate Math.random() call.
		LogUtil.e("随机数字=" + Math.round(Math.random() * 1000));
		// 当前的第几关
		int pass = SharedPreferencesUtils.getInstance().getInt("current_barrier",
				0);
		// The rank is 1000000 * (pass + 1) / TotalQuestionNum in int arithmetic plus a random 0 to
		// 1000; pass 9 with 200 levels gives 50000 plus the random part. The product stays within
		// int range while pass is at most 2146, and pass 0 returns 0.
		if (pass == 0)
			return 0;
		else
			return 1000000 * (pass + 1)
					/ NetConfig.TotalQuestionNum
					+ Math.round(Math.random() * 1000);
	}

}
