/*
 * A single JUnit method that boots the app under Robolectric against the replacement server and
 * prints the first screen's text, plus that of any dialog still open. It starts the server itself,
 * builds LauncherActivity from a MAIN/LAUNCHER intent, runs the queued main-thread work, then
 * walks the decor views with AppTest.texts.
 */
package com.pelvario.diaodiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelvario.diaodiao.activity.other.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MainServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: surefire runs it only by name). It does the host's part:
 * starts the replacement server, points api.base.url at it, starts the app as a device would
 * (App, then the launcher intent) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        System.out.println("server: " + MainServer.start());
        // The intent carries the launcher action and category, as a device would send them, not
        // only the class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity screen = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        // Posted work runs here, so the printout includes what the launcher shows after start-up,
        // not only its first layout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + AppTest.texts(screen.getWindow().getDecorView()));
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("== dialog\n" + AppTest.texts(dialog.getWindow().getDecorView()));
    }
}
