/*
 * Describes the question set unit: its key and the activity that opens it. It can be passed in a
 * Parcel, but it adds no fields of its own, so the base unit writes and reads all of its state.
 */
package com.gz.teacher.app.units.question_set;

import android.os.Parcel;
import android.os.Parcelable;

import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.units.question_set.page.QuestionSetActivity;

/**
 * Unit of the question set page, opening QuestionSetActivity.
 */
public class Question_set extends BaseUnit implements Parcelable {
    public Question_set() {
        // The key that names this unit.
        unitKey = "question_set";
    }

    @Override
    public Class<?> getMainPage() {
        return QuestionSetActivity.class;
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

    protected Question_set(Parcel in) {
        // Reads the state back in the same order as the base class wrote it.
        super(in);
    }

    /**
     * Lets Android rebuild the unit from a Parcel through the protected constructor.
     */
    public static final Creator<Question_set> CREATOR = new Creator<Question_set>() {
        @Override
        public Question_set createFromParcel(Parcel source) {
            return new Question_set(source);
        }

        @Override
        public Question_set[] newArray(int size) {
            return new Question_set[size];
        }
    };
}
