/*
 * Stand-in for the maker's framework (cn.net.liantigou.pdu, not served): Pdu.dp holds the app's data
 * tree (u.*, c.*, p.*) as the backend sends it, Pdu.cmd runs the commands found in that data. The command
 * forms are listed in the README.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONAware;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.gz.teacher.app.pdu.base.BaseContainerUnitActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.pdu.base.ContainerController;

import java.lang.reflect.Method;

/**
 * DataPool paths split on dots: each part looks up a key in an object, or a decimal index within
 * range in an array, and any other step gives null, which get turns into "". Command splits at the
 * first "://". For openUnit, it builds the unit's class name from the package name, "units", the
 * key, and the key with a capital first letter, then opens it through ContainerController, using
 * BaseContainerUnitActivity when the page is not an Activity. The other two forms call the first
 * method found, from the page's class upward, whose name matches and whose first parameter is
 * Activity.
 */
public class Pdu {
    public static final DataPool dp = new DataPool();
    public static final Command cmd = new Command();

    public static class DataPool {
        private JSONObject root = new JSONObject();

        public void set(String json) {
            root = JSON.parseObject(json, Feature.OrderedField);
        }

        /** Text at a dotted path: "" when absent, JSON text for an object or array. */
        public String get(String path) {
            return getJsonData(root, path);
        }

        public JSONObject getJsonObject(String path) {
            Object value = find(root, path);
            return value instanceof JSONObject ? (JSONObject) value : null;
        }

        public JSONArray getJsonArray(String path) {
            Object value = find(root, path);
            return value instanceof JSONArray ? (JSONArray) value : null;
        }

        public String getJsonData(JSONObject from, String path) {
            Object value = find(from, path);
            if (value == null) return "";
            return value instanceof JSONAware ? ((JSONAware) value).toJSONString() : value.toString();
        }

        private static Object find(Object node, String path) {
            for (String key : path.split("\\.")) {
                if (node instanceof JSONObject) {
                    node = ((JSONObject) node).get(key);
                } else if (node instanceof JSONArray && key.matches("\\d+") && Integer.parseInt(key) < ((JSONArray) node).size()) {
                    node = ((JSONArray) node).get(Integer.parseInt(key));
                } else {
                    return null;
                }
            }
            return node;
        }
    }

    public static class Command {
        /** Runs "openUnit://{json}", "openWidget://{json}" or "doFunction://{json}" on the given activity. */
        public void run(Context context, String command) {
            Activity activity = (Activity) context;
            int split = command.indexOf("://");
            JSONObject body = JSON.parseObject(command.substring(split + 3));
            try {
                switch (command.substring(0, split)) {
                    case "openUnit":
                        openUnit(activity, body);
                        break;
                    case "openWidget":
                        invoke(activity, "openWidget", body.getString("widget"), body.getString("options"));
                        break;
                    case "doFunction":
                        invoke(activity, body.getString("function"), body.getString("action"), body.getString("options"));
                        break;
                    default:
                        throw new IllegalArgumentException("unknown command " + command);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(command, e);
            }
        }

        private void openUnit(Activity activity, JSONObject body) throws ReflectiveOperationException {
            String key = body.getString("unit");
            String name = activity.getPackageName() + ".units." + key + "." + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            BaseUnit unit = (BaseUnit) Class.forName(name).newInstance();
            unit.param = body.getString("param");
            unit.containerKey = body.containsKey("container") ? body.getString("container") : "";
            unit.rootStack = body.getBooleanValue("rootStack");
            Class<?> page = unit.getMainPage();
            ContainerController.open(activity, unit.containerKey, unit,
                    Activity.class.isAssignableFrom(page) ? page : BaseContainerUnitActivity.class);
        }

        /** Calls the page's method of that name: (activity, action, options) or (activity, options). */
        private void invoke(Activity activity, String function, String action, String options) throws ReflectiveOperationException {
            for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(function) && method.getParameterTypes().length >= 2
                            && method.getParameterTypes()[0] == Activity.class) {
                        method.setAccessible(true);
                        if (method.getParameterTypes().length == 3) {
                            method.invoke(activity, activity, action, options);
                        } else {
                            method.invoke(activity, activity, options);
                        }
                        return;
                    }
                }
            }
            throw new NoSuchMethodException(function);
        }
    }
}
