/*
 * Checks the WeChat helpers under Robolectric. First no WeChat package is present, and each helper
 * only toasts. Then a fake WeChat package is installed, and each request the SDK sends is read
 * back from the next started activity's extras and compared field by field. It also checks
 * regToWx's calls through a recording proxy, and the FileProvider URI mapping.
 */
package com.lanravan.minigame.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lanravan.minigame.R;
import com.lanravan.minigame.entity.PayBean;
import com.lanravan.minigame.view.activity.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started intent, so each call uses up one request. The Req constructors and
     * PayReq.fromBundle below decode its extras.
     */
    private Bundle sentToWeChat() {
        return shadowOf(app).getNextStartedActivity().getExtras();
    }

    @Test
    public void eachHelperToastsWithoutWeChatAndSendsItsRequestWithIt() throws Exception {
        WechatUtils.wechatAuth(app);
        WechatUtils.wechatPay(app, new PayBean());
        WechatUtils.wechatShare(new Intent(), app);
        // There is one toast per helper, all with the same not-installed text.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("您还未安装微信客户端,请安装后再试", ShadowToast.getTextOfLatestToast());
        // Nothing at all was sent to WeChat.
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.metaData = new Bundle();
        // The signature the SDK expects is read from its private field, so the fake package
        // carries that signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "Pay");
        // From here on, WeChat counts as installed for the rest of this test.
        shadowOf(app.getPackageManager()).installPackage(weChat);

        WechatUtils.wechatAuth(app);
        SendAuth.Req auth = new SendAuth.Req(sentToWeChat());
        assertEquals(List.of(WechatUtils.SCOPE, WechatUtils.STATE), List.of(auth.scope, auth.state));

        // Resets the static api field that is shared across steps and tests before the pay step.
        SplashActivity.wxApi = null;
        // Gson accepts the single-quoted keys here.
        WechatUtils.wechatPay(app, new Gson().fromJson("{'response':{'partnerId':'p','prepayId':'wx',"
                + "'nonceStr':'n','timeStamp':'1','paySign':'s','signType':'RSA'}}", PayBean.class));
        PayReq pay = new PayReq();
        pay.fromBundle(sentToWeChat());
        // appId comes from WechatUtils and packageValue is the fixed Sign=WXPay. The other six
        // fields are copied from the response.
        assertEquals(List.of(WechatUtils.WX_APP_ID, "p", "wx", "Sign=WXPay", "n", "1", "s", "RSA"), List.of(pay.appId,
                pay.partnerId, pay.prepayId, pay.packageValue, pay.nonceStr, pay.timeStamp, pay.sign, pay.signType));
        // A PayBean without a response sends nothing.
        WechatUtils.wechatPay(app, new PayBean());
        assertNull(shadowOf(app).getNextStartedActivity());

        SplashActivity.wxApi = null;
        WechatUtils.wechatShare(new Intent(), app);
        SendMessageToWX.Req share = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("https://www.baidu.com", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        // The thumbnail must match, byte for byte, the launcher icon encoded as PNG by
        // Utils.bmpToByteArray.
        assertArrayEquals(Utils.bmpToByteArray(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher),
                true), share.message.thumbData);

        // WxLoginUtils is set up with initWx, then loginWx sends an auth request that carries its
        // own SCOPE and STATE.
        WxLoginUtils.getInstance().initWx();
        WxLoginUtils.getInstance().loginWx();
        auth = new SendAuth.Req(sentToWeChat());
        assertEquals(List.of(WxLoginUtils.SCOPE, WxLoginUtils.STATE), List.of(auth.scope, auth.state));
    }

    @Test
    public void regToWxRegistersAndHandsIntentAndHandlerToApi() {
        List<Object> calls = new ArrayList<>();
        // The proxy logs each method name followed by its arguments and returns true, which fits
        // the boolean results of registerApp and handleIntent.
        SplashActivity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> calls.add(method.getName()) && calls.addAll(List.of(args)));
        // get() only builds the activity with its intent, without running onCreate.
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent()).get();
        // A handler that does nothing; only its identity matters in the assertion.
        IWXAPIEventHandler handler = (IWXAPIEventHandler) Proxy.newProxyInstance(IWXAPIEventHandler.class.getClassLoader(),
                new Class<?>[]{IWXAPIEventHandler.class}, (proxy, method, args) -> null);

        WechatUtils.regToWx(activity, handler);

        // The order is fixed: registerApp with the app id, then handleIntent with the activity's
        // intent and the handler.
        assertEquals(List.of("registerApp", WechatUtils.WX_APP_ID, "handleIntent", activity.getIntent(), handler), calls);
    }

    @Test
    public void ywFileProviderGivesContentUriForFileUnderConfiguredPath() {
        // A file at share/a.png under filesDir maps to files/share/a.png after the authority.
        assertEquals("content://com.lanravan.minigame.fileprovider/files/share/a.png", FileProvider.getUriForFile(app,
                "com.lanravan.minigame.fileprovider", new File(app.getFilesDir(), "share/a.png")).toString());
    }
}
