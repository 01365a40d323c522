/*
 * Shows a list of subject groups from SubjectGroupViewModel and sends the picked child item's key
 * to the "subjectgroup/submit" API. initData creates the view model and adapter. initView attaches
 * the adapter and styles the title bar. onConstructUnitData loads the view model, fills the title
 * and list, and installs the click listener. After a successful submit, the screen posts a
 * SubjectGroupEvent and goes back.
 */
package com.gz.teacher.app.units.subjectgroup.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.gz.teacher.app.R
import com.gz.teacher.app.base.BaseActivity
import com.gz.teacher.app.event.SubjectGroupEvent
import com.gz.teacher.app.model.SubjectGroupBean
import com.gz.teacher.app.pdu.base.ApiResult
import com.gz.teacher.app.pdu.base.BaseUnit
import com.gz.teacher.app.units.subjectgroup.Subjectgroup
import com.gz.teacher.app.units.subjectgroup.adapter.SubjectGroupAdapter
import com.gz.teacher.app.units.subjectgroup.viewmodel.SubjectGroupViewModel
import com.gz.teacher.app.utils.theme.Theme
import kotlinx.android.synthetic.main.activity_subject_group.*
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName SubjectGroupActivity
 *
 * 用户选择想学专业Activity
 */
class SubjectGroupActivity:BaseActivity(){
    override fun unitInstance(): BaseUnit = Subjectgroup()

    /**
     * Set only in initData, so any use before initData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SubjectGroupViewModel
    lateinit var adapter:SubjectGroupAdapter
    override fun initData(bundle: Bundle?) {
        viewModel = SubjectGroupViewModel()
        adapter = SubjectGroupAdapter(context)
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        titleBar.centerTextView.setTextColor(Theme.instance().color(R.color.common333))
        // Looks up iv_nav_back inside the title bar's left view and gives it the themed close icon
        // in place of the default image.
        titleBar.leftCustomView.findViewById<ImageView>(R.id.iv_nav_back).setImageBitmap(Theme.instance().icon(R.drawable.ic_nav_close))
    }

    override fun onConstructUnitData(isServer: Boolean, unitData: String?) {
        viewModel.load();
        // Title and list are read right after load(), so they show whatever load() has filled in
        // by then.
        titleBar.centerTextView.text = viewModel.title
        // Clearing first keeps entries from doubling if this method runs again.
        adapter.clear()
        adapter.addAll(viewModel.list)

        // Each run replaces the listener, so only one submit handler is attached at a time.
        adapter.setOnSubjectGroupClickListener(object:SubjectGroupAdapter.OnSubjectGroupClickListener{
            override fun onSubjectGroupClick(group: SubjectGroupBean, item: SubjectGroupBean.ChildBean) {
                var param = mutableMapOf<String,String>()
                // Only the child item's key is sent and the group argument is not used; a key of
                // "k1" yields the body {"sg_key":"k1"}.
                param["sg_key"] = item.key

                doApi("subjectgroup/submit", JSON.toJSONString(param), object : ApiResult {
                    // Only success is handled here, so on a failed submit nothing is posted and
                    // the screen stays open.
                    override fun onSuccess(result: String?) {
                        //通知
                        // A sticky post is kept by EventBus, so a subscriber that registers after
                        // this screen closes still receives the event.
                        EventBus.getDefault().postSticky(SubjectGroupEvent(true))
                        //返回
                        routeHelper.backward()
                    }
                })
            }
        })

    }

    /**
     * Reload does nothing, so the list is only rebuilt through onConstructUnitData.
     */
    override fun reload(options: String?) {

    }

    override fun bindLayout(): Int = R.layout.activity_subject_group
}
