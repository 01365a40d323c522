/*
 * Stand-in for com.umeng.socialize (the share service, not served): the share platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
