/*
 * Checks where SplashActivity leads when no one is logged in. On a fresh install it leads to the
 * three-page GuideStepActivity. Once the guide has been opted out of, it leads straight to
 * LoginActivity. startedBySplash builds the splash, runs the main looper and advances its clock by
 * a given number of milliseconds, then returns the intent the splash started.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Before
    public void allowPermissions() {
        // The location and media permissions are granted up front, so the splash finds them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Logs out before each test, so the splash always starts without a logged-in user.
        LoginManger.logOut(RuntimeEnvironment.getApplication());
    }

    private Intent startedBySplash(long waitMs) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs the work that is already posted. idleFor then advances the clock by waitMs,
        // so delayed posts up to that time run too. If nothing was started, null is returned and
        // the caller fails when it reads the component.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallWalksTheGuidesThreePagesThenOptsOut() {
        // With no delay, the guide must already be the started activity.
        Intent next = startedBySplash(0);
        assertEquals(GuideStepActivity.class.getName(), next.getComponent().getClassName());

        GuideStepActivity guide = Robolectric.buildActivity(GuideStepActivity.class, next).setup().get();
        View image = guide.findViewById(R.id.image);
        CheckBox optOut = guide.findViewById(R.id.not_notice);
        // The first page shows at setup, so two taps reach the third page, and the checkbox is
        // visible only there.
        guide.findViewById(R.id.next).performClick();
        // The background must be created from exactly this resource id, so renumbered drawables
        // break the check.
        assertEquals(0x7f08029e, shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, optOut.getVisibility());
        guide.findViewById(R.id.next).performClick();
        assertEquals(0x7f08029f, shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, optOut.getVisibility());

        optOut.setChecked(true);
        // The third tap leaves the guide. Because the checkbox was ticked, has_show_guide is
        // stored as true before LoginActivity starts.
        guide.findViewById(R.id.next).performClick();
        assertTrue(SpUtils.getBoolean("has_show_guide", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterOptingOutSplashGoesToLoginWithoutAToken() {
        SpUtils.putBoolean("has_show_guide", true);
        // Advances the clock by 1600 ms, which is enough for the splash's delayed start of
        // LoginActivity to run.
        assertEquals(LoginActivity.class.getName(), startedBySplash(1600).getComponent().getClassName());
    }
}
