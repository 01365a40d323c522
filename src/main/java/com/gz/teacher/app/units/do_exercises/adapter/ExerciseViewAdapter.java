/*
 * Feeds a recycler list that shows question groups as one flat run of items: each group adds a
 * cover row followed by its questions, and two holder types render them. Callers set the title,
 * action, section config, collected ids and notes through the bind methods. These change shared
 * fields or the question objects, and most of them call notifyDataSetChanged. The question holder
 * reads all of this state on every bind. Buttons and option picks in a question row first queue
 * every question for submission. They then report to the registered OnOperateListener, or clear
 * the question's change flag and redraw.
 */
package com.gz.teacher.app.units.do_exercises.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.allen.library.SuperButton;
import com.gz.teacher.app.R;
import com.gz.teacher.app.units.do_exercises.SubmitHelper;
import com.gz.teacher.app.units.do_exercises.model.TNotes;
import com.gz.teacher.app.units.do_exercises.model.TPConfig;
import com.gz.teacher.app.units.do_exercises.model.TQuestion;
import com.gz.teacher.app.units.do_exercises.model.TQuestionGroup;
import com.gz.teacher.app.units.do_exercises.viewmodel.DoExerciseViewModel;
import com.gz.teacher.app.units.do_exercises.widget.QAnalyzeView;
import com.gz.teacher.app.units.do_exercises.widget.QBaseInfoView;
import com.gz.teacher.app.units.do_exercises.widget.QMaterialView;
import com.gz.teacher.app.units.do_exercises.widget.QNotesView;
import com.gz.teacher.app.units.do_exercises.widget.QOptionsView;
import com.gz.teacher.app.units.do_exercises.widget.QStatisticsView;
import com.gz.teacher.app.units.do_exercises.widget.QTopicView;
import com.gz.teacher.app.utils.DisplayUtil;
import com.gz.teacher.app.utils.HUtil;
import com.gz.teacher.app.utils.JsonUtil;
import com.gz.teacher.app.utils.theme.Theme;
import com.gz.teacher.app.utils.theme.ThemeModel;
import com.gz.teacher.app.utils.theme.ThemeShapeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExerciseViewAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Kept alongside the flat item list so that questions can be counted and collected per group,
     * and handed to the base info view.
     */
    private List<TQuestionGroup> groups;
    private String action;
    private String title;
    /**
     * Section switches read in ViewHolder.setData: info, statistics, analyze and note each show or
     * hide one section of a question row.
     */
    private TPConfig.Body body;

    public ExerciseViewAdapter(Context context) {
        super(context);
        // body has no initializer, so it is null here. A new adapter therefore starts with all
        // four sections shown until bindBodyConfig replaces the config.
        if (body == null) {
            body = new TPConfig.Body();
            body.analyze = true;
            body.info = true;
            body.note = true;
            body.statistics = true;
        }
    }

    public void bindTitle(String aTitle) {
        title = aTitle;
        notifyDataSetChanged();
    }

    public void bindAction(String aAction) {
        action = aAction;
        notifyDataSetChanged();
    }

    public void bindBodyConfig(TPConfig.Body body) {
        this.body = body;
        notifyDataSetChanged();
    }

    /**
     * Earlier items are cleared first, so calling this again replaces the list rather than
     * appending to it. Example: groups with 2 and 3 questions give cover, Q, Q, cover, Q, Q, Q,
     * which is seven items, with the second cover at position 3.
     */
    public void bindQuestionGroup(List<TQuestionGroup> aGroups) {
        clear();
        groups = aGroups;
        for (TQuestionGroup group : aGroups) {
            this.add(group.getCover());
            this.addAll(group.getQuestions());
        }
    }

    /**
     * Marks each question whose id appears in collects as collected. Flags are only ever set here,
     * never cleared, and a null or empty list leaves everything as it was.
     */
    public void bindCollect(List<String> collects) {
        if (collects != null && collects.size() > 0) {
            for (int i = 0; i < getCount(); i++) {
                for (String item : collects) {
                    if (getItem(i) instanceof TQuestion) {
                        if (TextUtils.equals(((TQuestion) getItem(i)).getId(), item)) {
                            ((TQuestion) getItem(i)).setCollect(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every question's notes from one JSON payload. The note at self.<id> goes first,
     * marked as the user's own, and the list at other.<id> follows it. An empty payload returns
     * early and leaves all notes unchanged.
     */
    public void bindNotes(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion) {
                TQuestion question = (TQuestion) getItem(i);
                question.getNotes().clear();
                //mine
                TNotes self = JsonUtil.toJSONObject(JsonUtil.getJsonData(data, "self." + question.getId()), TNotes.class);
                if (self != null) {
                    self.setSelf(true);
                    self.setNickname("我发表于");
                    // The user's own note takes its icon from the value Pdu.dp holds under the
                    // profile icon key, not from the payload.
                    self.setPortrait(Pdu.dp.get("p.user.profile.icon"));
                    question.getNotes().add(self);
                }
                //others
                List<TNotes> others = JsonUtil.toJSONArray(JsonUtil.getJsonData(data, "other." + question.getId()), TNotes.class);
                if (others != null) {
                    question.getNotes().addAll(others);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts questions only, skipping covers, by adding up the group sizes. It relies on
     * bindQuestionGroup having set groups first.
     */
    public int getQuestionCount() {
        int size = 0;
        for (TQuestionGroup group : groups) {
            size += group.getQuestions().size();
        }
        return size;
    }

    /**
     * The list is new and in display order without covers, but it holds the same question objects
     * the adapter shows.
     */
    public List<TQuestion> getQuestions() {
        List<TQuestion> questions = new ArrayList<>();
        for (TQuestionGroup group : groups) {
            questions.addAll(group.getQuestions());
        }
        return questions;
    }

    /**
     * Sets the enable flag on every question, leaves covers untouched, and redraws so that rows
     * pick up the change.
     */
    public void enableState(boolean enable) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion) {
                ((TQuestion) getItem(i)).setEnable(enable);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A question counts as finished when isCheckOptions is true. This count and getUndoCount use
     * opposite tests over the same items, so together they add up to the number of question items.
     */
    public int getFinishedCount() {
        int size = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion) {
                if (((TQuestion) getItem(i)).isCheckOptions()) {
                    size++;
                }
            }
        }
        return size;
    }

    public int getUndoCount() {
        int size = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion) {
                if (!((TQuestion) getItem(i)).isCheckOptions()) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * Returns the position in the full item list, covers included. In the example above, the first
     * question of the second group is at 4. Returns -1 when the question is not in the list.
     */
    public int getIndex(TQuestion question) {
        return getAllData().indexOf(question);
    }

    @Override
    public int getViewType(int position) {
        // Cover rows are type 1 and everything else is type 0; OnCreateViewHolder maps these same
        // two values to holders.
        if (getItem(position) instanceof TQuestionGroup.Cover) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CoverViewHolder(parent);
        } else {
            return new ViewHolder(parent);
        }
    }

    class CoverViewHolder extends BaseViewHolder<Object> {

        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        private TQuestionGroup.Cover cover;

        public CoverViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exercise_cover);
            ButterKnife.bind(this, itemView);
            // This colour is replaced on every setData call by the exercise theme's primary
            // colour.
            viewLine.setBackgroundColor(Theme.instance().color(R.color.primary));
        }

        @Override
        public void setData(Object data) {
            // Colours are set again on each bind, so a reused holder always shows the current
            // exercise theme colours.
            viewLine.setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getPrimary());
            tvTitle.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon333());
            tvDesc.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon999());
            // Only Cover items reach this holder, because getViewType routes them here.
            cover = (TQuestionGroup.Cover) data;
            tvTitle.setText(cover.getTitle());
            tvDesc.setText(cover.getIntro());
        }
    }

    class ViewHolder extends BaseViewHolder<Object> {

        @BindView(R.id.refresh_layout)
        SmartRefreshLayout refreshLayout;
        @BindView(R.id.base_info)
        QBaseInfoView baseInfo;
        @BindView(R.id.topic)
        QTopicView topic;
        @BindView(R.id.options)
        QOptionsView options;
        @BindView(R.id.material)
        QMaterialView material;
        @BindView(R.id.btn_operate)
        SuperButton btnOperate;
        @BindView(R.id.statistics)
        QStatisticsView statistics;
        @BindView(R.id.analyze)
        QAnalyzeView analyze;
        @BindView(R.id.notes)
        QNotesView notes;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.relative_parent)
        RelativeLayout relativeParent;

        private TQuestion question;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_do_exercise);
            ButterKnife.bind(this, itemView);
            btnOperate.setShapeSelectorNormalColor(Theme.instance().color(R.color.primary))
                    .setShapeSelectorPressedColor(ThemeShapeUtils.getTranColor(R.color.primary, 0.9f))
                    .setUseShape();
        }

        @Override
        public void setData(Object data) {
            btnOperate.setShapeSelectorNormalColor(ThemeModel.Companion.instance().getExerciseColors().getPrimary())
                    .setShapeSelectorPressedColor(ThemeShapeUtils.getTranColor(R.color.primary, 0.9f))
                    .setUseShape();
            btnOperate.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommonWhite());
            // The mark badge is a 28 dp square scaled by the font scale. For example, a scale of
            // 1.2 gives 33.6 dp per side before conversion to pixels.
            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                    DisplayUtil.dip2px(getContext(), 28 * TPConfig.Menu.getFontScale(getContext())),
                    DisplayUtil.dip2px(getContext(), 28 * TPConfig.Menu.getFontScale(getContext())));
            // Gives tvMark RelativeLayout params that carry the same width and height.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(parms);
            tvMark.setLayoutParams(rl);
            // Text sizes scale the same way: 15 sp for the mark and 14 sp for the content at a
            // scale of 1.
            tvMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * TPConfig.Menu.getFontScale(getContext()));
            tvMark.setBackground(ThemeShapeUtils.getStrokeRoundDrawable(getContext(), 26, 1, ThemeModel.Companion.instance().getExerciseColors().getDivider()));
            tvMark.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon666());
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * TPConfig.Menu.getFontScale(getContext()));
            tvContent.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon666());
            baseInfo.loadTheme();
            topic.loadTheme();
            options.loadTheme();
            material.loadTheme();
            statistics.loadTheme();
            analyze.loadTheme();
            notes.loadTheme();
            question = (TQuestion) data;
            // The material section is bound and shown only for a non-null, non-empty material
            // list; otherwise it is hidden.
            if (question.getMaterial() != null && question.getMaterial().size() > 0) {
                material.bindData(question);
                material.setVisibility(View.VISIBLE);
            } else {
                material.setVisibility(View.GONE);
            }
            baseInfo.setVisibility(body.info ? View.VISIBLE : View.GONE);
            baseInfo.bindData(title, question, groups);
            topic.bindData(question);
            options.bindData(question);
            // When the question's change flag is set, statistics, analysis and notes are hidden
            // whatever body says. Otherwise each one follows its own body switch.
            statistics.setVisibility(question.getChange() || !body.statistics ? View.GONE : View.VISIBLE);
            statistics.bindData(question.getStatistics());
            analyze.setVisibility(question.getChange() || !body.analyze ? View.GONE : View.VISIBLE);
            analyze.bindData(question);
            notes.setVisibility(question.getChange() || !body.note ? View.GONE : View.VISIBLE);
            notes.bindData(question);
            // The button text also serves as its mode, because the click handlers below switch on
            // it, so these labels and the case strings must match exactly. In the analyze action,
            // a changed question gets the view-analysis label. Otherwise the last item of the
            // whole list gets the answer-sheet label, and any other item gets the next-question
            // label.
            if (TextUtils.equals(action, "analyze")) {
                relativeParent.setVisibility(View.VISIBLE);
                if (question.getChange()) {
                    btnOperate.setText("查看解析");
                } else if (getDataPosition() == getCount() - 1) {
                    btnOperate.setText("查看答题卡");
                } else {
                    btnOperate.setText("下一题");
                }
            } else {
                // Outside the analyze action, the change flag does not affect the label, and
                // relativeParent is hidden.
                relativeParent.setVisibility(View.GONE);
                if (getDataPosition() == getCount() - 1) {
                    btnOperate.setText("查看答题卡");
                } else {
                    btnOperate.setText("下一题");
                }
            }

            // Tapping this area clears the change flag and redraws, so the hidden sections appear
            // on the next bind.
            relativeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    question.setChange(false);
                    notifyDataSetChanged();
                }
            });

            // Listeners are set again on each bind so that they act on the question this holder
            // now shows.
            btnOperate.setOnClickListener(view -> {
                //即时同步提交记录
                SubmitHelper.Companion.instance().addSubmitQueue(getQuestions());
                // Reads the label back from the button, so the mode is whatever setData last wrote
                // there.
                switch (HUtil.ValueOf(btnOperate)) {
                    case "查看答题卡":
                        if (onOperateListener != null) {
                            onOperateListener.onOpenSheet();
                        }
                        break;
                    case "下一题":
                        if (onOperateListener != null) {
                            onOperateListener.onNext(getDataPosition(), question);
                        }
                        break;
                    case "查看解析":
                        question.setChange(false);
                        notifyDataSetChanged();
                        break;
                }
            });
            // The lambda's question parameter is the one passed by the options view, not the
            // holder's field. Only single-type questions act on a pick; for other types the pick
            // is only queued for submission.
            options.setOnOperateListener(question -> {
                //即时同步提交记录
                SubmitHelper.Companion.instance().addSubmitQueue(getQuestions());
                if (TextUtils.equals(question.getType(), TQuestion.QuestionType.Companion.getSingle())) {
                    switch (HUtil.ValueOf(btnOperate)) {
                        case "查看答题卡":
                            if (onOperateListener != null) {
                                onOperateListener.onOpenSheet();
                            }
                            break;
                        case "下一题":
                            if (onOperateListener != null) {
                                onOperateListener.onNext(getDataPosition(), question);
                            }
                            break;
                        case "查看解析":
                            // In view-analysis mode, a right answer also moves on to the next
                            // question before the change flag is cleared and the list redrawn.
                            if (question.isRight()) {
                                //自动跳转下一题
                                if (onOperateListener != null) {
                                    onOperateListener.onNext(getDataPosition(), question);
                                }
                            }
                            question.setChange(false);
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
            // Paging through notes is allowed only while the question is not in its change state
            // and already has at least one note.
            refreshLayout.setEnableAutoLoadMore(!question.getChange() && question.getNotes().size() > 0);
            refreshLayout.setEnableLoadMore(!question.getChange() && question.getNotes().size() > 0);
            //笔记列表分页加载
            refreshLayout.setOnLoadMoreListener(layout -> {
                // Each load builds a new view model from the activity found for this row's context
                // and asks for the question's current page. The page counter advances only when a
                // list comes back.
                new DoExerciseViewModel(SubmitHelper.Companion.findActivity(getContext())).getNotes2Page(question.getId(), question.getPage(), result -> {
                    List<TNotes> notes = JsonUtil.toJSONArray(JsonUtil.getJsonData(result, "rt.d.data"), TNotes.class);
                    if (notes != null) {
                        question.getNotes().addAll(notes);
                        question.setPage(question.getPage() + 1);
                        // Shadowed: here `notes` is the local list and `this.notes` is the view.
                        this.notes.bindData(question);
                    }
                    layout.finishLoadMore();
                    // A null or empty page turns off further loading for this row.
                    layout.setNoMoreData(notes == null || notes.size() == 0);
                });
            });
        }
    }

    /**
     * Callbacks for row actions: onOpenSheet for the answer-sheet label, and onNext with the row's
     * data position and its question.
     */
    public interface OnOperateListener {
        void onOpenSheet();

        void onNext(int index, TQuestion question);
    }

    /**
     * The listener may stay null. Every use checks it first, so without a listener, row actions
     * only queue submissions or clear the change flag.
     */
    private OnOperateListener onOperateListener;

    public void setOnOperateListener(OnOperateListener listener) {
        this.onOperateListener = listener;
    }
}
