/*
 * Base for a unit page shown as a Fragment inside a container. Once the view exists it runs
 * initData, initView and initListener, then constructUnitData. constructUnitData hands the unit's
 * Pdu.dp entry ("u." plus the key of a fresh unitInstance) to onConstructUnitData. A LoadSir retry
 * and BaseContainerUnitActivity.reload both call constructUnitData again.
 */
package com.gz.teacher.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * A unit's page shown in a container: initData, initView and initListener run once the view exists,
 * then constructUnitData.
 */
public abstract class BaseMainFragment extends Fragment {
    public LoadService loadService;

    public abstract BaseUnit unitInstance();

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void onConstructUnitData(boolean isServer, String unitData);

    /** The view that shows the loading and error states, or null for none. */
    public View loadingTarget() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
        if (loadingTarget() != null) {
            loadService = LoadSir.getDefault().register(loadingTarget(), v -> constructUnitData());
        }
        constructUnitData();
    }

    public void constructUnitData() {
        // A new unit is made on each call, and only its unitKey is used.
        onConstructUnitData(false, Pdu.dp.get("u." + unitInstance().unitKey));
    }
}
