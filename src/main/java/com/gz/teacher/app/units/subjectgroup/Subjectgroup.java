/*
 * Describes the subject group unit: its key and the choice page it opens. It can be passed in a
 * Parcel, but it adds no fields, so all of its state is kept by the base unit.
 */
package com.gz.teacher.app.units.subjectgroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.subjectgroup.page.SubjectGroupActivity;

/**
 * Unit of the subject group choice, opening SubjectGroupActivity.
 */
public class Subjectgroup extends BaseUnit implements Parcelable {
    public Subjectgroup() {
        // The key for this unit.
        unitKey = "subjectgroup";
    }

    @Override
    public Class<?> getMainPage() {
        return SubjectGroupActivity.class;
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

    protected Subjectgroup(Parcel in) {
        // Reads back what the base class wrote, in the same order.
        super(in);
    }

    /**
     * Lets Android rebuild the unit from a Parcel through the protected constructor.
     */
    public static final Creator<Subjectgroup> CREATOR = new Creator<Subjectgroup>() {
        @Override
        public Subjectgroup createFromParcel(Parcel source) {
            return new Subjectgroup(source);
        }

        @Override
        public Subjectgroup[] newArray(int size) {
            return new Subjectgroup[size];
        }
    };
}
