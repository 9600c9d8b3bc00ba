/*
 * Runs a repeating timer. An AlarmManager broadcast fires every mInterval milliseconds, and each
 * delivery calls update on every registered IUpdate listener. Callers take the singleton, call
 * start with a Context to register the receiver and schedule the alarm, add or remove listeners by
 * integer id, and call destroy to stop. Listeners live in a SparseArray keyed by id. Removal and
 * delivery take a shared lock, so a listener is not removed partway through its update call.
 */
package com.garvador.iam80s.manage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

import com.garvador.iam80s.util.LogUtil;

/**
 * 定时广播管理，按固定间隔通知已注册的监听
 *
 */
public class HPRenew{

	public static  final String RECONNECT_ALARM = "RECONNECT_ALARM";

	private static HPRenew mHpRenew;

	private Intent mAlarmIntent;
	private PendingIntent mPAlarmIntent = null;
	private BroadcastReceiver mAlarmReceiver;
	private AlarmManager mAlarmManager = null;
	/**
	 * Used both as the alarm repeat period in milliseconds and as the value passed to every
	 * IUpdate.update call.
	 */
	private int mInterval = 1000;
	private Object lock=new Object();
	private SparseArray<IUpdate> mUpdates;

	private HPRenew(){
		// The intent and receiver are built once here and reused by every start call; nothing is
		// registered until start runs.
		mAlarmIntent = new Intent(RECONNECT_ALARM);
		mAlarmReceiver = new ReconnectAlarmReceiver();
		mUpdates=new SparseArray<HPRenew.IUpdate>(); 

	}
	public static HPRenew getInstance(){
		if(mHpRenew==null){
			mHpRenew=new HPRenew();
		}
		return mHpRenew;
	}
	
	/**
	 * Must run before destroy, which uses the AlarmManager and PendingIntent set here.
	 */
	public void start(final Context mContext) {
		 mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

		mAlarmIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent, so
		// cancel in destroy stops the alarm.
		mPAlarmIntent = PendingIntent.getBroadcast(mContext, 0, mAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mContext.registerReceiver(mAlarmReceiver, new IntentFilter(RECONNECT_ALARM));
		// A trigger time of 0 is already in the past, so the first broadcast comes at once and
		// then repeats every mInterval.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 
		        0L, mInterval, mPAlarmIntent);
	}

	public void destroy(final Context context){
		
		LogUtil.e("==destroy(Context context)==");
		context.unregisterReceiver(mAlarmReceiver);
		mAlarmManager.cancel(mPAlarmIntent);
		mAlarmReceiver.clearAbortBroadcast();
		mUpdates.clear();
		// mUpdates is not rebuilt afterwards, so for this instance setListener, moveListener and
		// the receiver all do nothing after destroy.
		mUpdates=null;
		
	}

	public void setListener(int id,IUpdate mUpdate){
		if(mUpdates!=null){
			// Adding with an id that is already present replaces the listener stored under that
			// id.
			mUpdates.append(id, mUpdate); 
		}
	}

	public void moveListener(int id){
		synchronized(lock){
		if(mUpdates!=null){
			mUpdates.delete(id);
		}
		}
	}


	private class ReconnectAlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context ctx, Intent intent) {
			if(mUpdates!=null){
				// Calls every listener with the configured interval, locking each one in turn so
				// that moveListener cannot run during an update.
				for(int i=0 ;i<mUpdates.size();i++){
					synchronized(lock){
					IUpdate mUpdate=mUpdates.valueAt(i);
					if(mUpdate!=null){
						mUpdate.update(mInterval);
					}
					}
				}
			}
		}
	}
	/**
	 * Gets the interval in milliseconds, as a float, on each tick.
	 */
	public interface IUpdate{
		public void update(final float t);
	}

}
