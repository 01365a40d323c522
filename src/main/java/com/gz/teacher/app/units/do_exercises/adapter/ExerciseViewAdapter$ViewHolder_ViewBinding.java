/*
 * Binds each field of the question row holder to its view in the item layout, and clears the
 * fields again on unbind. The constructor is marked for the UI thread. Every lookup is a required
 * lookup, so a layout that lacks any of the twelve ids, or holds the wrong view class, fails as
 * soon as the holder is built. It does not wait until the field is first used. After unbind, all
 * of the holder's view fields are null, and a second unbind throws.
 */
package com.gz.teacher.app.units.do_exercises.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.gz.teacher.app.R;
import com.gz.teacher.app.units.do_exercises.widget.QAnalyzeView;
import com.gz.teacher.app.units.do_exercises.widget.QBaseInfoView;
import com.gz.teacher.app.units.do_exercises.widget.QMaterialView;
import com.gz.teacher.app.units.do_exercises.widget.QNotesView;
import com.gz.teacher.app.units.do_exercises.widget.QOptionsView;
import com.gz.teacher.app.units.do_exercises.widget.QStatisticsView;
import com.gz.teacher.app.units.do_exercises.widget.QTopicView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExerciseViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseViewAdapter.ViewHolder target;

  @UiThread
  public ExerciseViewAdapter$ViewHolder_ViewBinding(ExerciseViewAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder this constructor filled.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfo'", QBaseInfoView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", QTopicView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", QOptionsView.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", QMaterialView.class);
    target.btnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btnOperate'", SuperButton.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", QStatisticsView.class);
    target.analyze = Utils.findRequiredViewAsType(source, R.id.analyze, "field 'analyze'", QAnalyzeView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", QNotesView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relativeParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above. It also
    // drops this binding's link to the holder.
    this.target = null;

    // The fields are nulled in the same set that the constructor assigned, so the holder no longer
    // refers to any view of the row.
    target.refreshLayout = null;
    target.baseInfo = null;
    target.topic = null;
    target.options = null;
    target.material = null;
    target.btnOperate = null;
    target.statistics = null;
    target.analyze = null;
    target.notes = null;
    target.tvMark = null;
    target.tvContent = null;
    target.relativeParent = null;
  }
}
