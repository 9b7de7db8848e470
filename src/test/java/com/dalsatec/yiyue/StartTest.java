/*
 * Starts the app from the launch intent that the package manager gives for the app's package. It
 * then waits until the splash screen starts another screen, opens that screen as login, prints its
 * texts, saves a picture of it, and checks that its login button is shown.
 */
package com.dalsatec.yiyue;

import android.content.Intent;

import com.dalsatec.yiyue.activity.LoginActivity;
import com.dalsatec.yiyue.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** The README's start: the app from the manifest's launcher, with no stored user, reaches the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends TestBase {
    @Test
    public void launcherReachesLogin() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // The splash screen starts the next one later, so the main looper is polled until a start
        // appears.
        idleUntil(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        LoginActivity login = next(splash, LoginActivity.class);
        System.out.println("Screen reached: " + login.getClass().getSimpleName());
        System.out.println("Texts: " + texts(login.getWindow().getDecorView()));
        // Writes into target/, and needs the NATIVE graphics mode set on this class.
        picture(login, "target/start.png");
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }
}
