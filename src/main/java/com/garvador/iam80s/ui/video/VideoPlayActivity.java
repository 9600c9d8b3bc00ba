/*
 * Full-screen activity that plays one video, whose path or URL arrives as the VIDEO_PATH intent
 * extra, and closes itself when playback ends.
 */
package com.garvador.iam80s.ui.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvador.iam80s.R;
import com.garvador.iam80s.util.LogUtil;

public class VideoPlayActivity extends Activity implements OnCompletionListener{
	public static String VIDEO_PATH = "video_path";
	
	private MyVideoView mVideoView;

	private String path = null;

	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        path = getIntent().getStringExtra(VIDEO_PATH);
        // Window features have to be requested before setContentView, or Android throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.activity_video_play);

        mVideoView = (MyVideoView) findViewById(R.id.surface_view);
        // The activity is its own completion listener, so finish runs in onCompletion as soon as
        // the video ends.
        mVideoView.setOnCompletionListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen size in pixels goes into static fields of MyVideoView, so every instance of
        // that class sees the last values set here.
        MyVideoView.WIDTH = dm.widthPixels;
        MyVideoView.HEIGHT = dm.heightPixels;

        // A null or empty path only shows a toast, and the activity stays open with nothing
        // playing.
        if (TextUtils.isEmpty(path)) {
            // Tell the user to provide a media file URL.
            Toast.makeText(
                    VideoPlayActivity.this,
                    "Please edit VideoViewDemo Activity, "
                            + "and set path"
                            + " variable to your media file URL/path",
                    Toast.LENGTH_LONG).show();

        } else {
        	mVideoView.setVideoURI(Uri.parse(path));
            mVideoView.start();
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.e("播放完成");
		finish();
	}
}
