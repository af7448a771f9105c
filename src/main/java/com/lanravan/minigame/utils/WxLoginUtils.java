/*
 * Singleton that keeps its own IWXAPI in the static field api, built from the application context,
 * and uses it to start WeChat login. initWx must run before loginWx, because loginWx dereferences
 * both mContext and api. If the application context is null, initWx leaves mContext null and api
 * unset.
 */
package com.lanravan.minigame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanravan.minigame.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WxLoginUtils {

    private static WxLoginUtils instance;

    private WxLoginUtils() {

    }

    public static WxLoginUtils getInstance() {

        // Creates the single instance on the first call while holding the class lock; every later
        // call returns that same object.
        synchronized (WxLoginUtils.class) {
            if (instance == null) {
                synchronized (WxLoginUtils.class) {
                    instance = new WxLoginUtils();
                }
            }
        }

        return instance;
    }


    public static final String WXTOKENURL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=";
    public static final String WXBASEURL = "https://api.weixin.qq.com/sns/userinfo?access_token=";
    public static final String WEIXIN_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    public static IWXAPI api;


    public static final String SCOPE = "snsapi_userinfo";
    public static final String STATE = "wechat_sdk_3699";

    public void initWx() {
        mContext = MyApp.getAppContext();
        if (mContext != null) {
            // false here disables the SDK's signature check, unlike the instance WechatUtils
            // creates.
            api = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, false);
            api.registerApp(WEIXIN_APP_ID);
        }
    }

    public Context mContext;

    /**
     * 调起登录
     */
    public void loginWx() {
        if (isWeiXinAvailable(mContext)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = SCOPE;
            req.state = STATE;
            api.sendReq(req);
        } else {
            // The toast appears only when mContext is an Activity; in every other case a missing
            // client goes unreported.
            if (mContext instanceof Activity) {
                Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Same linear scan as WechatUtils: true as soon as any installed package name equals the
     * WeChat client's package.
     */
    public boolean isWeiXinAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            final String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }


}
