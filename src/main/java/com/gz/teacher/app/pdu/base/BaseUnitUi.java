/*
 * Base activity for PDU units. It reacts to results from child units started with request code 1,
 * turning a returned "action" and "options" pair into either a reload or a PDU command run on this
 * activity. Subclasses supply reload, and postApi and changeFragment do nothing here. cmd_share
 * builds a share from the configured share data and the user's unique code. onDestroy unregisters
 * the activity and its container from AtyManager.
 */
package com.gz.teacher.app.pdu.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.model.ShareBean;
import com.gz.teacher.app.pdu.utils.AtyManager;
import com.gz.teacher.app.pdu.widget.Alert;
import com.gz.teacher.app.utils.JsonUtil;
import com.gz.teacher.app.utils.KeyboardUtil;
import com.gz.teacher.app.utils.UmengHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * PDU在GUI的基本Activity
 *
 */
public abstract class BaseUnitUi extends AppCompatActivity {
    /**
     * Set by subclasses; onDestroy reads its unitKey and containerKey, and skips all unregistering
     * while it is null.
     */
    public BaseUnit baseUnit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one ContainerController uses when starting a unit, and result
        // codes 3 and 4 carry action and options extras; any other combination is ignored.
        switch (requestCode) {
            case 1:
                //处理从单位返回
                switch (resultCode) {
                    case 3:
                    case 4:
                        backAction(data.getStringExtra("action"), data.getStringExtra("options"));
                        break;
                }
                break;
        }
    }

    /**
     * 返回到父级窗口
     *
     * @param action
     * @param options
     */
    private void back(Activity activity, String action, String options) {
        //从xml, fragment返回到activity
        Intent intent = activity.getIntent();
        // Nulls are stored as empty strings, which the parent's backAction matches to no case, so
        // nothing runs there.
        intent.putExtra("action", action == null ? "" : action);
        intent.putExtra("options", options == null ? "" : options);
        // Result code 3 is one of the two codes onActivityResult routes to backAction.
        activity.setResult(3, intent);
        activity.finish();
    }

    private void closeUnit(Activity activity, String action, String options) {
        //发送返回数据到父级
        BaseContainerUnitActivity baseContainer = (BaseContainerUnitActivity) activity;
        Intent intent = baseContainer.getIntent();
        intent.putExtra("action", action == null ? "" : action);
        intent.putExtra("options", options == null ? "" : options);
        // The filled intent goes to AtyManager under the unit's key instead of being set as this
        // activity's result.
        AtyManager.getInstance().removeUnitActivity(baseContainer.baseUnit.unitKey, intent);
    }

    private void backAction(String action, String options) {
        switch (action) {
            case "reload":
                this.reload(options);
                break;
            case "cmd":
                // Options must be a JSON object whose "cmd" member is a string, run here as a PDU
                // command; actions other than reload and cmd are ignored.
                String cmd = (String) JsonUtil.toJSONObject(options, Map.class).get("cmd");
                Pdu.cmd.run(this, cmd);
                break;
        }
    }

    /**
     * 重新加载
     *
     * @param options
     */
    public abstract void reload(String options);

    protected void postApi(Activity activity, String options) {

    }

    /**
     * 打开组件
     *
     * @param activity
     * @param action
     * @param options
     */
    private void openWidget(Activity activity, String action, String options) {
        switch (action) {
            case "alert":
                break;

        }
    }


    protected void cmd_share(Activity activity, String cmd) {
        Log.d("cmd_share", cmd);
        if (TextUtils.isEmpty(cmd))
            return;
        // An empty command and a command without a "method" member both end the call before any
        // share data is read.
        final String method = JsonUtil.getJsonData(cmd, "method");
        if (TextUtils.isEmpty(method))
            return;
        // Share data comes from the data pool's share config entry; a null ShareBean ends the
        // call.
        ShareBean bean = JsonUtil.toJSONObject(Pdu.dp.get("c.other.share.share_config.share"), ShareBean.class);
        if (bean == null)
            return;
        // The user's unique code is appended as a query, so a configured url "share/page" with
        // code AB12 becomes "share/page?code=AB12".
        bean.url = bean.url + "?code=" + Pdu.dp.get("p.user.profile.uniquecode");
        UmengHelper helper = UmengHelper.getInstance(activity).setWeb(bean.url).setThumb(bean.img).setTitle(bean.title).setDescription(bean.content).ready();
        // An unknown method leaves the prepared helper unused; clipboard copies only the link, not
        // the title or text.
        switch (method) {
            case "qq":
                helper.share(SHARE_MEDIA.QQ);
                break;
            case "qzone":
                helper.share(SHARE_MEDIA.QZONE);
                break;
            case "wechat_circle":
                helper.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "wechat":
                helper.share(SHARE_MEDIA.WEIXIN);
                break;
            case "clipboard":
                KeyboardUtil.clip(activity, bean.url);
                Alert.open("已复制到粘贴板");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseUnit != null) {
            AtyManager.getInstance().removeActivity(this, baseUnit.unitKey);
            if (!TextUtils.isEmpty(baseUnit.containerKey)) {
                AtyManager.getInstance().removeContainerActivity(baseUnit.containerKey);
            }
        }
    }


    public void changeFragment(BaseUnit baseUnit) {

    }

    /**
     * 获取__前面的字符
     */
    private String get__before(String source) {
        // Cuts at the first "__", so "a__b__c" gives "a"; a source without "__" comes back
        // unchanged.
        if (source.contains("__")) {
            //取__前面的字符为key
            return source.substring(0, source.indexOf("__"));
        }

        return source;
    }


}
