/*
 * Singleton facade over an event-tracking plugin loaded by class name. init instantiates the named
 * IVeltefenEvent and calls its init, always with null native and banner configs. The two sendEvent
 * forms and getAbconfig forward to the plugin once it is loaded. Without a plugin, the map form
 * returns false, the JSON form does nothing and getAbconfig returns null.
 */
package cn.veltefen.sdk.plugin;

import android.app.Activity;
import android.app.Application;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenEvent;
import cn.veltefen.sdk.utils.Logger;

import java.util.Map;

import org.json.JSONObject;

public class VeltefenEvent extends VeltefenBase {
    private IVeltefenEvent event;
    private static final VeltefenEvent instance = new VeltefenEvent();

    public static VeltefenEvent getInstance() {
        return instance;
    }


    @Override
    public boolean init(InitResponse initResponse,String plugin, Application application, Activity mActivity, NativeConfig nativeConfig, BannerConfig bannerConfig) {
        Logger.d("VeltefenEvent init");
        try {
            // Any failure here returns false and leaves a previously loaded plugin unchanged.
            event = (IVeltefenEvent) Class.forName(plugin).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Null replaces the native and banner configs whatever init received, and exceptions from
        // the plugin's init propagate.
        event.init(initResponse, application, mActivity, null, null);
        return true;
    }

    public boolean sendEvent(String eventName, Map<String, String> keyValueParam) {
        // The log happens before the null check, so calls are logged even with no plugin loaded.
        Logger.d("VeltefenEvent sendEvent map");
        if (event != null) {
            // Returns whatever the plugin reports; false also means no plugin is loaded.
            return event.sendEvent(eventName, keyValueParam);
        }
        return false;
    }

    public void sendEvent(String eventName, JSONObject jsonObject) {
        Logger.d("VeltefenEvent sendEvent JSONObject");
        if (event != null) {
            event.sendEvent(eventName, jsonObject);
        }
    }

    public JSONObject getAbconfig(String configName,JSONObject configDef){
        if (event != null) {
            return event.getAbConfig(configName,configDef);
        }
        // Returns null rather than configDef when no plugin is loaded, so callers must handle null
        // themselves.
        return null;
    }
}
