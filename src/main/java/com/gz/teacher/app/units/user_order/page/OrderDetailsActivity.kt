/*
 * Shows one order's details, fetched from "user_order/detail" by an id taken from the unit's
 * parameters. initData reads the id and creates the view model and adapter. initView styles the
 * status bar, back button and icons. onConstructUnitData loads the view model and then requests
 * the order, and reload repeats only the request. loadDataFromApi shows a loading state, then
 * either fills every section and the product list and shows success, or shows a timeout state on
 * error.
 */
package com.gz.teacher.app.units.user_order.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.gz.teacher.app.R
import com.gz.teacher.app.base.BaseActivity
import com.gz.teacher.app.pdu.base.ApiErrorResult
import com.gz.teacher.app.pdu.base.BaseUnit
import com.gz.teacher.app.pdu.widget.Alert
import com.gz.teacher.app.units.user_order.User_order
import com.gz.teacher.app.units.user_order.adapter.OrderDetailsProductItemAdapter
import com.gz.teacher.app.units.user_order.model.OrderDetailsBean
import com.gz.teacher.app.units.user_order.viewmodel.OrderDetailsViewModel
import com.gz.teacher.app.utils.DataStructureHelper
import com.gz.teacher.app.utils.HUtil
import com.gz.teacher.app.utils.JsonUtil
import com.gz.teacher.app.utils.KeyboardUtil
import com.gz.teacher.app.utils.StatusBarHelper
import com.gz.teacher.app.utils.theme.Theme
import com.gz.teacher.app.widget.loadsir.LoadingCallback
import com.gz.teacher.app.widget.loadsir.TimeoutCallback
import kotlinx.android.synthetic.main.activity_order_details.*
import java.util.HashMap

class OrderDetailsActivity: BaseActivity() {
    override fun unitInstance(): BaseUnit = User_order()
    lateinit var viewmodel: OrderDetailsViewModel
    lateinit var adapter: OrderDetailsProductItemAdapter
    private lateinit var id:String
    override fun initData(bundle: Bundle?) {
        viewmodel = OrderDetailsViewModel()
        // The "id" value from the unit's JSON parameter is kept as is and sent as the request's id
        // on every load.
        id = JsonUtil.getJsonData(baseUnit.param,"id")
        adapter = OrderDetailsProductItemAdapter(context)

    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {

        // White covers the area while loading; after a successful load it is switched to
        // transparent so the content shows through.
        loading_target.setBackgroundColor(ContextCompat.getColor(context, R.color.white))


        StatusBarHelper.setStatusBar(this, -101)


        StatusBarHelper.setStatusBarViewHeight(view_status_bar)

        recycler_product.layoutManager = LinearLayoutManager(context)
        recycler_product.adapter = adapter

        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                routeHelper.backward()
            }

        })

        var origin = btn_back.drawable
        // mutate() gives this button its own drawable state, so the white tint does not reach
        // other users of the same drawable resource.
        var drawable = origin.mutate()
        // Wrapping lets DrawableCompat apply the tint on all API levels.
        drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, android.R.color.white))
        btn_back.setImageDrawable(drawable)

        // 设置头地址图标
        iv_address_ico.setImageBitmap(Theme.instance().icon(R.drawable.ic_location_19x24))
        // 设置物流图标
        iv_order_logistics.setImageBitmap(Theme.instance().icon(R.drawable.ic_order_logistics))
        // 设置价格颜色
        tv_order_amount.setTextColor(Theme.instance().color(R.color.secondary))
    }

    /**
     * load() must run before the request, because the success callback reads exLabel and exContent
     * from the view model.
     */
    override fun onConstructUnitData(isServer: Boolean, unitData: String?) {
        // 初始化 viewModel 数据
        viewmodel.load()
        //数据
        loadDataFromApi()
    }

    /**
     * Only the request is repeated; the view model is not reloaded, so the explanation text stays
     * from the first load.
     */
    override fun reload(options: String?) {
        loadDataFromApi()
    }
    /**
     * The view that loadService covers with its loading, timeout and success states.
     */
    override fun loadingTarget(): View {
        return loading_target
    }


    private fun loadDataFromApi(){
        // 显示顺序为 Default -> Loading -> Success
        loadService?.showCallback(LoadingCallback::class.java)

        // The request body is {"id": id}.
        var requestParams = HashMap<String, String>()
        requestParams["id"] = id

        doApi(
            "user_order/detail",
            JSON.toJSONString(requestParams),
            object : ApiErrorResult {

                override fun onSuccess(result: String?) {

                    // The order object is taken from the response at the path rt.d.data before it
                    // is parsed.
                    var data = JsonUtil.getJsonData(
                        JSON.parseObject(result),
                        "rt.d.data"
                    )
                    var bean = JSON.parseObject(data, OrderDetailsBean::class.java)


                    tv_order_status.text = bean.status_name
                    iv_order_status.visibility = View.VISIBLE
                    // 设置状态图标
                    when (bean.status) {
                        1 -> iv_order_status.setImageBitmap(Theme.instance().icon(R.drawable.ic_order_s_ywc))
                        2 -> iv_order_status.setImageBitmap(Theme.instance().icon(R.drawable.ic_order_s_yfh))
                        else ->iv_order_status.setImageBitmap(Theme.instance().icon(R.drawable.ic_order_s_dfh))
                    }

                    // 判断是否有物流&发货地址
                    linear_logistics.visibility =
                        if(bean.address ==null &&bean.logistics ==null) View.GONE else  View.VISIBLE



                    // 是否有发货地址
                    if (bean.address ==null){
                       // The outer linear_logistics block was hidden above only if logistics is
                       // also null, so with logistics present only this address row is hidden.
                       linear_address.visibility = View.GONE
                    }
                    else{
                        linear_address.visibility = View.VISIBLE

                        // Address fields are read only in this branch, after the null check.
                        tv_address_user.text = bean.address.consignee
                        tv_address_mobile.text = bean.address.mobile
                        tv_address_area.text = bean.address.text
                    }


                    // 是否有物流
                    if (bean.logistics ==null){
                        // The divider line_address is hidden together with the logistics row, so
                        // no divider remains with nothing below it.
                        line_address.visibility = View.GONE
                        linear_log.visibility = View.GONE
                    }
                    else{
                        line_address.visibility = View.VISIBLE
                        linear_log.visibility = View.VISIBLE
                        // tv_code shows the logistics field, and tv_time shows logistics_order.
                        tv_code.text = bean.logistics.logistics
                        tv_time.text =  bean.logistics.logistics_order

                        // The copy listener is set only when logistics exists, and it copies the
                        // text shown in tv_time, which is logistics_order.
                        tv_copy.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                KeyboardUtil.clip(
                                    context,
                                    HUtil.ValueOf(tv_time)
                                )
                                Alert.open("订单号已复制到粘贴板")
                            }

                        })

                    }

                    tv_order_no.text = bean.no

                    tv_order_time.text = bean.created

                    // The raw amount is formatted for display by
                    // DataStructureHelper.buildStoresPrice.
                    tv_order_amount.text = DataStructureHelper.getInstance(context)
                        .buildStoresPrice(bean.amount)

                    // These come from the view model, not from the response.
                    tv_explan_label.text = viewmodel.exLabel
                    tv_explan.text = viewmodel.exContent

                    // 更新商品列表
                    adapter.clear()
                    // The earlier clear means a reload replaces the product list instead of
                    // appending to it.
                    adapter.addAll(bean.products)
                    // Success is shown only after every view has been filled, so the user never
                    // sees a half-filled page.
                    loadService?.showSuccess()

                    // 因为是用Callback显示数据状态，所以需要把我们的刷新布局背景色设置为透明色
                    loading_target.setBackgroundColor(Color.TRANSPARENT)
                }

                // Every error, whatever its cause, shows the timeout state, and the views keep
                // their previous content.
                override fun onError(error: String?) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }


            })
    }

    override fun bindLayout(): Int = R.layout.activity_order_details
}
