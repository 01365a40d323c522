package com.gz.teacher.app.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gz.teacher.app.pdu.base.BaseUnitUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the live unit pages (by unit key) and containers (by container key).
 */
public class AtyManager {
    private static final AtyManager instance = new AtyManager();
    /** The live pages with their unit keys. */
    private final Map<Activity, String> unitKeys = new LinkedHashMap<>();
    private final Map<String, Activity> containers = new HashMap<>();

    public static AtyManager getInstance() {
        return instance;
    }

    public void addActivity(BaseUnitUi activity) {
        unitKeys.put(activity, activity.baseUnit.unitKey);
        if (!TextUtils.isEmpty(activity.baseUnit.containerKey)) {
            containers.put(activity.baseUnit.containerKey, activity);
        }
    }

    public Activity getContainerActivity(String containerKey) {
        return containers.get(containerKey);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(unitKeys.keySet())) {
            activity.finish();
        }
    }

    /** Finishes every page of the unit, handing the intent (action, options) back to its parent. */
    public void removeUnitActivity(String unitKey, Intent intent) {
        for (Activity activity : new ArrayList<>(unitKeys.keySet())) {
            if (TextUtils.equals(unitKey, unitKeys.get(activity))) {
                activity.setResult(4, intent);
                activity.finish();
            }
        }
    }

    public void removeActivity(Activity activity, String unitKey) {
        unitKeys.remove(activity);
    }

    public void removeContainerActivity(String containerKey) {
        containers.remove(containerKey);
    }
}
