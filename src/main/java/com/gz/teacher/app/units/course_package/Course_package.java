/*
 * Describes the course-package unit: it sets unitKey to "course" and names CoursePackageActivity
 * as the page to open. The Parcelable code adds no fields of its own, so writing goes through
 * BaseUnit's writeToParcel and reading goes through BaseUnit's parcel constructor. CREATOR
 * rebuilds instances through that constructor.
 */
package com.gz.teacher.app.units.course_package;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.course_package.page.CoursePackageActivity;

public class Course_package extends BaseUnit implements Parcelable {
    public Course_package() {
        unitKey = "course";
    }
    @Override
    public Class<?> getMainPage() {
        return CoursePackageActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected Course_package(Parcel in) {
        super(in);
    }

    public static final Creator<Course_package> CREATOR = new Creator<Course_package>() {
        @Override
        public Course_package createFromParcel(Parcel source) {
            return new Course_package(source);
        }

        @Override
        public Course_package[] newArray(int size) {
            return new Course_package[size];
        }
    };
}
