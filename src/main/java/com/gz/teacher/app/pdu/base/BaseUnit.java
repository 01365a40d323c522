package com.gz.teacher.app.pdu.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A unit of the app: its key, the container it opens in, its parameter (JSON text) and its main page.
 */
public abstract class BaseUnit implements Parcelable {
    public String unitKey;
    public String containerKey = "";
    public String param;
    public boolean rootStack;

    public BaseUnit() {
    }

    protected BaseUnit(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        param = in.readString();
        rootStack = in.readByte() != 0;
    }

    /** The page class: an Activity, or a Fragment shown by a BaseContainerUnitActivity. */
    public abstract Class<?> getMainPage();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeString(param);
        dest.writeByte((byte) (rootStack ? 1 : 0));
    }
}
