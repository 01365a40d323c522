/*
 * Describes the do_exercises unit: it sets unitKey to "do_exercises" and opens DoExercisesActivity
 * as its main page. The Parcelable code adds no fields of its own, so parceling goes entirely
 * through BaseUnit's writeToParcel and parcel constructor. CREATOR rebuilds instances through that
 * constructor.
 */
package com.gz.teacher.app.units.do_exercises;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.do_exercises.page.DoExercisesActivity;

public class Do_exercises extends BaseUnit implements Parcelable {

    public Do_exercises(){
        unitKey = "do_exercises";
    }

    @Override
    public Class<?> getMainPage() {
        return DoExercisesActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected Do_exercises(Parcel in) {
        super(in);
    }



    public static final Creator<Do_exercises> CREATOR = new Creator<Do_exercises>() {
        @Override
        public Do_exercises createFromParcel(Parcel source) {
            return new Do_exercises(source);
        }

        @Override
        public Do_exercises[] newArray(int size) {
            return new Do_exercises[size];
        }
    };
}
