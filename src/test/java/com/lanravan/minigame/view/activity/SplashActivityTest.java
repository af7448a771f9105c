/*
 * Drives SplashActivity under Robolectric, with a MockWebServer as the backend and MMKV holding
 * the stored flags. Each test sets the first-launch flag and the queued answer through launch. It
 * then checks the consent dialog, the menu kept in AppUtils and the request sent. It also checks
 * which screen follows, with which animation, and how many views the splash container holds.
 */
package com.lanravan.minigame.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.google.gson.Gson;
import com.lanravan.minigame.R;
import com.lanravan.minigame.entity.Constant;
import com.lanravan.minigame.utils.AppUtils;
import com.lanravan.minigame.utils.MMKVUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * %s fills isAppReviewed; code '1' is the answer under which the server's menu gets stored.
     */
    private static final String MENU = "{'code':'1','data':{'isAppReviewed':'%s','title':'服务端菜单'}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the app's requests at this server's random port. BASE_URL is static, so every
        // request in the test uses it.
        Constant.BASE_URL = server.url("/").toString();
        // MMKV must be initialised before launch or MMKVUtils.put touches it.
        MMKVUtils.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Intent nextScreen() throws InterruptedException {
        // Up to 250 steps of 100 ms, which is 25 s of looper time. The 20 ms sleep lets the
        // background HTTP call finish and post its result to the main looper.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // Fails the test when no screen was started within those steps.
        throw new AssertionError("no screen started");
    }

    private static String menu() {
        // Serialises whatever menu the activity stored, so a test can check its title by
        // substring.
        return new Gson().toJson(AppUtils.mainMenu);
    }

    private SplashActivity launch(String answer) {
        // A queued answer is only reached past consent, so the first-launch flag is cleared for
        // it. null leaves the flag as stored, which on a new app shows the dialog.
        if (answer != null) {
            server.enqueue(new MockResponse().setBody(answer));
            MMKVUtils.put(Constant.IS_FIRST, false);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private int goesOnTo(Class<?> screen, SplashActivity splash) throws InterruptedException {
        assertEquals(screen.getName(), nextScreen().getComponent().getClassName());
        // fade_in must be the enter transition used when leaving the splash.
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
        // The child count is 1 when a splash ad view was added and 0 when none was.
        return ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount();
    }

    @Test
    public void firstLaunchLoadsHomeFilesAndDisagreeFinishesWithoutSdks() {
        // Cleared so the later null check shows that declining set up no WeChat api.
        SplashActivity.wxApi = null;
        SplashActivity splash = launch(null);
        assertTrue(menu().contains("小游戏"));
        // chooseType switches to another local menu; types 1 and 2 give different titles without
        // any server request.
        splash.chooseType(1);
        assertTrue(menu().contains("优选"));
        splash.chooseType(2);
        assertTrue(menu().contains("游戏中心"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue(MMKVUtils.getBoolean(Constant.IS_FIRST, true));
        assertNull(SplashActivity.wxApi);
        // Declining sends no request at all.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void agreeStoresConsentQueriesMenuAndInitialisesSdks() throws Exception {
        launch(null);
        // Queued after launch, since launch(null) queues nothing and the menu request only follows
        // agreement.
        server.enqueue(new MockResponse().setBody(String.format(MENU, "0")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        assertFalse(MMKVUtils.getBoolean(Constant.IS_FIRST, true));
        // The body carries Constant.APP_ID under the key appId.
        assertEquals("{\"appId\":\"minigame\"}", server.takeRequest().getBody().readUtf8());
        // The OAID helper keeps one value in shared preferences, so asking again must give what
        // the app stored in Constant.OAID.
        MdidSdkHelper.InitSdk(app, false, supplier -> assertEquals(supplier.getOAID(), Constant.OAID));
        // Agreeing must also have set the analytics channel to 4.
        assertEquals("4", UMConfigure.sChannel);
        // Only waits until some screen starts; which one is not checked here.
        nextScreen();
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesAndConsentWaitsOnReturn() throws Exception {
        // var keeps the controller, so pause and resume can be driven below.
        var splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String page : new String[]{"用户协议", "隐私政策"}) {
            String url = page.equals("用户协议") ? Constant.ITERM : Constant.PRIVACY;
            // Terms clicks tv_terms and expects ITERM; privacy clicks tv_privacy and expects
            // PRIVACY.
            dialog.findViewById(url.equals(Constant.ITERM) ? R.id.tv_terms : R.id.tv_privacy).performClick();
            // The started intent builds the web page, which must then show the matching title and
            // load the asset URL.
            CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, nextScreen()).setup().get();
            WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(List.of(page, url), List.of(web.getTitle(), shadowOf(view).getLastLoadedUrl()));
            // Coming back to the splash must leave the dialog up rather than count the visit as an
            // answer.
            splash.pause().resume();
        }
        assertTrue(dialog.isShowing());
    }

    @Test
    public void reviewedAnswerShowsSplashAdThenGoesOnToLogin() throws Exception {
        SplashActivity splash = launch(String.format(MENU, "1"));
        // launch with an answer cleared the first-launch flag, so no consent dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // The 1 is the splash ad's view, added to the container before moving on to login.
        assertEquals(1, goesOnTo(LoginActivity.class, splash));
        assertTrue(menu().contains("服务端菜单"));
        RecordedRequest request = server.takeRequest();
        // The menu is fetched with tag 98, an appVersion query parameter and a contentType header.
        assertEquals(List.of("/api/common/98", "3.0.1", "application/json"), List.of(request.getRequestUrl().encodedPath(),
                request.getRequestUrl().queryParameter("appVersion"), request.getHeader("contentType")));
    }

    @Test
    public void otherAnswersGoStraightOnAndErrorsToastFirst() throws Exception {
        MMKVUtils.put(Constant.IS_LOGIN, true);
        // With isAppReviewed 0 and a stored login, the splash goes to the main screen with nothing
        // added to its container.
        assertEquals(0, goesOnTo(MainActivity.class, launch(String.format(MENU, "0"))));

        MMKVUtils.put(Constant.IS_LOGIN, false);
        // A code other than success still moves on, after toasting the answer's msg.
        goesOnTo(LoginActivity.class, launch("{'code':'0','msg':'unknown appId'}"));
        assertEquals("unknown appId", ShadowToast.getTextOfLatestToast());

        // With the server down the request fails. launch(null) still skips the dialog because the
        // earlier launches already cleared the first-launch flag.
        server.shutdown();
        goesOnTo(LoginActivity.class, launch(null));
        // The toast shows the connection error's message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }
}
