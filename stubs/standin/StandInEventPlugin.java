// Stand-in for the analytics service behind IVeltefenEvent (not rebuilt here): it logs each event
// and answers the default for every A/B config.
package standin;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenEvent;

import org.json.JSONObject;

import java.util.Map;

/**
 * Both sendEvent forms only log; the Map form always answers true, and getAbConfig returns
 * configDef itself.
 */
public class StandInEventPlugin implements IVeltefenEvent {
    private static final String TAG = "StandInEventPlugin";

    @Override
    public void init(InitResponse initResponse, Application application, Activity activity, NativeConfig nativeConfig, BannerConfig bannerConfig) {
        Log.d(TAG, "init");
    }

    @Override
    public boolean sendEvent(String eventName, Map<String, String> params) {
        Log.d(TAG, "event " + eventName + " " + params);
        return true;
    }

    @Override
    public void sendEvent(String eventName, JSONObject params) {
        Log.d(TAG, "event " + eventName + " " + params);
    }

    @Override
    public JSONObject getAbConfig(String configName, JSONObject configDef) {
        Log.d(TAG, "ab config " + configName);
        return configDef;
    }
}
