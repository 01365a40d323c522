/*
 * Builds the course list page: it colours the header from the theme, wires the vip, mine and order
 * buttons, fills one tab per subject group in a view pager, and runs a banner carousel. initData
 * creates the view model and page adapter, and onConstructUnitData depends on both being in place.
 * Each time it runs, onConstructUnitData calls viewModel.load() and then binds every view from the
 * result. Subject pages are built only the first time; later passes refresh the existing pages.
 * The banner's autoplay is paused and restarted around each bind and across the fragment
 * lifecycle.
 */
package com.gz.teacher.app.units.course_list.page

import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.net.liantigou.pdu.Pdu

import com.allen.library.SuperButton
import com.androidkun.xtablayout.XTabLayout
import com.gz.teacher.app.R
import com.gz.teacher.app.base.BaseMainFragment
import com.gz.teacher.app.pdu.base.BaseUnit
import com.gz.teacher.app.units.course_list.Course_list
import com.gz.teacher.app.units.course_list.dialog.OrderFilterDialog
import com.gz.teacher.app.units.course_list.viewmodel.CourseListViewModel
import com.gz.teacher.app.units.question.blocks.Adverts
import com.gz.teacher.app.utils.DisplayUtil
import com.gz.teacher.app.utils.StatusBarHelper
import com.gz.teacher.app.utils.theme.Theme
import com.gz.teacher.app.widget.NoScrollViewPager
import com.gz.teacher.app.widget.adapter.FragmentTitlePagerAdapter
import com.lxj.xpopup.XPopup
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

class CourseListFragment : BaseMainFragment() {

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException, so
     * every bind must run after initData.
     */
    lateinit var viewModel: CourseListViewModel
    /**
     * Holds the subject page fragments across reloads, which lets onConstructUnitData refresh
     * existing pages instead of creating new ones.
     */
    lateinit var adapter: FragmentTitlePagerAdapter


    override fun unitInstance(): BaseUnit {
        return Course_list()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_course_list
    }

    /**
     * Only sets theme colours and icons here; visibility and click handlers depend on loaded data
     * and are set in onConstructUnitData.
     */
    override fun initView() {
        StatusBarHelper.setStatusBarViewHeight(requireView().findViewById<View>(R.id.view_status_bar))

        requireView().findViewById<TextView>(R.id.tv_title).setTextColor(
            Theme.instance().color(
                R.color.common333
            )
        )
        requireView().findViewById<ImageView>(R.id.btn_vip).setColorFilter(
            Theme.instance().color(
                R.color.primary
            )
        )
        requireView().findViewById<ImageView>(R.id.btn_vip)
            .setImageBitmap(Theme.instance().icon(R.drawable.ic_course_menu_vip))
        requireView().findViewById<ImageView>(R.id.btn_mine)
            .setImageBitmap(Theme.instance().icon(R.drawable.ic_course_menu_my))
        requireView().findViewById<TextView>(R.id.btn_order).setTextColor(
            Theme.instance().color(
                R.color.primary
            )
        )
        requireView().findViewById<XTabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(
            Theme.instance().color(
                R.color.primary
            )
        )

        requireView().findViewById<SuperButton>(R.id.btn_mine_1).setShapeStrokeColor(
            Theme.instance().color(
                R.color.primary
            )
        ).setUseShape()

        requireView().findViewById<SuperButton>(R.id.btn_mine_1).setTextColor(
            Theme.instance().color(
                R.color.primary
            )
        )

        // ColorStateList picks the first state set that matches, and an empty set matches any
        // state. The selected entry must therefore come first: selected tabs get common333 and all
        // others fall through to common666.
        var states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(),
        )
        var colors = intArrayOf(
            Theme.instance().color(
                R.color.common333
            ),
            Theme.instance().color(
                R.color.common666
            ),
        )

        requireView().findViewById<XTabLayout>(R.id.tabLayout)
            .setTabTextColors(ColorStateList(states, colors))
    }

    override fun initData() {
        viewModel = CourseListViewModel()
        // Uses childFragmentManager, so the subject pages are nested under this fragment and
        // follow its lifecycle.
        adapter = FragmentTitlePagerAdapter(context, childFragmentManager)
    }

    override fun initListener() {
    }


    override fun loadingTarget(): View? {
        return requireView().findViewById<CoordinatorLayout>(R.id.loading_target)
    }

    var resumeCount = 0
    /**
     * Loads the view model synchronously, then binds each section in turn; isServer and unitData
     * are not read here.
     */
    override fun onConstructUnitData(isServer: Boolean, unitData: String?) {
        viewModel.load()

        //title
        requireView().findViewById<TextView>(R.id.tv_title).text = viewModel.title

        //vip
        requireView().findViewById<ImageView>(R.id.btn_vip).visibility =
            if (viewModel.identity != null) View.VISIBLE else View.GONE
        // The listener reads identity when clicked, not when bound, so it uses the latest loaded
        // value; the button is shown only when identity is non-null.
        requireView().findViewById<ImageView>(R.id.btn_vip).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Log.e("ok", "cmd = ${viewModel.identity.cmd}")
                Pdu.cmd.run(context, viewModel.identity.cmd)
            }
        })

        //mine
        requireView().findViewById<SuperButton>(R.id.btn_mine_1).visibility =
            if (viewModel.mine != null) View.VISIBLE else View.GONE
        // Same pattern as the vip button: visible only when mine is non-null, and the command is
        // read at click time.
        requireView().findViewById<SuperButton>(R.id.btn_mine_1).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Pdu.cmd.run(context, viewModel.mine.cmd)
            }
        })


        //order
        requireView().findViewById<TextView>(R.id.btn_order).text = viewModel.order.label
        requireView().findViewById<TextView>(R.id.btn_order).visibility =
            if (viewModel.order.content != null) {
                if (viewModel.order.content.size > 0) {
                    View.VISIBLE
                } else View.GONE
            } else {
                View.GONE
            }

        requireView().findViewById<TextView>(R.id.btn_order).visibility = View.GONE

        //order click
        requireView().findViewById<TextView>(R.id.btn_order)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Opens a popup listing order.content. Picking an item puts its name on the
                    // button and passes that item to every subject page.
                    XPopup.Builder(context)
                        .asCustom(
                            OrderFilterDialog(context, viewModel.order.content).setOnItemSelectedListener(
                                object :
                                    OrderFilterDialog.OnItemSelectedListener {
                                    override fun onItemSelected(data: CourseListViewModel.Order.Content) {
                                        requireView().findViewById<TextView>(R.id.btn_order).text =
                                            data.name

                                        // The cast assumes every adapter fragment is a
                                        // CourseItemFragment; any other type would throw
                                        // ClassCastException here.
                                        adapter.fragments.forEach { item ->
                                            (item as CourseItemFragment).refresh(data)
                                        }
                                    }
                                }
                            )
                        )
                        .show()
                }
            })


        //subject pages: refresh existing ones, otherwise build them
        if (adapter.count > 0) {
            // Pages already exist, so each one reloads its own data with no order argument, and
            // the tab the user is on is kept.
            adapter.fragments.forEach {
                if (it is CourseItemFragment) {
                    it.refresh()
                }
            }
        } else {

            adapter.clear()
            // Adds one page per group, keyed by group key and titled by group name, in the view
            // model's group order.
            viewModel.groups.forEach { item ->
                adapter.add(
                    CourseItemFragment.newInstance(item.key),
                    item.name
                )
            }

            //viewpager
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).adapter = adapter
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setScroll(true)
            // Setting the limit to the page count keeps every page alive; with 4 groups, all 4
            // stay in memory and switching tabs never recreates one.
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
                .offscreenPageLimit = adapter.count

            //tab
            requireView().findViewById<XTabLayout>(R.id.tabLayout).setupWithViewPager(
                requireView().findViewById<NoScrollViewPager>(
                    R.id.viewPager
                )
            )
            // The starting tab comes from the view model only when the pages are first built;
            // later reloads leave the current tab alone.
            requireView().findViewById<NoScrollViewPager>(R.id.viewPager).currentItem =
                viewModel.checkSubjectGroupPosition
        }




        //banner height keeps the 345:145 aspect ratio at full window width
        val rate =
            (DisplayUtil.dip2px(context, 345f) * 1.0f) / (DisplayUtil.dip2px(context, 145f) * 1.0f)
        // The height keeps the banner's 345:145 shape at full width. For example, the ratio is
        // about 2.379, so a 1080 px window gives about 453.9, stored as 453 px.
        val height = DisplayUtil.getWindowWidth(context) / rate


        // The cast requires the banner's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        val layoutParams = requireView().findViewById<MZBannerView>(R.id.banner).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = height.toInt()
        requireView().findViewById<MZBannerView>(R.id.banner).layoutParams = layoutParams

        if (viewModel.banners.size > 0) {

            // A click runs the banner's command only when it is non-empty, so a banner with no
            // command does nothing when tapped.
            requireView().findViewById<MZBannerView>(R.id.banner)
                .setBannerPageClickListener { view, position ->
                    if (!TextUtils.isEmpty(viewModel.banners[position].cmd)) {
                        Pdu.cmd.run(context, viewModel.banners[position].cmd)
                    }
                }

            // With a single banner the indicator is hidden and no delay is set. With two or more,
            // pages rotate every 6000 ms and the indicator dots are shown.
            if (viewModel.banners.size == 1) {
                requireView().findViewById<MZBannerView>(R.id.banner).setIndicatorVisible(false)
            } else {
                requireView().findViewById<MZBannerView>(R.id.banner).setDelayedTime(6000)
                requireView().findViewById<MZBannerView>(R.id.banner)
                    .setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus)
                requireView().findViewById<MZBannerView>(R.id.banner).setIndicatorVisible(true)
            }
            requireView().findViewById<MZBannerView>(R.id.banner).visibility = (View.VISIBLE)
            // The creator returns a fresh Adverts.BannerViewHolder for each page, and that holder
            // renders the banner items.
            requireView().findViewById<MZBannerView>(R.id.banner).setPages(viewModel.banners,
                object : MZHolderCreator<MZViewHolder<*>?> {

                    override fun createViewHolder(): Adverts.BannerViewHolder {
                        return Adverts.BannerViewHolder()
                    }
                })

        } else {
            requireView().findViewById<MZBannerView>(R.id.banner).visibility = (View.GONE)
        }

        // Pausing before starting restarts autoplay cleanly on the newly set pages, even when this
        // runs again after a reload.
        requireView().findViewById<MZBannerView>(R.id.banner).pause()
        requireView().findViewById<MZBannerView>(R.id.banner).start()

    }

    override fun onPause() {
        super.onPause()
        // Stops banner autoplay while the fragment is not in the foreground; onStart starts it
        // again.
        requireView().findViewById<MZBannerView>(R.id.banner).pause()
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<MZBannerView>(R.id.banner).start()

    }


    override fun onResume() {
        super.onResume()
        // The first resume follows the initial load, so only later resumes rebuild the data;
        // resumeCount is never reset.
        if (resumeCount > 0) {
            constructUnitData()
        }
        resumeCount++
    }
}
