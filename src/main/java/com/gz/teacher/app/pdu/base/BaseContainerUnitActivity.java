/*
 * Container page whose layout holds R.id.container. Construction creates the unit's main page, a
 * Fragment class, by reflection and shows it there. reload rebuilds the fragment now shown from
 * Pdu.dp without replacing it. The unit comes from the intent or a subclass.
 */
package com.gz.teacher.app.pdu.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gz.teacher.app.R;
import com.gz.teacher.app.base.BaseActivity;
import com.gz.teacher.app.base.BaseMainFragment;

/**
 * Hosts units whose main page is a Fragment; changeFragment shows a unit's page in it.
 */
public class BaseContainerUnitActivity extends BaseActivity {

    @Override
    public BaseUnit unitInstance() {
        // Null here. Since BaseActivity reads baseUnit right after this, the intent or a subclass
        // must supply the unit.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_container;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Override
    public void onConstructUnitData(boolean isServer, String unitData) {
        changeFragment(baseUnit);
    }

    @Override
    public void changeFragment(BaseUnit baseUnit) {
        try {
            // getMainPage must name a Fragment class with a public no-argument constructor.
            Fragment fragment = (Fragment) baseUnit.getMainPage().newInstance();
            // commitNow applies the replace before the method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown unchecked and ends the app.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void reload(String options) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseMainFragment) {
            ((BaseMainFragment) fragment).constructUnitData();
        }
    }
}
