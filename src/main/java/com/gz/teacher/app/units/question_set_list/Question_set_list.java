/*
 * Declares the unit with key "question_set_list", whose main page is QuestionSetListActivity. It
 * is Parcelable, and BaseUnit does all of the parceling.
 */
package com.gz.teacher.app.units.question_set_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.question_set_list.page.QuestionSetListActivity;

public class Question_set_list extends BaseUnit implements Parcelable {
    public Question_set_list() {
        this.unitKey = "question_set_list";
    }

    @Override
    public Class<?> getMainPage() {
        return QuestionSetListActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written beyond BaseUnit's state, which matches the Parcel constructor reading
        // only through super(in). Any field added here must be written and read in the same order.
        super.writeToParcel(dest, flags);
    }

    protected Question_set_list(Parcel in) {
        super(in);
    }

    /**
     * Android uses CREATOR to rebuild the unit from a Parcel through the protected constructor.
     */
    public static final Creator<Question_set_list> CREATOR = new Creator<Question_set_list>() {
        @Override
        public Question_set_list createFromParcel(Parcel in) {
            return new Question_set_list(in);
        }

        @Override
        public Question_set_list[] newArray(int size) {
            return new Question_set_list[size];
        }
    };
}
