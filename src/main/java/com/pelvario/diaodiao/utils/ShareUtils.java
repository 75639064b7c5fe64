/*
 * Shares a plain-text invitation through the WeChat SDK, either to a chat or to Moments.
 */
package com.pelvario.diaodiao.utils;

import android.app.Activity;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.constant.MainParamConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class ShareUtils {

    /**
     * 邀请好友：timeline 为 true 发朋友圈，否则发给微信好友
     */
    public static void shareInvite(Activity activity, boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, MainParamConstant.APP_ID_WX, true);
        // A fresh API object is created and registered with the app id on every call.
        api.registerApp(MainParamConstant.APP_ID_WX);
        WXTextObject text = new WXTextObject("邀请你一起使用" + activity.getString(R.string.app_name));
        WXMediaMessage msg = new WXMediaMessage(text);
        // The text is a fixed prefix plus the app_name string, and description repeats it.
        msg.description = text.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction string lets a later response be matched to this request; the
        // boolean sendReq returns is ignored.
        req.transaction = "invite" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
