// Stand-in for MMKV's native part: a Robolectric shadow keeping MMKV's values in memory,
// registered for every run in src/test/resources/robolectric.properties.
package stubs.mmkv;

import android.content.Context;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** MMKV's libmmkv.so is built for Android (bionic, liblog.so) and cannot load on the JVM:
 *  an in-memory stand-in. Use with @Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv"). */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();
    private String id = "mmkv.default";

    /** Called from Application.onCreate, once per app start (so once per test): the app starts
     *  with empty storage. Robolectric runs no @Resetter of a shadow registered by config. */
    @Implementation
    protected static String initialize(Context context) {
        STORES.clear();
        return context.getFilesDir() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() { return create("mmkv.default"); }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID) { return create(mmapID); }

    private static MMKV create(String mmapID) {
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        ((ShadowMMKV) Shadow.extract(mmkv)).id = mmapID;
        return mmkv;
    }

    private Map<String, Object> map() { return STORES.computeIfAbsent(id, k -> new HashMap<>()); }

    @Implementation protected boolean encode(String key, String value) { map().put(key, value); return true; }
    @Implementation protected boolean encode(String key, int value) { map().put(key, value); return true; }
    @Implementation protected boolean encode(String key, boolean value) { map().put(key, value); return true; }
    @Implementation protected String decodeString(String key) { return (String) map().get(key); }
    @Implementation protected String decodeString(String key, String def) { Object v = map().get(key); return v == null ? def : (String) v; }
    @Implementation protected int decodeInt(String key, int def) { Object v = map().get(key); return v == null ? def : (Integer) v; }
    @Implementation protected boolean decodeBool(String key, boolean def) { Object v = map().get(key); return v == null ? def : (Boolean) v; }
    @Implementation protected void removeValueForKey(String key) { map().remove(key); }

    @Resetter public static void reset() { STORES.clear(); }
}
