/*
 * Shows the stamina refill screen, which offers four ways out: sharing (limited by a stored count
 * of remaining share uses, default 3), a one-time comment reward, buying a full refill with gold,
 * or going home. Stamina, its timer, gold and flags are all kept in SharedPreferencesUtils, and
 * each reward path writes there and then closes the screen. initUI registers two social-service
 * callbacks and an HPRenew update listener keyed by its hashCode, and onDestroyUI removes the same
 * three. The update listener fills the progress bar from the stored stamina and timer and closes
 * the screen once a full cooldown has passed. Touches and key presses, back included, are
 * swallowed.
 */
package com.garvador.iam80s.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.manage.HPRenew;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ReHPActivity extends BaseActivity {
    private MySeekBar mBarHp;
    private ImageView ivComment;
    private TextView tvCZTLastTimes;

    /**
     * Share result handler: on status 200 it adds one stamina point, rewrites the timer, spends
     * one share use, refreshes the counter text and closes the screen.
     */
    private CallbackConfig.ICallbackListener mCallbackListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
            // Only status 200 counts; any other code leaves stamina and the share count unchanged
            // and keeps the screen open.
            if (stCode == 200) {
                LogUtil.e("分享成功回调");
                int mHP = SharedPreferencesUtils.getInstance().getInt("hp", 0);
                LogUtil.e("分享成功回调" + mHP);
                mHP++;
                SharedPreferencesUtils.getInstance().putInt("hp", mHP);
                // Sets the timer to the full remaining deficit times the cooldown. For example,
                // with a deficit of 2 after the increment it stores 2 * k_EnergyCD, so mUpdate
                // then computes an elapsed time of 0.
                int countTime = (Const.HP - mHP) * NetConfig.k_EnergyCD;
                SharedPreferencesUtils.getInstance().putInt("hp_tim", countTime);
                int chzhitLastTimes = SharedPreferencesUtils.getInstance().getInt(" hp_czht", 3);
                // This decrement has no floor of its own; the ivCZT tap handler stops further
                // shares once the count reaches 0.
                chzhitLastTimes--;
                SharedPreferencesUtils.getInstance().putInt(" hp_czht", chzhitLastTimes);
                SharedPreferencesUtils.getInstance().commit();
                LogUtil.e("分享成功后本地体力值" + SharedPreferencesUtils.getInstance().getInt("hp", 0));
                tvCZTLastTimes.setText("X" + String.valueOf(chzhitLastTimes));
                finish();
            }
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.activity_eng_view);
        // The share button opens the share panel only while share uses remain; at 0 a tap does
        // nothing.
        findViewOnClick(R.id.ivCZT, new IOnClick() {
            @Override
            public void onClick(View v) {
                int chzhitLastTimes = SharedPreferencesUtils.getInstance().getInt(" hp_czht", 3);
                if (chzhitLastTimes > 0) {
                    MyApplication.show(ReHPActivity.this, false);
                }
            }
        });
        tvCZTLastTimes = (TextView) findViewById(R.id.tvCZTtimes);
        int chzhitLastTimes = SharedPreferencesUtils.getInstance().getInt(" hp_czht", 3);
        // Shows the remaining uses as "X" followed by the count, e.g. X3 when nothing has been
        // stored yet.
        tvCZTLastTimes.setText("X" + String.valueOf(chzhitLastTimes));
        ivComment = (ImageView) findViewOnClick(R.id.ivPL, new IOnClick() {
            @Override
            public void onClick(View v) {
                // After a successful comment the had_comment flag stops the comment panel from
                // reopening, so the comment reward can be earned once.
                if (!SharedPreferencesUtils.getInstance().getBoolean("had_comment", false)) {
                    UMSocialService controller = UMServiceFactory.getUMSocialService(
                            "友盟分享", RequestType.SOCIAL);
                    controller.openComment(ReHPActivity.this, false);
                }
            }
        });

        findViewOnClick(R.id.ivBuy, new IOnClick() {
            @Override
            public void onClick(View v) {
                int mGold = SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
                // Buying needs at least Const.Buy_HP_Gold coins. It refills stamina to Const.HP,
                // deducts the price and sets the timer to 0.
                if (Const.Buy_HP_Gold <= mGold) {
                    mGold -= Const.Buy_HP_Gold;
                    SharedPreferencesUtils.getInstance().putInt("hp", Const.HP);
                    SharedPreferencesUtils.getInstance().putInt("current_ownCoins", mGold);
                    SharedPreferencesUtils.getInstance().putInt("hp_tim", 0);
                    SharedPreferencesUtils.getInstance().commit();
                    finish();
                } else {
                    // When gold is short, the offer wall is shown if MyApplication allows it;
                    // otherwise a toast appears.
                    if (MyApplication.isJiFenQiangShow()) {
                        MyApplication.getAdv().showWall(ReHPActivity.this);
                    } else {
                        Toast.makeText(ReHPActivity.this, getString(R.string.gold_need_no), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        findViewOnClick(R.id.ivHome, new IOnClick() {
            @Override
            public void onClick(View v) {
                finish();
                MyApplication.gotoMain(ReHPActivity.this);
            }
        });
        mBarHp = (MySeekBar) findViewById(R.id.sbHP);
        // The bar's range is one cooldown period, which matches the elapsed-time value that
        // mUpdate computes.
        mBarHp.setMax(NetConfig.k_EnergyCD);
        // Keyed by mUpdate.hashCode(); onDestroyUI removes it with the same key.
        MyApplication.setHpListener(mUpdate.hashCode(), mUpdate);

        UMSocialService controller = UMServiceFactory.getUMSocialService(
                "友盟分享", RequestType.SOCIAL);
        // Both listeners are field initialisers, so they already exist here even though
        // mCommentCallbackListener is declared further down.
        controller.registerListener(mCommentCallbackListener);
        controller.registerListener(mCallbackListener);
        if (SharedPreferencesUtils.getInstance().getBoolean("had_comment", false)) {
            ivComment.setImageResource(R.drawable.hp_bn_comments_gray);
        }
    }

    @Override
    public void onDestroyUI() {
        UMSocialService controller = UMServiceFactory.getUMSocialService(
                "友盟分享", RequestType.SOCIAL);
        controller.unregisterListener(mCallbackListener);
        controller.unregisterListener(mCommentCallbackListener);
        MyApplication.moveHpListener(mUpdate.hashCode());
        // Once the bar is null, any later update call skips its body.
        mBarHp = null;
    }

    @Override
    public void onPauseUI() {
    }

    @Override
    public void onResumeUI() {
    }

    @Override
    public void onActivityResultUI(int requestCode, int resultCode, Intent data) {
        // Passes the authorization result to the SSO handler registered for this request code;
        // when there is none, nothing happens.
        UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL)
                .getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Comment result handler: on status 200 it grants full stamina, sets the timer to 0, sets
     * had_comment, greys the button and closes the screen.
     */
    private CallbackConfig.ICallbackListener mCommentCallbackListener = new SocializeListeners.MulStatusListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(MultiStatus status, int stCode,
                               SocializeEntity entity) {
            if (stCode == 200) {
                LogUtil.e("评论成功回调");
                SharedPreferencesUtils.getInstance().putInt("hp", Const.HP);
                SharedPreferencesUtils.getInstance().putInt("hp_tim", 0);
                SharedPreferencesUtils.getInstance().putBoolean("had_comment", true);
                SharedPreferencesUtils.getInstance().commit();
                ivComment.setImageResource(R.drawable.hp_bn_comments_gray);
                finish();
            }
        }
    };

    private HPRenew.IUpdate mUpdate = new HPRenew.IUpdate() {
        @Override
        public void update(float dt) {
            if (mBarHp != null) {
                int mHp = SharedPreferencesUtils.getInstance().getInt("hp", Const.HP);
                int hpTime = SharedPreferencesUtils.getInstance().getInt("hp_tim", 0);
                // Elapsed recovery time is the full deficit in cooldowns minus the stored timer.
                // For example, one point short with the timer at 0 gives k_EnergyCD, which fills
                // the bar and closes the screen.
                int time = (Const.HP - mHp) * NetConfig.k_EnergyCD - hpTime;
                if (time >= NetConfig.k_EnergyCD) {
                    mBarHp.setProgress(time);
                    finish();
                } else {
                    mBarHp.setProgress(time);
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch as handled.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, back included, so the screen is left only through its buttons or the
        // paths that call finish.
        return true;
    }
}
