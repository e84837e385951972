// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), which is not served: nothing is sent;
// each instance keeps the events it records (name and properties, with the super and dynamic super properties
// merged in as the SDK would send them), its super properties and its user properties.
package cn.thinkingdata.android;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_START, APP_INSTALL, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    /** 动态公共属性：每记录一个事件时取一次 */
    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    /** 一条记录下的事件 */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final Map<String, ThinkingAnalyticsSDK> sInstances = new HashMap<>();
    public static boolean trackLog;

    public final TDConfig config;
    public final List<Event> events = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    public final Set<AutoTrackEventType> autoTrackTypes = EnumSet.noneOf(AutoTrackEventType.class);
    public boolean fragmentViewScreen;
    public int thirdPartySharingTypes;
    public Map<String, Object> thirdPartySharingData;
    private final String distinctId = UUID.randomUUID().toString();
    private DynamicSuperPropertiesTracker dynamicTracker;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /** 每个 app id 一个实例 */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK instance = sInstances.get(config.appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(config);
            sInstances.put(config.appId, instance);
        }
        return instance;
    }

    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        // The types are only stored here; unlike the real SDK, no start, install, end,
        // view-screen, click or crash events are then recorded on their own.
        autoTrackTypes.addAll(types);
    }

    public void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        dynamicTracker = tracker;
    }

    public void enableThirdPartySharing(int types, Map<String, Object> data) {
        thirdPartySharingTypes |= types;
        thirdPartySharingData = data;
    }

    public void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    /** 事件属性优先，其次动态公共属性，再次公共属性 */
    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicTracker != null) merge(all, dynamicTracker.getDynamicSuperProperties());
        merge(all, properties);
        // Unlike the real SDK, which sends each tracked event to the configured receiver, this
        // stub only appends it to events, so the list grows for the life of the instance.
        events.add(new Event(eventName, all));
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
