// Stand-in for the LayaAir engine, which no registry serves: what the engine asks of the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
	Object laya_get_value(String key);
}
