/*
 * Launcher page that asks the backend's "app/data" for the app data and stores it in Pdu.dp before
 * the container builds the course list page. A sticky SubjectGroupEvent runs the same fetch again
 * and then reloads the page now in the container. The page registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.gz.teacher.app;

import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.event.SubjectGroupEvent;
import com.gz.teacher.app.pdu.base.BaseContainerUnitActivity;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_list.Course_list;
import com.gz.teacher.app.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: fills Pdu.dp from the backend, then shows the course list unit. A subject group
 * change makes it read the data again.
 */
public class MainActivity extends BaseContainerUnitActivity {

    @Override
    public BaseUnit unitInstance() {
        // The container key "main" makes AtyManager record this page as the "main" container when
        // BaseActivity adds it.
        BaseUnit unit = new Course_list();
        unit.containerKey = "main";
        return unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so a sticky event already posted is delivered
        // here at once on the main thread and starts a second load.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        // BaseActivity.onCreate calls this. The base step, changeFragment, is held back until the
        // fetch answers, so the fragment reads a Pdu.dp that already holds the data.
        loadData(() -> super.onConstructUnitData(isServer, unitData));
    }

    private void loadData(Runnable then) {
        doApi("app/data", "{}", result -> {
            // The whole "rt.d.data" part of the answer becomes Pdu.dp's content.
            Pdu.dp.set(JsonUtil.getJsonData(result, "rt.d.data"));
            then.run();
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubjectGroupEvent(SubjectGroupEvent event) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        loadData(() -> reload(null));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
