package com.dw.resphotograph;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.LocalBackend;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.login.LoginActivity;
import org.lzh.framework.updatepluginlib.UpdateConfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement backend (on 127.0.0.1:443 through the hosts file that
 * surefire's argLine names; a fresh one for each test class), and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static LocalBackend backend;
    private static Class<?> backendFor;

    /** The seeded members (stubs/server/backend/seed.json): all log in with PASSWORD. */
    protected static final String PHOTOGRAPHER = "13800000001", MODEL = "13800000002", NO_IDENTITY = "13800000003";
    protected static final String PASSWORD = "abc123";

    @Before
    public void setUpJob() throws Exception {
        synchronized (JobTestBase.class) {
            // each test class starts from the seeded store, whatever the classes before it changed
            if (backend == null || backendFor != getClass()) {
                if (backend != null) backend.stop();
                backend = new LocalBackend().start();
                backendFor = getClass();
            }
        }
        // ButterKnife swallows a click while an earlier one's reset is still queued on a view's looper.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The snackbar queue is static too: a snackbar still up when a test ended would hold back every later one.
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // Glide keeps the context it was first made with: each test makes a new one with its own application (the
        // old one is left running for what an earlier test's screens still load).
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Glide.get(RuntimeEnvironment.getApplication());
        // The update check outlives a test too: it follows this test's application (and screens) from the start.
        UpdateConfig.getConfig();
    }

    /** The screens this test started: closed after it, so none of them still draws in the next test. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        started.clear();
    }

    /** Logs in through the login screen, as J01 does, and returns the home screen it leads to. */
    protected static MainActivity signIn(String mobile) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_show_password_login);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_submit);
        return next(login, MainActivity.class);
    }

    /** Runs the main looper (and lets the app's background requests finish) until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Lets the app's pending requests and delayed posts run for a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Starts the screen and lays it out at once, as a phone has drawn it long before any reply arrives (the
     * replies of its first requests are only delivered when the main looper next runs).
     */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        T activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return activity;
    }

    /** Turns the phone: the screen that this test started is made anew from its saved state, as the system does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T turn(T screen) {
        for (ActivityController<?> controller : started)
            if (controller.get() == screen) return (T) controller.recreate().get();
        throw new AssertionError(screen + " was not started by this test");
    }

    /** Waits for `from` to start the given screen, then starts it with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to be started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return start(screen, started[0]);
    }

    /** Clicks the view with this id and runs what the click posts. */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Every text shown on the screen (snackbars included), and the latest toast. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        if (ShadowToast.getTextOfLatestToast() != null) out.add(ShadowToast.getTextOfLatestToast());
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static boolean shows(Activity a, String text) {
        for (String t : texts(a)) if (t.contains(text)) return true;
        return false;
    }

    /** The first shown TextView under root whose text is this one (exact) or contains it, or null. */
    protected static View find(View root, String text, boolean exact) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the shown text (the exact text if shown, else one containing it), as {@link #tap(View)} does. */
    protected static void tapText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        View v = find(root, text, true);
        if (v == null) v = find(root, text, false);
        assertNotNull("no \"" + text + "\" in " + texts(a), v);
        tap(v);
    }

    /**
     * Taps the view as a touch would: the nearest parent with a click listener takes the click, or, for a row of
     * an AdapterView, the list's item click; when nothing around it listens, the nearest clickable view (a tab,
     * which handles its own click) takes it. Then runs what the tap posts.
     */
    protected static void tap(View shown) {
        View v = shown;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView))
            v = (View) v.getParent();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (!v.hasOnClickListeners()) {
            v = shown;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture the app saved last (the file its media scan broadcast names). */
    protected static BufferedImage savedPicture() throws Exception {
        List<Intent> scanned = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return ImageIO.read(new File(scanned.get(scanned.size() - 1).getData().getPath()));
    }

    /** The text a QR code picture encodes. */
    protected static String qrText(BufferedImage qr) throws Exception {
        int[] px = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }
}
