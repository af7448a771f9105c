/*
 * Wraps the WeChat open SDK for three outgoing actions (login authorization, payment and webpage
 * sharing), all sent through the static IWXAPI held in SplashActivity.wxApi. Each public action
 * first checks that the WeChat package is installed, and if it is not, shows a toast and returns.
 * Otherwise it creates and registers the shared API object only when nothing has done so yet.
 * regToWx also passes the activity's launch intent to a handler, so SDK responses carried by that
 * intent reach it. The request methods return nothing, and any reply comes back through the SDK's
 * event handling, not to the caller.
 */
package com.lanravan.minigame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanravan.minigame.R;
import com.lanravan.minigame.entity.PayBean;
import com.lanravan.minigame.view.activity.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

public class WechatUtils {
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    public final static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public final static String WX_BASE_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=";
    public final static String WX_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=";

    public static final String SCOPE = "snsapi_userinfo";
    public static final String STATE = "wechat_sdk_demo_test";

    /***
     * 检测手机是否安装了微信客户端
     **/
    public static boolean isWechatAvailable(Context context) {
        // Walks the full installed-package list and compares each package name with the WeChat
        // client's package; flag 0 asks for no extra package details.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pInfo.size(); i++) {
            if (pInfo.get(i).packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other entry points, this registers the app on every call, even when the shared
     * API already exists.
     */
    public static void regToWx(Activity activity, IWXAPIEventHandler handler) {
        if (SplashActivity.wxApi == null) {
            // The third argument true turns on the SDK's signature check for this app.
            SplashActivity.wxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        }
        SplashActivity.wxApi.registerApp(WX_APP_ID);
        // Lets the SDK read a WeChat response out of the activity's launch intent and dispatch it
        // to handler.
        SplashActivity.wxApi.handleIntent(activity.getIntent(), handler);
    }

    private static String getOpenId() {
        return "156156156";
    }

    private static String buildTransaction(String type) {
        return "1212512";
    }

    public static void wechatAuth(Context context) {
        if (!isWechatAvailable(context)) {
            ToastUtils.toast("您还未安装微信客户端,请安装后再试");
            return;
        }

        // Creation and registration happen together and only when the shared API is still null; an
        // instance made earlier by SplashActivity or regToWx is reused as is.
        if (SplashActivity.wxApi == null) {
            SplashActivity.wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            SplashActivity.wxApi.registerApp(WX_APP_ID);
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The scope requests user-info authorization, and state is returned unchanged in the auth
        // response so the callback can match it to this request.
        req.scope = SCOPE;
        req.state = STATE;
        SplashActivity.wxApi.sendReq(req);


    }

    public static void wechatPay(Context context, PayBean payBean) {
        if (!isWechatAvailable(context)) {
            ToastUtils.toast("您还未安装微信客户端,请安装后再试");
            return;
        }

        if (SplashActivity.wxApi == null) {
            SplashActivity.wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            SplashActivity.wxApi.registerApp(WX_APP_ID);
        }
        // Any exception while building the request, for example getResponse() returning null, is
        // printed and the payment is simply not sent.
        try {

            PayReq request = new PayReq();
            request.appId = WX_APP_ID;
            request.partnerId = payBean.getResponse().getPartnerId();
            request.prepayId = payBean.getResponse().getPrepayId();
            // "Sign=WXPay" is the fixed package value the SDK expects for app payments; the
            // remaining fields are copied as received from the PayBean response and sent unchanged
            // alongside sign.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payBean.getResponse().getNonceStr();
            request.timeStamp = payBean.getResponse().getTimeStamp();
            request.sign = payBean.getResponse().getPaySign();
            request.signType = payBean.getResponse().getSignType();
            SplashActivity.wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void wechatShare(Intent intent, Context context) {
        if (!isWechatAvailable(context)) {
            ToastUtils.toast("您还未安装微信客户端,请安装后再试");
            return;
        }

        if (SplashActivity.wxApi == null) {
            SplashActivity.wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            SplashActivity.wxApi.registerApp(WX_APP_ID);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题 ";
        msg.description = "网页描述";

        // The thumbnail comes from the launcher icon and is converted to bytes for the message.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("webpage");
        request.message = msg;
        request.userOpenId = getOpenId();

        // scene is never set, so the request goes out with the SDK's default share target.
        SplashActivity.wxApi.sendReq(request);
    }
}
