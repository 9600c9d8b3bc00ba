/*
 * Shows a yes/no prompt whose background image depends on the TS value it was built with, and
 * reports a yes tap to the caller's callback together with that value. No plays a sound and closes
 * the dialog. Yes plays a sound but leaves closing to the callback, which receives the dialog to
 * dismiss. A touch outside also closes it.
 */
package com.garvador.iam80s.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garvador.iam80s.R;
import com.garvador.iam80s.util.SoundEffectUtil;

/**
 * 游戏中提示框
 */
public class YesNoDialog extends Dialog {

    public enum TS {
        TS_30, TS_90
    }

    private View view;
    /**
     * Passed back unchanged to onYes so that one callback can tell the two prompts apart.
     */
    private TS mTS;

    public YesNoDialog(Context context,TS ts,final IOnClick iClick){
        super(context,R.style.dialog_transparent_notitle);
        mTS = ts;
        view = LayoutInflater.from(context).inflate(R.layout.activity_game_ts_view, null);
        view.findViewById(R.id.flBG).setBackgroundResource(mTS == TS.TS_30 ? R.drawable.prompt_bk1 : R.drawable.prompt_bk2);

        view.findViewById(R.id.ivYES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffectUtil.getInstance().playSounds(R.raw.success,0);
                iClick.onYes(YesNoDialog.this,mTS);
            }
        });
        view.findViewById(R.id.ivNO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffectUtil.getInstance().playSounds(R.raw.select_menu,0);
                YesNoDialog.this.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    public interface IOnClick{
        void onYes(DialogInterface dialog, TS ts);
    }
}
