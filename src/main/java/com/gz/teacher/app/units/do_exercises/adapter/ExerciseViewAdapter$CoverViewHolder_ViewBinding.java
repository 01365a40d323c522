/*
 * Generated view binding for the cover row holder. The constructor finds the divider line and the
 * two text views in the inflated row and stores them in the holder's fields. unbind clears those
 * fields again.
 */
package com.gz.teacher.app.units.do_exercises.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.teacher.app.R;

public class ExerciseViewAdapter$CoverViewHolder_ViewBinding implements Unbinder {
  private ExerciseViewAdapter.CoverViewHolder target;

  @UiThread
  public ExerciseViewAdapter$CoverViewHolder_ViewBinding(ExerciseViewAdapter.CoverViewHolder target,
      View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseViewAdapter.CoverViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
