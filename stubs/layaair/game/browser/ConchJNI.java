// Stand-in for the LayaAir engine, which no registry serves: the script the game is handed is logged.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("LayaAir", "RunJS " + script);
	}
}
