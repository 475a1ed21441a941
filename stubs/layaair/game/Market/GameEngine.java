// Stand-in for the LayaAir engine, which no registry serves. It runs no game: it keeps the proxy
// and options it is given, shows a plain View, and logs each call.
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
	static final String TAG = "LayaAir";
	private final Context mContext;
	private final Map<String, String> mOptions = new LinkedHashMap<String, String>();
	private IPluginRuntimeProxy mProxy;
	private View mView;

	public GameEngine(Context context) {
		mContext = context;
	}

	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		mProxy = proxy;
	}

	public void game_plugin_set_option(String key, String value) {
		mOptions.put(key, value);
	}

	public void game_plugin_init(int downloadThreadNum) {
		mView = new View(mContext);
		Log.i(TAG, "init options=" + mOptions + " threads=" + downloadThreadNum
				+ " cache=" + mProxy.laya_get_value("CacheDir"));
	}

	public View game_plugin_get_view() {
		return mView;
	}

	public void game_plugin_onPause() {
		Log.i(TAG, "onPause");
	}

	public void game_plugin_onResume() {
		Log.i(TAG, "onResume");
	}

	public void game_plugin_onDestory() {
		Log.i(TAG, "onDestroy");
	}
}
