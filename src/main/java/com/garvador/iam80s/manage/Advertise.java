/*
 * Runs three ad types for an activity: an offer wall, a top banner with its own close button, and
 * a full-screen interstitial. All three are gated by MyApplication switches. Callers reach the
 * single shared instance through AdvertiseManage.getAdv(AdvEnum.ADSMOGO) and call it through IAdv.
 * The banner view, the interstitial and the pending wall points live in instance fields across
 * calls. initAdvAllConfig has to run once before showAllAdv does anything, and updateGold turns
 * wall points into game gold and then spends them on the wall.
 */
package com.garvador.iam80s.manage;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.MogoOfferPointCallBack;
import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.role.NetConfig;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class Advertise implements AdvertiseManage.IAdv{

	// -------------广告---------------

	/**
	 * 横幅广告
	 */
	private AdView adView;
	/**
	 * 插屏广告
	 */
	private InterstitialAd interstitial;
	// -------------广告---------------

	private static Advertise mAdvertise;
	/**
	 * Holds wall points reported by the refresh callback until they are moved into gold, and is
	 * zero between successful transfers.
	 */
	private long mGold=0;
	
	private Advertise(){
		
	}
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Advertise getInstance(){
		if(mAdvertise==null){
			mAdvertise=new Advertise();
		}
		return mAdvertise;
	}

	@Override
	public  void showWall(final Activity context) {
		MogoOffer.showOffer(context);
	}

	@Override
	public  void destroyWall(final Activity activity) {
		MogoOffer.clear(activity);
	}

	@Override
	public  void initAdvConfig(final Activity activity) {
		if(MyApplication.isJiFenQiangShow()){
			LogUtil.e("NetConfig.Key_MogoID="+NetConfig.Key_MogoID);
			MogoOffer.init(activity, NetConfig.Key_MogoID);
			MogoOffer.setOfferListTitle("获取金币");
			MogoOffer.setOfferEntranceMsg("商城");
		}
	}

	/******************以上为积分墙广告方法************************/

	/******************以下为横幅广告方法************************/
	
	@Override
	public  void showAdv(final Activity activity) {
		// When the banner switch is off nothing is created, so adView can still be null;
		// destroyAdv checks for that.
		if (!MyApplication.isBannerShow()) {
			LogUtil.e("广告条关闭状态");
			return;
		 }
		// Each call builds a new AdView and adds a new layout and close button to the activity,
		// and adView then points only at the newest banner.
		adView = new AdView(activity, AdSize.BANNER, NetConfig.GoogleAdKey);
		LinearLayout adLayout=new LinearLayout(activity);
		adLayout.addView(adView);
		adView.loadAd(new AdRequest());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = 0;
		// Places the banner at the top centre of the activity's content frame.
		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		activity.addContentView(adLayout, layoutParams);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = 0;
		// Puts the close button in the top-right corner, over the banner row.
		params.gravity = Gravity.RIGHT|Gravity.TOP;
		
		final ImageView button = new ImageView(activity);
		button.setPadding(5, 18, 5, 5);
		button.setImageResource(R.drawable.close_iphone);
		// Keeps the button hidden until the AdListener reports that an ad has loaded, so it never
		// closes an empty slot.
		button.setVisibility(View.GONE);
        // A tap hides both the button and the banner but does not destroy the AdView; only
        // destroyAdv releases it.
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);
			}
		});
	       // Implement AdListener.  
        adView.setAdListener ( new AdListener ()   
        {   
               @ Override  
               public void onReceiveAd(Ad ad) {  
                     // 当成功加载需要 load 的广告时执行  
            	  button.setVisibility(View.VISIBLE);
               }   
                 
               
               
               @Override  
               public void onFailedToReceiveAd (Ad ad,AdRequest.ErrorCode error) {  
                     // 当一个广告加载请求失败时执行  
            	   button.setVisibility(View.GONE);
               }   
                 
               @Override  
               public void onPresentScreen(Ad ad) {  
                     // 当用户点击实现一个全屏广告时执行  
            	   button.setVisibility(View.GONE);
               }   
                 
               @Override  
               public void onDismissScreen(Ad ad) {  
                     // 当退出全屏广告时执行  
            	   button.setVisibility(View.VISIBLE);
               }   
                 
               @Override  
               public void onLeaveApplication(Ad ad) {  
                     // 当用户将要离开本应用时执行  
            	   button.setVisibility(View.GONE);
               }   
         });   
        // Added after the banner layout, so the button sits above it in the content frame.
        activity.addContentView(button, params);
	}

	@Override
	public  void destroyAdv() {
		if (adView != null)
			adView.destroy();
	}

	
	
	@Override
	public  void showAllAdv(final Activity activity) {
		if (!MyApplication.isFullScreenShow()) {
			LogUtil.e("全屏广告关闭状态");
			return;
		 }
		// Returns unless initAdvAllConfig has already created an interstitial, so that method must
		// be called first.
		if(interstitial==null){
			return;
		}
		// 插屏广告绑定当前界面，不用已关闭的界面
		interstitial=null;
		// Rebuilds the interstitial against this activity. If it is not ready, loadAd is
		// requested, and the onReceiveAd listener set in initAdvAllConfig shows it once it
		// arrives.
		initAdvAllConfig(activity);
		LogUtil.e("showAllAdv展示全屏广告");
        if (interstitial.isReady()) {  
            interstitial.show();  
        } else {  
            interstitial.loadAd(new AdRequest());
        }
	}

	/*
	 * 刷新积分后在回调中取得积分，加到金币上并从积分墙扣除
	 */
	@Override
	public  void updateGold(final Activity activity,final TextView tv) {
		LogUtil.e("更新金币数据");
		if (!MyApplication.isJiFenQiangShow()) {
			return;
		 }
		LogUtil.e("更新金币数据1");
		MogoOffer.RefreshPoints(activity);
	    MogoOffer.addPointCallBack(new MogoOfferPointCallBack(){
			@Override
			public void updatePoint(long point) {
				// Example: a callback with point 40 and mGold 0 gives moveGold(-40) and
				// spendPoints(40), and then mGold returns to 0. A total of zero or less is left in
				// mGold and added to the next callback.
				mGold=mGold+point;
				LogUtil.e("获取积分mGold"+mGold);
				if(mGold>0){
					LogUtil.e("更新金币数据2"+"mGold"+mGold);
					// The long total is cast to int here and again in spendPoints, so a total
					// above the int range wraps.
					MyApplication.moveGold(-(int)mGold);
					// The label shows the coin count read back from preferences after moveGold,
					// not the count of points just received.
					int coins=SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
					if(tv!=null)
						tv.setText(String.valueOf(coins));
					// Takes the same amount off the wall balance. mGold is then cleared so the
					// next callback starts from zero.
					MogoOffer.spendPoints(activity, (int)mGold);
					mGold=0;
				}
				
			}
		});
	}

	@Override
	public  void initAdvAllConfig(final Activity activity) {
		LogUtil.e("插屏广告");
		 // Builds the interstitial only while the field is null, so repeated calls do nothing
		 // until showAllAdv clears it.
		 if(interstitial == null) {
        	// 调用插屏广告  
 			interstitial = new InterstitialAd(activity, NetConfig.GoogleAdKey2);  
        
 			// 调用插屏广告的回调函数。如果广告加载成功就展示广告  
 			interstitial.setAdListener(new AdListener() {  
			        @Override  
			        public void onReceiveAd(Ad ad) {  
			                // Shows the interstitial as soon as it loads; the other callbacks are
			                // left empty.
			                interstitial.show();  
			         }  
			         @Override  
			         public void onFailedToReceiveAd(Ad ad,AdRequest.ErrorCode errorCode) { 
			        } 
			       @Override 
			       public void onPresentScreen(Ad ad) { 
			       } 
			       @Override 
			       public void onDismissScreen(Ad ad) { 
			       }
				   @Override
				   public void onLeaveApplication(Ad ad) {
					}
			} );  
         }
	}

	
	
}
