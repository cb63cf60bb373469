package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.ui.activity.LoginActivity;
import com.garsavex.okcam.ui.activity.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** What the tests do as a user: taps, typing, waiting for the app's threads, and the sign-up. */
final class Drive {
    private Drive() {
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Hands intent to an open activity as the system does for a single-top start; gives what then stands there. */
    static Activity deliver(Activity activity, Intent intent) {
        ActivityController<?> controller = CONTROLLERS.get(activity);
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        CONTROLLERS.put(controller.get(), controller); // a recreated screen is a new instance
        return controller.get();
    }

    /** Waits for the app to start cls and opens it. */
    static <T extends Activity> T next(Class<T> cls) {
        return open(cls, awaitStart(cls));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The view of the main tabs' page of that fragment class. */
    static View page(MainTabActivity main, Class<? extends Fragment> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The first view under view that is a text view showing text. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lets the app's threads and main looper run until done holds (at most 10 s). */
    static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited in vain for " + what);
    }

    /** The intent the app starts for cls; other starts on the way are passed over. */
    static Intent awaitStart(Class<?> cls) {
        Intent[] found = new Intent[1];
        await("a start of " + cls.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void awaitToast(int resId) {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        awaitToast(text);
    }

    static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Types the code into the four boxes of the verification field. */
    static void enterCode(RegisterActivity register, String code) {
        ViewGroup boxes = register.findViewById(R.id.ve_code);
        for (int i = 0; i < code.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** From the login screen: asks for a code by e-mail and leaves the code step showing. */
    static RegisterActivity askCode(LoginActivity login, int link, String email) {
        tap(login, link);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_email, email);
        tap(register, R.id.btn_get_code);
        awaitToast(R.string.code_had_send);
        return register;
    }

    /** Registers through the app's screens with the code the stand-in sent. */
    static void signUp(CloudStandIn cloud, String email, String password) {
        RegisterActivity register = askCode(open(LoginActivity.class, null), R.id.tv_register, email);
        enterCode(register, cloud.lastCode(email));
        tap(register, R.id.btn_confirm_code);
        await("the user step", () -> register.findViewById(R.id.ll_user_info).isShown());
        type(register, R.id.et_user_name, "Kim");
        type(register, R.id.et_user_pwd1, password);
        type(register, R.id.et_user_pwd2, password);
        tap(register, R.id.btn_register);
        awaitToast(R.string.register_success);
        assertEquals(true, register.isFinishing());
    }

    /** Logs in on a fresh login screen and opens what it leads to: the main tabs. */
    static MainTabActivity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return next(MainTabActivity.class);
    }
}
