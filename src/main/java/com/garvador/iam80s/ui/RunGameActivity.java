/*
 * Runs a game level on top of GameActivity, adding stamina tracking, a gold display and paid hint
 * and skip actions. Stamina is read from SharedPreferencesUtils. setHPListener registers an
 * UpdateHp listener keyed by its hashCode, and each of its ticks, like the moveHPView callback
 * handed to the bottom view, passes the current value to setViewVisible. On the first resume the
 * player is sent to the stamina screen if stamina is 0. Hints and skips first check the price with
 * MyApplication.isMeet, then ask for confirmation in a YesNoDialog before gold is deducted.
 */
package com.garvador.iam80s.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.manage.HPRenew;
import com.garvador.iam80s.net.NetWorkHelper;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.role.RoleTopType;
import com.garvador.iam80s.ui.dialog.YesNoDialog;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;

public class RunGameActivity extends GameActivity {

    /**
     * Stays true until the first onResumeUI, so the zero-stamina redirect runs once per instance
     * rather than on every return to this screen.
     */
    private boolean isLoad = true;
    /**
     * Set only by setHPListener; while it is null no listener was registered, so onDestroyUI has
     * nothing to remove.
     */
    private UpdateHp mUpdateHp = null;

    @Override
    public void onDestroyUI() {
        if (mUpdateHp != null) {
            MyApplication.moveHpListener(mUpdateHp.hashCode());
        }
        MyApplication.getAdv().destroyAdv();
        if (_mRole != null) {
            // Background music is restarted on leaving only when sound is enabled and the role's
            // top type is MUSIC.
            if (SharedPreferencesUtils.getInstance().getBoolean("set_sound", false)
                    && _mRole.getTopType() == RoleTopType.MUSIC) {
                LogUtil.e("重新启动音乐");
                SoundEffectUtil.getInstance().setBackMusicDataSourceNotSetShare();
            }
        }
    }

    @Override
    public void onPauseUI() {

    }

    @Override
    public void onResumeUI() {
        MyApplication.getAdv().updateGold(this, tvGold);
        // Coins are re-read on every resume, so gold spent or earned on other screens shows here.
        setGoldText(String.valueOf(SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0)));
        if (isLoad) {
            isLoad = false;
            int hp = SharedPreferencesUtils.getInstance().getInt("hp", Const.HP);
            if (hp == 0) {
                MyApplication.gotoHP(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SoundEffectUtil.getInstance().stopMP3();
    }

    @Override
    public void onAddGold() {
        // Without a network the free-coin offer is refused with a toast before the offer-wall
        // check runs.
        if (!NetWorkHelper.isNetworkAvailable()) {
            Toast.makeText(RunGameActivity.this, "网络异常，无法获取免费金币", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApplication.isJiFenQiangShow()) {
            MyApplication.isMeet(this, 0);
        }
    }

    @Override
    public void onTS() {
        if (MyApplication.isMeet(this, NetConfig.Line_TS_Number)) {
            new YesNoDialog(this, YesNoDialog.TS.TS_30, new YesNoDialog.IOnClick() {
                @Override
                public void onYes(DialogInterface dialog, YesNoDialog.TS tS) {
                    dialog.dismiss();
                    // moveGold returns the new balance, which goes straight to the gold text.
                    int number = MyApplication.moveGold(NetConfig.Line_TS_Number);
                    setGoldText(String.valueOf(number));
                    if (mBottomInterface != null) {
                        mBottomInterface.help();
                    }
                }
            }).show();
        }
    }

    @Override
    public void onKXS() {
        // The skip price is Line_ASK_Number minus Line_JL_Number. The same difference is deducted
        // on confirmation, and then the next level opens with this level's answer.
        if (MyApplication.isMeet(this, NetConfig.Line_ASK_Number - NetConfig.Line_JL_Number)) {
            new YesNoDialog(this, YesNoDialog.TS.TS_90, new YesNoDialog.IOnClick() {
                @Override
                public void onYes(DialogInterface dialog, YesNoDialog.TS tS) {
                    MyApplication.moveGold(NetConfig.Line_ASK_Number - NetConfig.Line_JL_Number);
                    dialog.dismiss();
                    MyApplication.gotoNextGame(RunGameActivity.this,
                            String.valueOf(_barrier), _mRole.getAnswer());
                }
            }).show();
        }
    }

    @Override
    public void addBottomView(FrameLayout frameLayout) {
        // moveHPView is passed in so the bottom view can report stamina changes back to
        // setViewVisible.
        mBottomInterface = MyApplication.getBottomView(frameLayout, this, _mRole, _barrier, moveHPView);
    }

    @Override
    public void addTopView(FrameLayout frameLayout) {
        MyApplication.getTopView(frameLayout, this, _mRole);
    }

    @Override
    public void setHPListener() {
        mUpdateHp = new UpdateHp();
        MyApplication.setHpListener(mUpdateHp.hashCode(), mUpdateHp);
        // Shows the stored stamina at once instead of waiting for the first update tick; a missing
        // value reads as 0 here.
        int hp = SharedPreferencesUtils.getInstance().getInt("hp", 0);
        setViewVisible(hp);
    }

    /** 体力值变化时更新体力显示 */
    private IMoveHPView moveHPView = new IMoveHPView() {
        @Override
        public void moveHPView(int hp) {
            LogUtil.e("Run:moveHPView------------->"+hp);
            setViewVisible(hp);
        }
    };


    public class UpdateHp implements HPRenew.IUpdate {
        @Override
        public void update(float dt) {
            int hp = SharedPreferencesUtils.getInstance().getInt("hp", 0);
            LogUtil.e("Run:UpdateHp------------->" + hp);
            setViewVisible(hp);
        }
    }
}
