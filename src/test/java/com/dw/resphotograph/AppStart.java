/*
 * Drives the app from its splash screen the way a user would, printing each screen it reaches
 * along with that screen's visible texts. start grants the runtime permissions first and then
 * launches the splash screen. From there, follow moves one step at a time: it polls the shadow
 * activity for the next explicit intent and launches that class with the same intent. If that step
 * lands on the login screen, start fills in and submits the password form. A second launch from
 * the splash screen then shows the path taken when a session is already saved. show lets the
 * looper settle before reading texts, so replies from the backend are already on screen.
 */
package com.dw.resphotograph;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dw.resphotograph.ui.SplashActivity;
import com.dw.resphotograph.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: its name keeps it out of `mvn test`): starts the replacement backend, launches
 * SplashActivity under Robolectric and follows the app's own navigation, printing each screen it reaches with the
 * texts it shows. With no saved session that is the login screen; there it logs the seeded photographer in (as a
 * user would), which leads through the IM login to MainActivity; then it starts again from SplashActivity, which
 * finds the saved session and goes straight through the IM login to MainActivity.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends JobTestBase {

    @Test
    public void start() throws Exception {
        // Granted before any screen starts, so permission checks made by the screens already see
        // these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        System.out.println("[start] backend running; seeded members " + PHOTOGRAPHER + ", " + MODEL + ", " + NO_IDENTITY
                + " log in with password " + PASSWORD);

        System.out.println("[start] first start: no saved session");
        // Only one step is followed here, so screen is the activity the splash screen starts, not
        // the end of the chain.
        Activity screen = follow(show(start(SplashActivity.class)));
        if (screen instanceof LoginActivity) {
            System.out.println("[start] logging in " + PHOTOGRAPHER + " / " + PASSWORD + " on the login screen");
            // Switches the login screen to its password form before the fields are filled.
            click(screen, R.id.btn_show_password_login);
            type(screen, R.id.et_mobile, PHOTOGRAPHER);
            type(screen, R.id.et_pwd, PASSWORD);
            click(screen, R.id.btn_submit);
            // Returns the screen that submitting leads to; the result is printed by follow and not
            // kept.
            follow(screen);
        }

        // Printed so the run shows whether the login above left a session for the second launch to
        // find.
        System.out.println("[start] next start: the session is saved = " + LoginManager.getInstance().isLogin());
        follow(show(start(SplashActivity.class)));
    }

    /** Waits for `from` to start its next screen, starts it, prints it, and returns it. */
    private static Activity follow(Activity from) throws Exception {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        final Intent[] next = new Intent[1];
        waitUntil("the screen after " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents without a component have no class to load, so they are dropped; each poll
            // takes one intent from the queue.
            if (i != null && i.getComponent() != null) next[0] = i;
            return next[0] != null;
        });
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        // Starting with the captured intent keeps its extras.
        return show(start(cls, next[0]));
    }

    private static Activity show(Activity screen) throws Exception {
        settle();
        System.out.println("[start] screen " + screen.getClass().getName());
        for (String t : texts(screen)) System.out.println("[start]    | " + t.replace('\n', ' '));
        return screen;
    }
}
