/*
 * Shows a daily login reward dialog with five day boxes, and pays that day's coin reward when the
 * reward image is tapped. A caller passes the current day to setView, which ticks the boxes for
 * the days before it and stores the day for the click handler. The click records in shared
 * preferences that today's reward was taken, adds the day's coin amount to the stored coin total
 * and closes the dialog. Neither the back key nor a touch outside closes it.
 */
package com.garvador.iam80s.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.garvador.iam80s.R;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;

public class LoginJLDialog extends Dialog {
    private View view;
    /**
     * Day number for the reward; it stays 1 unless setView is called before the image is tapped.
     */
    private int mNumber = 1;

    private CheckBox chJL1;
    private CheckBox chJL2;
    private CheckBox chJL3;
    private CheckBox chJL4;
    private CheckBox chJL5;

    public LoginJLDialog(Context context) {
        super(context, R.style.dialog_transparent_notitle);
        view = LayoutInflater.from(context).inflate(R.layout.activity_login_view, null);
        view.findViewById(R.id.ivJL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtils.getInstance().putBoolean("today_is_get",true);
                SharedPreferencesUtils.getInstance().commit();
                // The fifth box is ticked only when the day equals the configured last day, since
                // setView ticks only the days before the current one.
                if (mNumber == Const.MAX_JL_DAY ){
                    chJL5.setChecked(true);
                }
                SoundEffectUtil.getInstance().playSounds(R.raw.select_menu,0);
                // Coins are saved before dismiss, so the reward is stored even though the dialog
                // closes right after.
                setGoldNumber(mNumber);
                LoginJLDialog.this.dismiss();
            }
        });
        chJL1 = (CheckBox) view.findViewById(R.id.cbJL1);
        chJL2 = (CheckBox) view.findViewById(R.id.cbJL2);
        chJL3 = (CheckBox) view.findViewById(R.id.cbJL3);
        chJL4 = (CheckBox) view.findViewById(R.id.cbJL4);
        chJL5 = (CheckBox) view.findViewById(R.id.cbJL5);
    }

    /**
     * 1：第一天 2：第二天 3：第三天 4：第四天 5：第五天
     *
     * @param number
     */
    public void setView(int number) {
        // Stored even when outside 1 to 5; such a value ticks no boxes, and setGoldNumber then
        // pays the day-one amount because daybase starts as Const.DAY_1.
        mNumber = number;
        switch (number) {
            case 1:
                break;
            case 2:
                chJL1.setChecked(true);
                break;
            case 3:
                chJL1.setChecked(true);
                chJL2.setChecked(true);
                break;
            case 4:
                chJL1.setChecked(true);
                chJL2.setChecked(true);
                chJL3.setChecked(true);
                break;
            case 5:
                chJL1.setChecked(true);
                chJL2.setChecked(true);
                chJL3.setChecked(true);
                chJL4.setChecked(true);
                break;
        }
    }

    /**
     * Reads the stored coin total, adds the day's amount and commits it. For example, day 3 adds
     * Const.DAY_3 to current_ownCoins, which counts as 0 if it was never saved.
     */
    private void setGoldNumber(int number){
        int daybase = Const.DAY_1;
        switch (number) {
            case 1:
                daybase = Const.DAY_1;
                break;
            case 2:
                daybase = Const.DAY_2;
                break;
            case 3:
                daybase = Const.DAY_3;
                break;
            case 4:
                daybase = Const.DAY_4;
                break;
            case 5:
                daybase = Const.DAY_5;
                break;
        }
        int mGold = SharedPreferencesUtils.getInstance().getInt("current_ownCoins",0);
        SharedPreferencesUtils.getInstance().putInt("current_ownCoins",mGold+daybase);
        SharedPreferencesUtils.getInstance().commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view inflated in the constructor is attached here, so its checkbox fields are
        // already set before onCreate runs.
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return true;
    }
}
