/*
 * Each test starts a new CloudStandIn server, sets its base URL under Cloud.PROPERTY and logs out
 * first; afterwards it stops the server, clears the property and logs out again. The tests drive
 * real activities through the Drive helpers: open, type, tap, then wait for a toast, a screen or a
 * condition. They then check the session held by UserRepository and SpUtils. The server supplies
 * the issued verification codes through lastCode and records requests through received, so flows
 * that need an emailed code run without mail.
 */
package com.garsavex.okcam;

import static com.garsavex.okcam.Drive.askCode;
import static com.garsavex.okcam.Drive.await;
import static com.garsavex.okcam.Drive.awaitStart;
import static com.garsavex.okcam.Drive.awaitToast;
import static com.garsavex.okcam.Drive.enterCode;
import static com.garsavex.okcam.Drive.logIn;
import static com.garsavex.okcam.Drive.next;
import static com.garsavex.okcam.Drive.open;
import static com.garsavex.okcam.Drive.page;
import static com.garsavex.okcam.Drive.signUp;
import static com.garsavex.okcam.Drive.tap;
import static com.garsavex.okcam.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.Cloud;
import com.garsavex.okcam.ui.activity.EditPersonInfoActivity;
import com.garsavex.okcam.ui.activity.LoginActivity;
import com.garsavex.okcam.ui.activity.ModifyPasswordActivity;
import com.garsavex.okcam.ui.activity.ModifyUserNameActivity;
import com.garsavex.okcam.ui.activity.RegisterActivity;
import com.garsavex.okcam.ui.activity.UserInfoActivity;
import com.garsavex.okcam.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String EMAIL = "kim@mail.test";
    private CloudStandIn cloud;

    @Before
    public void cloud() throws Exception {
        cloud = new CloudStandIn().start();
        System.setProperty(Cloud.PROPERTY, cloud.baseUrl());
        // Logging out before each test makes the assertNull checks on the token meaningful,
        // because no session from an earlier test remains.
        LoginManger.logOut(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        cloud.stop();
        System.clearProperty(Cloud.PROPERTY);
        LoginManger.logOut(RuntimeEnvironment.getApplication());
    }

    /**
     * A failed login must show the given toast text and leave UserRepository without a token.
     */
    private static void logInFails(String email, String password, String message) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        awaitToast(message);
        assertNull(UserRepository.getToken());
    }

    @Test
    public void registerLogInLogOutAndLogInAgain() {
        signUp(cloud, EMAIL, "secret123");
        MainTabActivity main = logIn(EMAIL, "secret123");
        assertEquals(EMAIL, UserRepository.getUser().email);
        // The token kept in memory must equal the one persisted under KEY_TOKEN.
        assertEquals(UserRepository.getToken(), SpUtils.getString("KEY_TOKEN", ""));

        tap(main, R.id.rb_mine);
        tap(page(main, MineFragment.class), R.id.btn_login_out);
        awaitStart(LoginActivity.class);
        assertNull(UserRepository.getToken());
        // Because the default is null, a removed key would read back as null; this expects
        // KEY_USER to remain with an empty value.
        assertEquals("", SpUtils.getString("KEY_USER", null));

        logIn(EMAIL, "secret123");
        assertEquals(EMAIL, UserRepository.getUser().email);
    }

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() {
        signUp(cloud, EMAIL, "secret123");
        // askCode opens the reset flow from the forgot-password link, with the email filled in,
        // and returns the RegisterActivity that asks for the code.
        RegisterActivity reset = askCode(open(LoginActivity.class, null), R.id.tv_forget_password, EMAIL);
        // lastCode reads the code the server issued for this email, which takes the place of
        // reading the mail.
        enterCode(reset, cloud.lastCode(EMAIL));
        tap(reset, R.id.btn_confirm_code);
        await("the new password step", () -> reset.findViewById(R.id.ll_update_pwd).isShown());
        type(reset, R.id.et_update_pwd1, "renewed456");
        type(reset, R.id.et_update_pwd2, "renewed456");
        tap(reset, R.id.btn_update_pwd);
        awaitToast(R.string.modify_success);

        // After the reset, the old password is refused with the toast "Wrong password", and only
        // the new one logs in.
        logInFails(EMAIL, "secret123", "Wrong password");
        logIn(EMAIL, "renewed456");
    }

    @Test
    public void passwordsAreMaskedUntilShown() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // All four password fields, in both the sign-up step and the update step, start masked.
        for (int field : new int[]{R.id.et_user_pwd1, R.id.et_user_pwd2, R.id.et_update_pwd1, R.id.et_update_pwd2}) {
            assertTrue(((TextView) register.findViewById(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // Tapping the first show-password box must remove the password transformation from
        // et_user_pwd1.
        tap(register, R.id.cb_show_password1);
        assertFalse(((TextView) register.findViewById(R.id.et_user_pwd1)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theVehicleRecordIsKeptOnReopeningAndAfterLoggingInAgain() {
        signUp(cloud, EMAIL, "secret123");
        MainTabActivity main = logIn(EMAIL, "secret123");
        tap(main, R.id.rb_mine);
        tap(page(main, MineFragment.class), R.id.rl_head);
        UserInfoActivity info = next(UserInfoActivity.class);
        // Two records are saved in turn. After each save, a newly opened form must show those
        // values, so the second save must replace the first.
        for (String[] record : new String[][]{{"Vespa GTS", "R-001", "2019"}, {"Honda PCX", "R-002", "2021"}}) {
            tap(info, R.id.edit_person_info);
            EditPersonInfoActivity form = next(EditPersonInfoActivity.class);
            type(form, R.id.et_motor_model, record[0]);
            type(form, R.id.et_recorder_id, record[1]);
            type(form, R.id.et_motor_year, record[2]);
            tap(form, R.id.btn_confirm);
            awaitToast(R.string.modify_success);
            tap(info, R.id.edit_person_info);
            EditPersonInfoActivity again = next(EditPersonInfoActivity.class);
            assertEquals(record[0], text(again, R.id.et_motor_model));
            assertEquals(record[2], text(again, R.id.et_motor_year));
        }
        // The form is then opened directly rather than through the info screen, after a fresh
        // login. Its values must come from the record fetched at login, which is the last one
        // saved.
        LoginManger.logOut(info);
        logIn(EMAIL, "secret123");
        await("the vehicle record fetched at login", () -> UserRepository.getMotor() != null);
        EditPersonInfoActivity reopened = open(EditPersonInfoActivity.class, null);
        assertEquals("Honda PCX", text(reopened, R.id.et_motor_model));
        assertEquals("R-002", text(reopened, R.id.et_recorder_id));
        assertEquals("2021", text(reopened, R.id.et_motor_year));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changeNicknameAndPasswordThenDeleteTheAccount() {
        signUp(cloud, EMAIL, "secret123");
        MainTabActivity main = logIn(EMAIL, "secret123");
        tap(main, R.id.rb_mine);
        tap(page(main, MineFragment.class), R.id.rl_head);
        UserInfoActivity info = next(UserInfoActivity.class);

        // The click handlers are called directly with a null View, so they must not use their
        // argument.
        info.editUserName(null);
        ModifyUserNameActivity name = next(ModifyUserNameActivity.class);
        type(name, R.id.et_user_name, "Lee");
        tap(name, R.id.btn_confirm);
        awaitToast(R.string.modify_success);
        assertEquals("Lee", UserRepository.getUser().nickname);
        // The nickname is also persisted under KEY_USE_NAME.
        assertEquals("Lee", SpUtils.getString("KEY_USE_NAME", ""));

        info.editUserPwd(null);
        ModifyPasswordActivity password = next(ModifyPasswordActivity.class);
        type(password, R.id.et_old_pwd, "secret123");
        type(password, R.id.et_new_pwd1, "changed789");
        type(password, R.id.et_new_pwd2, "changed789");
        tap(password, R.id.btn_confirm);
        awaitToast(R.string.modify_success);
        // Logging in with the changed password must succeed.
        logIn(EMAIL, "changed789");

        tap(info, R.id.delete_account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStart(LoginActivity.class);
        assertTrue(info.isFinishing());
        assertNull(UserRepository.getUser());
        // The deleted account must be unknown to the server: login fails with "No such user".
        logInFails(EMAIL, "changed789", "No such user");
    }

    @Test
    public void aWrongCodeAndEmptyFieldsShowTheAppsMessages() {
        LoginActivity login = open(LoginActivity.class, null);
        // With both fields empty, the email is checked first. Once an email is typed, the missing
        // password gets its own toast.
        tap(login, R.id.btn_login);
        awaitToast(R.string.please_input_email);
        type(login, R.id.et_email, EMAIL);
        tap(login, R.id.btn_login);
        awaitToast(R.string.please_input_pwd);

        RegisterActivity register = askCode(login, R.id.tv_register, EMAIL);
        String code = cloud.lastCode(EMAIL);
        // Picks a code sure to differ from the issued one: "1111" if the server issued "0000",
        // otherwise "0000".
        enterCode(register, code.equals("0000") ? "1111" : "0000");
        tap(register, R.id.btn_confirm_code);
        awaitToast(R.string.verification_code_error);
        // After a wrong code, the code step stays on screen so the user can retry.
        assertTrue(register.findViewById(R.id.ll_input_code).isShown());

        enterCode(register, code);
        tap(register, R.id.btn_confirm_code);
        await("the user step", () -> register.findViewById(R.id.ll_user_info).isShown());
        type(register, R.id.et_user_pwd1, "secret123");
        type(register, R.id.et_user_pwd2, "secret123");
        tap(register, R.id.btn_register);
        awaitToast(R.string.please_input_name);
        // With passwords but no name, registration stops in the app, and no request reaches
        // /user/registered.
        assertEquals(0, cloud.received("/user/registered").size());
    }
}
