/*
 * Course list unit with key "course_list" and main page CourseListFragment. It is parcelled with
 * only the base fields, so it can travel as an intent's "unit" extra.
 */
package com.gz.teacher.app.units.course_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_list.page.CourseListFragment;

/**
 * Unit of the course list, shown in a container by CourseListFragment.
 */
public class Course_list extends BaseUnit implements Parcelable {
    public Course_list() {
        // The key is set only on direct construction. The parcel constructor reads it back from
        // the parcel.
        unitKey = "course_list";
    }

    @Override
    public Class<?> getMainPage() {
        return CourseListFragment.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected Course_list(Parcel in) {
        super(in);
    }

    /**
     * Parcelable needs this CREATOR so getParcelableExtra can rebuild the unit from an intent.
     */
    public static final Creator<Course_list> CREATOR = new Creator<Course_list>() {
        @Override
        public Course_list createFromParcel(Parcel source) {
            return new Course_list(source);
        }

        @Override
        public Course_list[] newArray(int size) {
            return new Course_list[size];
        }
    };
}
