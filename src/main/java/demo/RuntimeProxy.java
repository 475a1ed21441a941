package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/** The activity's side of the engine: answers the values that the engine asks for. */
public class RuntimeProxy implements IPluginRuntimeProxy {
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}

	@Override
	public Object laya_get_value(String key) {
		if ("CacheDir".equals(key))
			return mActivity.getCacheDir().getAbsolutePath();
		return null;
	}
}
