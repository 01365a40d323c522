/*
 * Shows exercise notes in a RecyclerView list, one row per TNotes, and reports row actions to an
 * optional listener. Each ViewHolder inflates item_exercise_note and binds its views with
 * ButterKnife. setData colors the row from the exercise theme, fills it from the note, and sets
 * click handlers. A note marked as the user's own shows the add button, and any other note shows
 * the praise area instead.
 */
package com.gz.teacher.app.units.do_exercises.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gz.teacher.app.R;
import com.gz.teacher.app.units.do_exercises.model.TNotes;
import com.gz.teacher.app.utils.ImageLoad;
import com.gz.teacher.app.utils.theme.Theme;
import com.gz.teacher.app.utils.theme.ThemeModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EexerciseNotesAdapter extends RecyclerArrayAdapter<TNotes> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public EexerciseNotesAdapter(Context context) {
        super(context);
    }


    class ViewHolder extends BaseViewHolder<TNotes> {
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        @BindView(R.id.iv_praise_ico)
        ImageView ivPraiseIco;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_praise_number)
        TextView tvPraiseNumber;
        @BindView(R.id.linear_praise)
        LinearLayout linearPraise;

        @BindView(R.id.view_border)
         View viewBorder;
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exercise_note);
            // Binding happens after super has inflated the layout, because the views are looked up
            // in itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TNotes notes) {
            // Theme colors are read from ThemeModel on every bind rather than being stored in the
            // holder.
            tvUserName.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon333());

            ThemeModel.Companion.tintImage(btnAdd, ThemeModel.Companion.instance().getExerciseColors().getPrimary());
            tvPraiseNumber.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon999());
            tvTime.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon999());
            tvContent.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon666());
            viewBorder.setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getDivider());

            ImageLoad.loadCircle(getContext(), ivAvatar, notes.getPortrait());
            tvUserName.setText(notes.getNickname());
            // Concatenating with an empty string turns the count into text; passing a bare int to
            // setText would be treated as a resource id.
            tvPraiseNumber.setText(notes.getPraise() + "");
            tvTime.setText(notes.getAddtime());
            tvContent.setText(notes.getContent());

            // The two controls are exclusive, so each row shows either the add button or the
            // praise area, never both.
            if (notes.getSelf()) {
                btnAdd.setVisibility(View.VISIBLE);
                linearPraise.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.GONE);
                linearPraise.setVisibility(View.VISIBLE);
            }

            ivPraiseIco.setImageBitmap(notes.praised() ? Theme.instance().icon(R.drawable.ic_notes_praise_focus) :
                    Theme.instance().icon(R.drawable.ic_notes_praise_normal));
            // Clicking toggles the note in place. A praised note with 5 praises becomes unpraised
            // with 4, and a second click restores it to praised with 5. The handler is set again
            // on every bind, so it always acts on the note currently shown in the row.
            linearPraise.setOnClickListener(view -> {
                if (notes.praised()) {
                    notes.set_praised(0);
                    notes.setPraise(notes.getPraise() - 1);
                } else {
                    notes.set_praised(1);
                    notes.setPraise(notes.getPraise() + 1);
                }
                // Redrawing the whole list picks up the new icon and count; the listener is told
                // afterwards and receives the already-updated note.
                notifyDataSetChanged();
                if (null != onOperateListener) {
                    onOperateListener.onPraise(notes);
                }
            });
            // The add button changes no local state and only forwards the note to the listener.
            btnAdd.setOnClickListener(view -> {
                if (null != onOperateListener) {
                    onOperateListener.onAddNote(notes);
                }
            });

        }
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    /**
     * Null until setOnOperateListener is called. Before that, a praise click still toggles local
     * state, but an add click does nothing.
     */
    private OnOperateListener onOperateListener;

    public interface OnOperateListener {
        void onAddNote(TNotes note);

        void onPraise(TNotes notes);
    }
}
