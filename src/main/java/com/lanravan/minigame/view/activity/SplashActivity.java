/*
 * Launch screen that sets up the app's libraries once the user has given first-run privacy
 * consent, fetches the main menu, and then either shows a splash ad or moves on to the main or
 * login screen. onCreate installs a bundled home-menu JSON as the default menu, then reads the
 * login and first-run flags from MMKV. On first run nothing else starts until the user agrees; on
 * later runs SDK setup and the menu request start at once. The menu response decides the next
 * step. The ad's close and error callbacks, and a presenter message, all end in goToMainPage,
 * which finishes this activity. It also owns the static wxApi that WechatUtils reuses.
 */
package com.lanravan.minigame.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.fn.sdk.FnAdSDK;
import com.fn.sdk.api.splash.FnSplashAd;
import com.fn.sdk.api.splash.FnSplashAdListener;
import com.fn.sdk.config.FnConfig;
import com.lanravan.minigame.MyApp;
import com.lanravan.minigame.R;
import com.lanravan.minigame.base.CommonContract;
import com.lanravan.minigame.entity.Constant;
import com.lanravan.minigame.entity.MainMenu;
import com.lanravan.minigame.presenter.CommonPresenter;
import com.lanravan.minigame.utils.AppUtils;
import com.lanravan.minigame.utils.MMKVUtils;
import com.lanravan.minigame.utils.NetWorkUtils;
import com.lanravan.minigame.utils.OaidHelper;
import com.lanravan.minigame.utils.SplashClickEyeManager;
import com.lanravan.minigame.utils.UIUtils;
import com.lanravan.minigame.utils.UShareUtils;
import com.lanravan.minigame.utils.WechatUtils;
import com.lanravan.minigame.utils.sdkinit.XBasicLibInit;
import com.lanravan.minigame.widget.PrivacyDialog;
import com.google.gson.JsonObject;
import com.ledong.lib.leto.Leto;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.umcrash.UMCrash;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import okhttp3.OkHttpClient;

import update.UpdateAppUtils;

public class SplashActivity extends XPageActivity implements CommonContract.View<MainMenu> , OaidHelper.AppIdsUpdater {
    private FrameLayout mSplashSplashContainer;
    private static final String TAG = "SplashActivity";

    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;
    private final boolean mIsSplashClickEye = false;
    private LinearLayout mSplashHalfSizeLayout;//穿山甲开屏广告半屏布局
    /**
     * Shared WeChat API. WechatUtils may create it lazily, but initWxSdk replaces it
     * unconditionally.
     */
    public static IWXAPI wxApi;
    /**
     * Kept so onDestroy can unregister it; it stays null unless initWxSdk ran.
     */
    private BroadcastReceiver wxReceiver;

    private boolean isFirst;
    private PrivacyDialog privacyDialog;

    private boolean isLogin;

    /**
     * Static, so each onCreate replaces the previous presenter with a new one.
     */
    private static CommonPresenter<MainMenu> commonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        commonPresenter = new CommonPresenter<>("1");
        commonPresenter.takeView(this);
        // Type 3 loads the bundled mini-game menu as a local default; a successful tag-98 response
        // later overwrites it.
        chooseType(3);
        initLibs();
    }

    private void initLibs() {
        // MMKV has to be initialized before the two flags below are read.
        MMKVUtils.init(this);
        // Defaults when no value is stored: not logged in, and first run.
        isLogin = MMKVUtils.getBoolean(Constant.IS_LOGIN, false);
        isFirst = MMKVUtils.getBoolean(Constant.IS_FIRST, true);
        XBasicLibInit.init(MyApp.getApplication());
        showPrivacyDialog();
    }

    private void initUmeng() {
        // preInit runs before init, and both receive the same numeric channel code from
        // buildChannel.
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", buildChannel());
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", buildChannel(), 2, "");
        UMCrash.setAppVersion("3.0.1", "3.0.1", "71");

        Bundle callNativeDefaultHandlerBundle = new Bundle();
        callNativeDefaultHandlerBundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(callNativeDefaultHandlerBundle);
    }

    /**
     * Maps the channel_id string resource to a numeric channel code; for example "vivo" gives "4",
     * and any unlisted name gives "10".
     */
    private String buildChannel() {
        String channelId = getResources().getString(R.string.channel_id);
        switch (channelId) {
            case "huawei":
                return "2";
            case "xiaomi":
                return "3";
            case "vivo":
                return "4";
            case "oppo":
                return "5";
            case "baidu":
                return "6";
            case "yingyongbao":
                return "7";
            case "wandoujia":
                return "8";
            case "douyin":
                return "9";
            default:
                return "10";
        }
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpHeaders headers = new HttpHeaders();
        headers.put("contentType", "application/json");
        HttpParams params = new HttpParams();
        // Common params are captured once at init, so "timer" and "Authorization" keep their
        // values from that moment; a token saved later is not picked up unless this runs again.
        params.put("deviceId", AppUtils.getDeviceIdFromContext(this));
        params.put("mobileType", AppUtils.getDeviceBrand());
        params.put("osType", AppUtils.getSystemVersion());
        params.put("appVersion", "3.0.1");
        params.put("deviceType", "2");
        params.put("ip", NetWorkUtils.getIPAddress(true));
        params.put("timer", String.valueOf(DateUtils.getNowMills()));
        params.put("Authorization", MMKVUtils.getString(Constant.TOKEN, ""));
        OkGo.getInstance()
                .init(MyApp.getApplication())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(headers)
                .addCommonParams(params);
    }

    private void initWxSdk() {
        // Always creates a fresh instance here, replacing any one WechatUtils made earlier.
        wxApi = WXAPIFactory.createWXAPI(this, WechatUtils.WX_APP_ID, true);
        wxApi.registerApp(WechatUtils.WX_APP_ID);

        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the app again whenever WeChat sends its refresh broadcast, so
                // registration survives WeChat restarting.
                wxApi.registerApp(WechatUtils.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void showPrivacyDialog() {
        if (isFirst) {
            privacyDialog = new PrivacyDialog(SplashActivity.this);
            privacyDialog.show();
            // Both link handlers share one bundle; each click overwrites url and title before
            // opening CommonWebActivity under "key_url".
            Bundle bundle = new Bundle();
            privacyDialog.setOnClickItListener(new PrivacyDialog.OnClickListener() {

                @SingleClick
                @Override
                public void onTerms() {
                    bundle.putString("url", Constant.ITERM);
                    bundle.putString("title", "用户协议");
                    Intent intent = new Intent(SplashActivity.this, CommonWebActivity.class);
                    intent.putExtra("key_url", bundle);
                    startActivity(intent);
                }

                @SingleClick
                @Override
                public void onPrivacy() {
                    bundle.putString("url", Constant.PRIVACY);
                    bundle.putString("title", "隐私政策");
                    Intent intent = new Intent(SplashActivity.this, CommonWebActivity.class);
                    intent.putExtra("key_url", bundle);
                    startActivity(intent);
                }

                @SingleClick
                @Override
                public void onAgree() {
                    privacyDialog.dismiss();
                    // Saving IS_FIRST=false means the next launch skips the dialog and goes
                    // straight to the else branch.
                    MMKVUtils.put(Constant.IS_FIRST, false);
                    queryMainMenu();
                    initSDKs();
                }

                @SingleClick
                @Override
                public void onDisagree() {
                    privacyDialog.dismiss();
                    // Declining closes the splash without initializing any SDK or sending the menu
                    // request.
                    finish();
                }
            });
        } else {
            initSDKs();
            queryMainMenu();
        }
    }


    private void initSDKs() {
        //初始化oaid
        System.loadLibrary("msaoaidsec");
        initOaid();
        initFnSdk();
        UpdateAppUtils.init(this);

        initWxSdk();
        initOkGo();
        initUmeng();
        initDPSDK();
        UMConfigure.init(this.getApplication(), UMConfigure.DEVICE_TYPE_PHONE,
                BaseAppUtil.getMetaStringValue(this.getApplication(), "YOUR_UMENG_APP_KEY"));
        UShareUtils.getInstance().init();
        //初始化友盟
        UMShareAPI.get(this.getApplication());

        initLeto();
    }

    private void initOaid() {
        // On Android 10 (Q) and later, the OAID is fetched through the helper, which reports back
        // via onOaIdValid. Earlier versions use the IMEI, falling back to the device ID when the
        // IMEI is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OaidHelper helper = new OaidHelper(this);
            helper.getOaid(this);
        } else {
            String imei = AppUtils.getImei(this);
            if (TextUtils.isEmpty(imei))
                Constant.OAID = AppUtils.getDeviceIdFromContext(this);
            else
                Constant.OAID = imei;
        }
    }


    @Override
    public void onIdsValid(String ids) {

    }

    @Override
    public void onOaIdValid(String oaid) {
        // A null or empty oaid leaves Constant.OAID at whatever value it already had.
        if (!TextUtils.isEmpty(oaid)) {
            Constant.OAID = oaid;
            if (MyApp.isDebug()) {
                Log.e("oaid---->", oaid);
            }
        } else {
            if (MyApp.isDebug()) {
                Log.e("oaid---->", "未获取到oaid");
            }
        }
    }

    private void initFnSdk() {
        FnConfig config = new FnConfig.Builder()
                .appId("YOUR_FN_APP_ID")
                .test(false)//显示测试广告
                .debug(false)//开启调试
                .build();
        FnAdSDK.initFnSDK(MyApp.getAppContext(), config);
    }

    private void initLeto() {
        LetoTrace.setDebugMode(false);
        Leto.init(this);
    }

    /**
     * DpSDK初始化配置
     **/
    private void initDPSDK() {
        DPSdkConfig sdkConfig = new DPSdkConfig.Builder()
                .disableABTest(false) //是否关闭ABTest
                .newUser(true)          //是否新用户
                .aliveSeconds(0)       //存活时间
                .needInitAppLog(true)
                .interestType(10)
                .debug(false)
                .initListener(isSuccess -> {
                    if (isSuccess) {
                        Log.e("DpSDk初始化成功", "success");
                    } else {
                        Log.e("DpSDk初始化失败", "failed");
                    }
                })
                .build();
        DPSdk.init(this, "SDK_Setting_5114933.json", sdkConfig);
    }

    private void loadFunengAd() {
        mSplashContainer = findViewById(R.id.splash_container);

        FnSplashAd fnSplashAd = new FnSplashAd();
        // The ad renders into splash_container. Only onClose and onError move on to the next
        // screen; load, exposure and click events do nothing.
        fnSplashAd.loadAd(this, mSplashContainer, "YOUR_FN_SPLASH_AD_ID", new FnSplashAdListener() {
            @Override
            public void onLoaded() {
                //加载完成
            }

            @Override
            public void onExposure() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                //广告关闭
                goToMainPage();
            }

            @Override
            public void onError(int code, String message, String appId) {
                //加载错误
                goToMainPage();
            }
        });
    }


    private void loadTTAd() {
        mSplashContainer = findViewById(R.id.splash_container);
        loadSplashAd();
    }

    private void loadSplashAd() {
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
        splashClickEyeManager.setSupportSplashClickEye(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        //取设备的dp值
        UIUtils.getScreenWidthDp(this);
        //取设备的像素值
        UIUtils.getScreenWidthInPx(this);
        //输入px值，返回为dp值
        UIUtils.px2dip(this, UIUtils.getScreenHeight(this));
    }


    private void goToMainPage() {
        // isLogin was read from MMKV in initLibs, so a login saved after that point does not
        // change the target.
        if (isLogin) {
            ActivityUtils.startActivity(MainActivity.class);
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
        // Must follow startActivity so the fade applies to this transition; finish keeps Back from
        // returning to the splash.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void queryMainMenu() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        // 98: main menu request tag
        commonPresenter.commonData(98, jsonObject);
    }

    @Override
    public void showMessage(String message) {
        // Toasts the presenter's message and still leaves the splash, so a failed menu request
        // does not strand the user.
        ToastUtils.toast("" + message);
        goToMainPage();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }

    @Override
    public void onCommonData(int tag, MainMenu mainMenu) {
        // For tag 98 the server menu replaces the bundled default. The splash ad loads only when
        // getIsAppReviewed returns exactly "1"; null or any other value navigates straight on.
        if (tag == 98) {
            AppUtils.hasMainMenu = true;
            AppUtils.setMainMenu(mainMenu);
            String isAppReviewed = AppUtils.mainMenu.getIsAppReviewed();
            if (isAppReviewed != null && "1".equals(isAppReviewed)) {
                loadFunengAd();
            } else {
                goToMainPage();
            }
        }
    }


    /**
     * 修改首页类型
     * 1-优选 2-游戏 3-小游戏
     */
    public void chooseType(int type) {
        String jsonData = "";
        // Maps type to a bundled asset; for example 3 reads home_mini_game.json.
        switch (type) {
            case 1:
                jsonData = ResourceUtils.readStringFromAssert("home_youxuan.json");
                break;
            case 2:
                jsonData = ResourceUtils.readStringFromAssert("home_game.json");
                break;
            case 3:
                jsonData = ResourceUtils.readStringFromAssert("home_mini_game.json");
                break;
            default:
                jsonData = ResourceUtils.readStringFromAssert("");
                break;
        }
        // The parsed menu replaces the current one in AppUtils.
        AppUtils.setMainMenu(JsonUtil.fromJson(jsonData, MainMenu.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog only while finishing, so its window is not left attached to a
        // destroyed activity.
        if (privacyDialog != null && isFinishing()) {
            privacyDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonPresenter != null) {
            commonPresenter.dropView();
        }
        // The receiver exists only if initWxSdk ran, meaning consent was given; otherwise there is
        // nothing to unregister.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }
}
