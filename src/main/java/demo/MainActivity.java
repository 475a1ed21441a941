/*
 * Starts the game in stages through a polling state machine. driver runs on m_handler every 500 ms
 * and moves m_step from enStepNone to enStep1, which starts SDK init and the network check. It
 * moves on to enStep2 once the network is up and more than 1000 ms have passed since onCreate;
 * this stage creates and shows the game engine. It reaches over once the engine, the SDK and the
 * permission flag are all ready. SDK callbacks and the network dialog set the ready flags, and
 * driver only reads them. Lifecycle events go to the SDK and, once it exists, to the engine
 * plugin.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.games37.riversdk.core.RiverSDKApi;
import com.games37.riversdk.core.callback.SDKCallback;
import com.jiguang.h5.BatteryReceiver;
import com.jiguang.h5.GsmSignalStrListener;
import com.jiguang.h5.PermissionUtils;
import com.jiguang.h5.SdkConst;
import com.jiguang.h5.SdkMgr;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

public class MainActivity extends Activity {
	
	/**
	 * Boot stages in the order driver walks them; each poll advances at most one stage.
	 */
	public enum enStep
	{
		enStepNone,
		enStep1,
		enStep2,
		over
	}
	
	private IPlugin           mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Created with the activity on the main thread. Driver polls, SDK retries and the
	 * account-switch notice are all posted here, so onDestroy can cancel them with one call.
	 */
	Handler m_handler = new Handler();
	public static SplashDialog mSplashDialog;
	public static String TAG = SdkMgr.TAG;
	/**
	 * Points at the latest created instance; the splash dialog and stepOver read it instead of
	 * holding their own reference.
	 */
	public static MainActivity ma;
	
	public static RiverSDKApi riverSDKApi;
	
	public boolean 			m_is37SDKOk;
	public boolean 			m_isLayaOk;
	public boolean 			m_isNetOk;
	public enStep  	m_step;
	/**
	 * Start time for the 1000 ms minimum that enStep1 waits before loading the engine.
	 */
	public long     m_beginTime;
	/**
	 * Request code for the settings screen opened by settingNetwork; onActivityResult matches it
	 * to run checkNet again.
	 */
	public static final int CHECK_NET = 111;
	AlertDialog             m_netDlg;
	TelephonyManager tel;
	BatteryReceiver batteryReceiver = new BatteryReceiver();
	GsmSignalStrListener gsmListener = new GsmSignalStrListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ma=this;
		riverSDKApi=RiverSDKApi.getInstance("global");
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, and the first content
		// view is set later, in startStep2.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		SdkMgr.Con = this;
		SdkMgr.Mgr = new SdkMgr();
		m_step = enStep.enStepNone;
		m_is37SDKOk = false;
		m_isLayaOk = false;
		m_isNetOk = false;
		m_beginTime = System.currentTimeMillis();
		// The first driver call runs synchronously. It enters enStep1 and starts SDK init and the
		// network check before the splash is shown, then schedules the next poll.
		this.driver();

		// Assigned after driver, yet in time for RegistListener, because onResume always follows
		// onCreate.
		tel= (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		riverSDKApi.onCreate(this);
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash(this);
		
	}

	private void doHideNavBar() {
		final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		getWindow().getDecorView().setSystemUiVisibility(flags);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		riverSDKApi.onStart(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG," == onRequestPermissionsResult == ");
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		riverSDKApi.onRestart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		boolean onCallFlag = false;

		// onCallFlag is true exactly when boot is over and m_firstOnCall is false. So the test
		// below sends pushPause only while boot is over and m_firstOnCall is still true.
		if(m_step == enStep.over && SdkMgr.m_firstOnCall == false)
			onCallFlag = true;

		// mPlugin is null until startStep2 sets m_isLayaOk, so every engine call is guarded by
		// that flag.
		if(m_isLayaOk)
		{
			mPlugin.game_plugin_onPause();
			if(m_step == enStep.over && onCallFlag == false)
			{
				SdkMgr.Call("pushPause",null);
			}
		}

		riverSDKApi.onPause(this);
		// Undoes the registration made in the matching onResume, so each receiver is registered at
		// most once at a time.
		UnRegistListener();
	}
	@Override
	protected void onResume() {
        super.onResume();
		// When isSetting was raised, it is cleared here and the permission check runs again on
		// return to the activity.
		if (PermissionUtils.isSetting) {
			PermissionUtils.isSetting = false;
			PermissionUtils.FCheckPermission(this);
		}
		boolean onCallFlag = false;
		if(m_step == enStep.over && SdkMgr.m_firstOnCall == false)
			onCallFlag = true;

		if(m_isLayaOk)
		{
			mPlugin.game_plugin_onResume();
			if(m_step == enStep.over && onCallFlag == false)
			{
				SdkMgr.Call("pushResume",null);
			}
		}
		riverSDKApi.onResume(this);
		RegistListener();

	}

	
	@Override
	protected void onStop() {
		super.onStop();
		riverSDKApi.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the state machine and the SDK retries of this activity.
		m_handler.removeCallbacksAndMessages(null);
		if(m_isLayaOk)
			mPlugin.game_plugin_onDestory();

		riverSDKApi.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rechecks only on a return from the network settings screen while still offline; checkNet
		// may show the dialog again.
		if((m_isNetOk == false) && requestCode == CHECK_NET)
		{
			checkNet();
		}
		riverSDKApi.onActivityResult(this,requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	//用来驱动状态机
	void driver()
	{
		// Each poll advances at most one stage when its conditions hold, then reposts itself after
		// 500 ms, and stops reposting once over is reached. With the network up at once, enStep2
		// begins at the poll near 1000 or 1500 ms, whichever first sees more than 1000 ms elapsed.
		long t = System.currentTimeMillis();
		switch(m_step)
		{
		case enStepNone:
		{
			m_step = enStep.enStep1;
			startStep1();
		}
			break;
		case enStep1:
		{
			if(m_isNetOk && ( ( t - m_beginTime) > 1000) )
			{
				m_step = enStep.enStep2;
				startStep2();
			}
		}
			break;
		case enStep2:
		{
			// All three must hold. If any is missing, the stage stays enStep2 and polling goes on
			// with no limit.
			if(m_isLayaOk && m_is37SDKOk)
				if(PermissionUtils.isPermissionOk){
                    m_step = enStep.over;
                    stepOver();
                    return;
				}
		}
			break;
		case over:
		{
            return;
		}
		}
		
		m_handler.postDelayed(new Runnable()
        {
            public void run()
            {
            	driver();
            }
        }, 500);
		
	}
	
	void startStep1()
	{
		init37Sdk();
		checkNet();
	}

	void RegistListener(){
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, intentFilter);
		tel.listen(gsmListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}
	void UnRegistListener(){
		unregisterReceiver(batteryReceiver);
		tel.listen(gsmListener, PhoneStateListener.LISTEN_NONE);
	}

	void init37Sdk()
	{
		riverSDKApi.sqSDKInit(this, new SDKCallback() {
			@Override
			public void onResult(int status, Map<String, String> bundle) {
				// Any status other than 1 retries the whole init after 2000 ms, with no limit
				// until onDestroy clears m_handler. Each retry also registers the switch-account
				// callback again.
				if (status == 1) {
					m_is37SDKOk = true;
					Log.d(TAG,"----------sqSDKInit-------------" + bundle.get("packageName")+ "  :"+bundle.get("gid")+ "  :"+bundle.get("pid")+ " :"+bundle.get("ptCode")+ " :"+bundle.get("device"));
				} else {
					SdkMgr.Loge("37sdk初始化失败:" + bundle.get("msg"));
                    m_handler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                        	init37Sdk();
                        }
                    }, 2000);
				}
			}
		});
		riverSDKApi.sqSDKSetSwitchAccountCallback(new SDKCallback() {
			@Override
			public void onResult(int status, Map<String, String> bundle) {
				if(status==1){
					// After 1500 ms the game is notified and m_firstOnCall is cleared, which
					// stops pushPause and pushResume.
					m_handler.postDelayed(new Runnable()
					{
						public void run()
						{
							SdkMgr.Call("pushSwitchAccount",null);
							SdkMgr.m_firstOnCall = false;
						}
					}, 1500);

				}
			}
		});
	}
	void startStep2()
	{
		// The engine is configured and initialised before its view replaces the content.
		// m_isLayaOk is set only after setup finishes, so the lifecycle guards skip the plugin
		// until then.
		mProxy = new RuntimeProxy(this);
        //游戏引擎接口
        mPlugin = new GameEngine(this);
        //2.绑定Runtime代理
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //3.设置配置信息,IsLocal 为游戏内部变量
        mPlugin.game_plugin_set_option("localize", SdkConst.IsLocal + "" );
        mPlugin.game_plugin_set_option("gameUrl", SdkConst.Url);
        //4.初始化
        int num = SdkMgr.getDownloadThreadNum();
		Log.d(SdkMgr.TAG,"下载线程数量：" + num );
        mPlugin.game_plugin_init(num);
        //5.获取游戏视图
        View gameView = mPlugin.game_plugin_get_view();
        //6.将游戏视图加入到 View 窗口
        setContentView(gameView);

		m_isLayaOk = true;
	}
	
	/**
	 * Runs once per activity, because driver stops after entering over. It hands control to SdkMgr
	 * and logs a first-launch event.
	 */
	void stepOver()
	{
		SdkMgr.Init();
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("launchgame_new_firsttime","1");
		AppsFlyerLib.getInstance().logEvent(MainActivity.ma, "custom_loss", eventValue);
	}
	
	void checkNet()
	{
		// Closes an earlier dialog so that repeated checks never stack two of them.
		if(m_netDlg != null && m_netDlg.isShowing())
		{
			m_netDlg.dismiss();
			m_netDlg = null;
		}
		
		// Offline leaves m_isNetOk false, which holds driver in enStep1 until the dialog or a
		// return from settings sets it.
		if(!isOpenNetwork())
		{
			settingNetwork(this);
		}
		else
		{
			m_isNetOk = true;
		}
	}
	
	public boolean isOpenNetwork() {
		ConnectivityManager connManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only with an active network that is both available and connected; no active network
		// gives false.
		if(connManager.getActiveNetworkInfo()!=null&&connManager.getActiveNetworkInfo().isAvailable()&&connManager.getActiveNetworkInfo().isConnected()){
			return true;
		}
		return false;
	}
	
	public void settingNetwork(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Không thể liên kết mạng")
		.setMessage("Có muốn cài đặt mạng?");
		builder.setPositiveButton("Đúng", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface p_pDialog, final int p_nWhich) {
				// Rechecks first, so a connection that came back while the dialog was open skips
				// the settings screen.
				if (isOpenNetwork()) {
					Toast.makeText(context.getApplicationContext(), "Hiện tại có mạng ", Toast.LENGTH_LONG).show();
					m_isNetOk = true;
					return;
				}
				try {
					Intent intent;
					// Parses the API level string. Above 10 the standard wireless settings action
					// is used; older levels name the settings component directly.
					if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity)context).startActivityForResult(intent,CHECK_NET);
				} catch (Exception e) {e.printStackTrace();}
			}
		});
		builder.setNegativeButton("Không phải", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int i) {
				dialog.cancel();
				// Declining ends the app at once by killing its own process.
				Process.killProcess(Process.myPid());
			}
		});
		m_netDlg = builder.create();
		// Touches outside the dialog do not close it.
		m_netDlg.setCanceledOnTouchOutside(false);
		m_netDlg.show();
	}
}
