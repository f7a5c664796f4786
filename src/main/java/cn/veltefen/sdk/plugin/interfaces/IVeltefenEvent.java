/*
 * The analytics plug-in's contract: it sends events with string-map or JSON params and looks up
 * A/B configs with a default.
 */
package cn.veltefen.sdk.plugin.interfaces;

import java.util.Map;

import org.json.JSONObject;

/**
 * The analytics plug-in.
 */
public interface IVeltefenEvent extends IVeltefenPlugin {
    boolean sendEvent(String eventName, Map<String, String> params);

    void sendEvent(String eventName, JSONObject params);

    JSONObject getAbConfig(String configName, JSONObject configDef);
}
