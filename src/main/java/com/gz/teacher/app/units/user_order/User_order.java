/*
 * Describes the order details unit: its key and its page. The base unit writes and reads its
 * Parcel state, because this class adds no fields.
 */
package com.gz.teacher.app.units.user_order;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.user_order.page.OrderDetailsActivity;

/**
 * Unit of the order details page, opening OrderDetailsActivity.
 */
public class User_order extends BaseUnit implements Parcelable {
    public User_order() {
        // The key for this unit.
        unitKey = "user_order";
    }

    @Override
    public Class<?> getMainPage() {
        return OrderDetailsActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base unit's state, because this class has no fields of its own.
        super.writeToParcel(dest, flags);
    }

    protected User_order(Parcel in) {
        // Reads back what the base class wrote, in the same order.
        super(in);
    }

    /**
     * Lets Android rebuild the unit from a Parcel through the protected constructor.
     */
    public static final Creator<User_order> CREATOR = new Creator<User_order>() {
        @Override
        public User_order createFromParcel(Parcel source) {
            return new User_order(source);
        }

        @Override
        public User_order[] newArray(int size) {
            return new User_order[size];
        }
    };
}
