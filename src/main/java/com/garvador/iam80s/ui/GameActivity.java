/*
 * Abstract level screen. initUI loads the layout, wires every button to a click sound plus an
 * abstract action, reads the current level and its Role, lets the subclass fill the center and
 * bottom frames, then sets up ads and shows a banner on selected levels. Subclasses supply the
 * frames, the HP listener and the gold, TS and KXS actions, and call setViewVisible to show
 * remaining HP as icons ivTl1 to ivTl5.
 */
package com.garvador.iam80s.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.RoleTopType;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSsoHandler;

public abstract class GameActivity extends BaseActivity {
	private TextView tvPass;
	private TextView tvAsk;
	protected TextView tvGold;

	/**
	 * One-based level number read from preference "current_barrier", default 1.
	 */
	protected int _barrier;
	/**
	 * Stays null when the role list is empty, so subclasses must check it before use.
	 */
	protected Role _mRole;


	/** 被减去的Hp */
	public View ivTl1, ivTl2, ivTl3, ivTl4, ivTl5;

	/**
	 * Starts null and is never assigned in this class.
	 */
	public IBottomInterface mBottomInterface = null;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_game_run);
		tvPass = (TextView) findViewById(R.id.tvPass);
		tvAsk = (TextView) findViewById(R.id.tcAsk);

		findViewOnClick(R.id.ivBack, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				MyApplication.gotoMain(GameActivity.this);
				overridePendingTransition(R.anim.animation_enterfromleft,
						R.anim.animation_fadefromright);
			}
		});
		findViewOnClick(R.id.ivAdd, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				onAddGold();
			}
		});

		// Tapping the gold count does the same as the add button: both call onAddGold.
		tvGold = (TextView) findViewOnClick(R.id.tvGold, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				onAddGold();
			}
		});
		findViewOnClick(R.id.tvCZT, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				MyApplication.show(GameActivity.this,true);
			}
		});
		findViewOnClick(R.id.tvTS, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				onTS();
			}
		});
		findViewOnClick(R.id.tvKXC, new IOnClick() {
			@Override
			public void onClick(View v) {
				SoundEffectUtil.getInstance().playSounds(R.raw.select_menu, 0);
				onKXS();
			}
		});

		ivTl5 = findViewById(R.id.ivTl5);
		ivTl4 = findViewById(R.id.ivTl4);
		ivTl3 = findViewById(R.id.ivTl3);
		ivTl2 = findViewById(R.id.ivTl2);
		ivTl1 = findViewById(R.id.ivTl1);

		// Runs before addTopView and addBottomView, so _barrier and _mRole are already set while
		// the subclass builds the frames.
		init();
		
		addTopView((FrameLayout) findViewById(R.id.flCenter)); 
		addBottomView((FrameLayout) findViewById(R.id.flBottom)); 
		
	
		MyApplication.getAdv().initAdvConfig(this);	
		
		// Example: with BannerCount 3, levels 3 and 6 show the banner and level 4 does not.
		if(_barrier % NetConfig.BannerCount == 0){
			MyApplication.getAdv().showAdv(this);
		}
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		// NextGameActivity advances this key, so each new GameActivity picks up the next level.
		_barrier = SharedPreferencesUtils.getInstance().getInt("current_barrier", 1);
		if (MyApplication.getInstance().getRoles().size() > 0) {  //加入数据非空判断，防止 崩溃
			// Level 1 maps to index 0; the list must hold at least _barrier entries or get throws.
			_mRole = MyApplication.getInstance().getRoles().get(_barrier - 1);
			// Music questions call stopNotSetShare on the shared sound player when the level
			// loads.
			if (_mRole.getTopType() == RoleTopType.MUSIC) {
				SoundEffectUtil.getInstance().stopNotSetShare();
			}
		}
		
		setPassText(String.valueOf(_barrier));
		// Without a role the question text keeps its layout default.
		if (_mRole != null)
			setAskText(_mRole.getQuestion());
		setHPListener();
	}

	/**
	 * 设置关卡值、并重新知向视图
	 */
	public void setPassText(CharSequence text) {
		tvPass.setText(text);
	}

	/**
	 * 设置问题、并重新知向视图
	 */
	public void setAskText(CharSequence text) {
		tvAsk.setText(text);
	}

	/**
	 * 设置金币、并重新知向视图
	 */
	public void setGoldText(CharSequence text) {
		tvGold.setText(text);
	}

	public abstract void addTopView(FrameLayout flLayout);
	public abstract void addBottomView(FrameLayout flLayout);
	public abstract void setHPListener() ;
	public abstract void onAddGold();
	public abstract void onTS();
	public abstract void onKXS();

	@Override
	public void onActivityResultUI(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the Umeng social SSO handler registered for this request code, if
		// any, so a login started from a share can finish; other results are ignored.
		UMSsoHandler handler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL)
				.getConfig().getSsoHandler(requestCode);
		if (handler != null)
			handler.authorizeCallBack(requestCode, resultCode, data);

	}


	/**
	 * 视图设置体力是否显示
	 */
	public void setViewVisible(int life){
		// The index is the HP lost. Case k hides ivTl5 down to ivTl(6-k): with life = Const.HP -
		// 2, ivTl5 and ivTl4 go invisible. A difference outside 0..5 leaves the icons unchanged.
		switch (Const.HP - life) {
		case 0:
			ivTl5.setVisibility(View.VISIBLE);
			ivTl4.setVisibility(View.VISIBLE);
			ivTl3.setVisibility(View.VISIBLE);
			ivTl2.setVisibility(View.VISIBLE);
			ivTl1.setVisibility(View.VISIBLE);
			break;
		case 1:
			ivTl5.setVisibility(View.INVISIBLE);
			ivTl4.setVisibility(View.VISIBLE);
			ivTl3.setVisibility(View.VISIBLE);
			ivTl2.setVisibility(View.VISIBLE);
			ivTl1.setVisibility(View.VISIBLE);
			break;
		case 2:
			ivTl5.setVisibility(View.INVISIBLE);
			ivTl4.setVisibility(View.INVISIBLE);
			ivTl3.setVisibility(View.VISIBLE);
			ivTl2.setVisibility(View.VISIBLE);
			ivTl1.setVisibility(View.VISIBLE);
			break;
		case 3:
			ivTl5.setVisibility(View.INVISIBLE);
			ivTl4.setVisibility(View.INVISIBLE);
			ivTl3.setVisibility(View.INVISIBLE);
			ivTl2.setVisibility(View.VISIBLE);
			ivTl1.setVisibility(View.VISIBLE);
			break;
		case 4:
			ivTl5.setVisibility(View.INVISIBLE);
			ivTl4.setVisibility(View.INVISIBLE);
			ivTl3.setVisibility(View.INVISIBLE);
			ivTl2.setVisibility(View.INVISIBLE);
			ivTl1.setVisibility(View.VISIBLE);
			break;
		case 5:
			ivTl5.setVisibility(View.INVISIBLE);
			ivTl4.setVisibility(View.INVISIBLE);
			ivTl3.setVisibility(View.INVISIBLE);
			ivTl2.setVisibility(View.INVISIBLE);
			ivTl1.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
