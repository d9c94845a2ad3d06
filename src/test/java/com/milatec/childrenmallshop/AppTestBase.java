/*
 * Base for the app's Robolectric tests: before each test it starts the merchant server once, seeds
 * it and puts a matching User into DataSet through App. The static helpers then type, click, run
 * the main looper and follow started intents, and waitFor waits for answers that arrive from
 * OkHttp's threads.
 */
package com.milatec.childrenmallshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milatec.childrenmallshop.config.User;
import com.milatec.childrenmallshop.ui.MainAty;

import java.util.function.BooleanSupplier;

import merchant.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signs the seeded merchant of the stand-in server in, as a sign-in would, and drives the screens
 * the way the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server is kept across tests and shared by every subclass.
     */
    static MerchantServer server;

    @Before
    public void signIn() throws Exception {
        if (server == null)
            server = MerchantServer.start(MerchantServer.PORT);
        // Seeded before every test, not only when the server is started.
        server.seed();
        signIn(server.mchToken);
    }

    static void signIn(String token) {
        // Gson's fromJson accepts this JSON with single quotes and unquoted keys, and the keys
        // match User's field names; a test can sign in with another token through this overload.
        String json = String.format("{mchid:'%s',mch_token:'%s',name:'%s',mobile:'%s',icon_medium:'%s'}",
                server.mchid, token, server.name, server.mobile, server.iconMedium);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(new Gson().fromJson(json, User.class));
    }

    @After
    public void settle() {
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, which is where ApiTool posts its listener
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition, then idles and sleeps 10 ms, and fails with "timed out" once 10
        // seconds have passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static boolean progressShowing() {
        // Counts only a ProgressDialog that is still showing, since the shown list can hold
        // dismissed ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing())
                return true;
        }
        return false;
    }

    /** Glide has put the server's image in place of the placeholder (a BitmapDrawable). */
    static boolean loaded(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        return drawable != null && !(drawable instanceof BitmapDrawable);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // Idling afterwards runs whatever the click posted to the main thread.
        activity.findViewById(id).performClick();
        idle();
    }

    /** MainAty once Mch/getStat has answered. */
    static ActivityController<MainAty> startMain() throws InterruptedException {
        // setup() takes MainAty through create, start, resume and visible.
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        waitFor(() -> !progressShowing());
        return main;
    }

    /** Clicks the view and starts the screen it asks for, as the system would. */
    static <T extends Activity> ActivityController<T> open(Activity from, int id) throws Exception {
        click(from, id);
        return started(from);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
        // Takes the next intent the activity started; it is null if none was started, and the next
        // line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is passed along so that the new screen's getIntent() carries the caller's
        // extras.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }
}
