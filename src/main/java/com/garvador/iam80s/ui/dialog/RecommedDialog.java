/*
 * Shows two recommendation images and a cancel image in a dialog that a touch outside does not
 * close, while the cancel image and the back key do close it. Views are looked up in the
 * constructor, but their click handlers are attached only in onCreate.
 */
package com.garvador.iam80s.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;

/**
 * Offers two recommendation images. Each one opens its link through MyApplication.startRecommend
 * and then closes the dialog.
 */
public class RecommedDialog extends Dialog {
    private View view;
    /**
     * Kept as an Activity because this reference is what startRecommend receives when an image is
     * tapped.
     */
    private Activity context;
    private ImageView ivCancel;
    private ImageView iv1,iv2;

    public RecommedDialog(Activity context) {
        super(context, R.style.dialog_transparent_notitle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_recommend_view, null);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        iv1 = (ImageView) view.findViewById(R.id.ivRecommed1);
        iv2 = (ImageView) view.findViewById(R.id.ivRecommed2);
    }

    /**
     * Called from onCreate after setContentView, so the handlers are attached once, when the
     * dialog is first created.
     */
    private void setListener(){
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.startRecommend(context,"http://zhushou.360.cn/detail/index/soft_id/822949");
                RecommedDialog.this.dismiss();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.startRecommend(context,"http://www.mumayi.com/android-484560.html");
                RecommedDialog.this.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommedDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                RecommedDialog.this.dismiss();
                break;
        }
        return true;
    }

}
