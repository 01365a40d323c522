/*
 * Opens a unit inside a container activity. If AtyManager still holds a container under the given
 * key and it has the caller's own class, the unit is handed to it through changeFragment.
 * Otherwise a new activity of cls is started with the unit and the container's configuration from
 * the data pool.
 */
package com.gz.teacher.app.pdu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.pdu.utils.AtyManager;
import com.orhanobut.logger.Logger;

public class ContainerController {

    public static void open(Activity activity, String containerKey, BaseUnit unit, Class<?> cls) {
        Activity containerAct = AtyManager.getInstance().getContainerActivity(containerKey);
        if (containerAct != null && containerAct instanceof BaseContainerUnitActivity) {
            Logger.d(containerKey + "容器不为空,激活");
            BaseContainerUnitActivity containerActivity = (BaseContainerUnitActivity) containerAct;
            // Reuse needs the caller and the stored container to share a class; a differing class
            // starts a new activity even though a container exists.
            if (activity.getClass().equals(containerActivity.getClass())) {
                containerActivity.changeFragment(unit);
            } else {
                startAct(activity, containerKey, unit, cls);
            }
        } else {
            startAct(activity, containerKey, unit, cls);
        }
    }

    private static String getContainerConfig(String key) {
        String config = "";
        try {
            // Any lookup failure is logged and yields an empty config.
            config = Pdu.dp.get("c.container." + key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    private static void startAct(Activity activity, String containerKey, BaseUnit unit, Class<?> cls) {
        Logger.d(containerKey + "容器为空,创建");
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable("unit", unit);
        bundle.putString("container_config", getContainerConfig(containerKey));
        intent.putExtras(bundle);
        // Request code 1 is what BaseUnitUi.onActivityResult checks for when the unit returns.
        activity.startActivityForResult(intent, 1);
        //单位为根栈时，关闭所有窗口
        if (unit.rootStack) {
            // For a root-stack unit this runs after startActivityForResult has been called.
            AtyManager.getInstance().finishAllActivity();
        }
    }
}
