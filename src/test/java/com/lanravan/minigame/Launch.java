/*
 * Runs one app launch under Robolectric. It starts the local menu server, then builds and resumes
 * the launcher activity. Next it prints the latest dialog's touchable views and clicks the one
 * whose text equals the tap system property. Finally it drives the main looper in steps, printing
 * new toasts and newly started screens.
 */
package com.lanravan.minigame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.MenuServer;

/**
 * Starts the app with the stand-in backend and prints what a user sees (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Port 8090 matches the port in Constant.BASE_URL's default, so the app's requests reach
        // this server.
        MenuServer.start(8090);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest rather than named, so the run
        // follows whichever activity launches the app.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup();
        System.out.println("screen: " + intent.getComponent().getShortClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog the list is empty. Each touchable is cast to TextView, so each must be
        // one.
        for (View button : dialog == null ? List.<View>of() : dialog.getWindow().getDecorView().getTouchables()) {
            String text = ((TextView) button).getText().toString();
            System.out.println("dialog button: " + text);
            // Without -Dtap, getProperty gives null, so nothing is clicked.
            if (text.equals(System.getProperty("tap"))) {
                button.performClick();
            }
        }
        // Sixty steps of 100 ms each give about 6 s of looper time. The 20 ms sleep gives
        // background threads, such as network callbacks, time to post.
        for (int i = 0, toasts = 0; i < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // toasts counts the toasts already printed; one step prints at most one, the latest.
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                toasts++;
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // printed once.
            if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                System.out.println("screen: " + intent.getComponent().getShortClassName());
            }
        }
    }
}
