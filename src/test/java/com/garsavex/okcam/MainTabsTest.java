/*
 * Drives the main tab screen end to end under Robolectric against a local cloud server object.
 * Before each test the server starts, Cloud.PROPERTY points the app at it, and signUp and logIn
 * give the logged-in MainTabActivity that the tests tap through with the Drive helpers. The tests
 * cover the tab-to-page mapping, which Find rows appear for each stored camera_factory value, the
 * warranty, VIP, gift and feedback requests the server records, the map and about screens, and a
 * language switch that recreates the activity. @After undoes the global state (server, property,
 * login, default locale) so one test does not leak into the next.
 */
package com.garsavex.okcam;

import static com.garsavex.okcam.Drive.awaitStart;
import static com.garsavex.okcam.Drive.awaitToast;
import static com.garsavex.okcam.Drive.deliver;
import static com.garsavex.okcam.Drive.logIn;
import static com.garsavex.okcam.Drive.next;
import static com.garsavex.okcam.Drive.open;
import static com.garsavex.okcam.Drive.page;
import static com.garsavex.okcam.Drive.signUp;
import static com.garsavex.okcam.Drive.tap;
import static com.garsavex.okcam.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.Cloud;
import com.garsavex.okcam.ui.activity.AboutActivity;
import com.garsavex.okcam.ui.activity.CommitActivity;
import com.garsavex.okcam.ui.activity.ExtraWarrantyActivity;
import com.garsavex.okcam.ui.activity.ExtraWarrantyTimeNew;
import com.garsavex.okcam.ui.activity.ExtraWarrantyTimeNew2;
import com.garsavex.okcam.ui.activity.LanguageActivity;
import com.garsavex.okcam.ui.activity.OnlineMap2Activity;
import com.garsavex.okcam.ui.activity.SendGiftActivity;
import com.garsavex.okcam.ui.activity.VipBenefitsNew;
import com.garsavex.okcam.ui.fragment.DvrAlbumFragment;
import com.garsavex.okcam.ui.fragment.DvrContainerFragment;
import com.garsavex.okcam.ui.fragment.FindFragment;
import com.garsavex.okcam.ui.fragment.MineFragment;
import com.garsavex.questionlibrary.activity.ReportTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Used for sign-up and login, typed into every form by fillForm, and expected on the Mine
     * page.
     */
    private static final String EMAIL = "ana@mail.test";
    /**
     * Started fresh for each test; its received(path) returns the request fields the tests assert
     * on.
     */
    private CloudStandIn cloud;
    /**
     * Replaced by the recreated activity partway through the language test.
     */
    private MainTabActivity main;

    @Before
    public void logInAgainstTheCloud() throws Exception {
        cloud = new CloudStandIn().start();
        // Set before the sign-up and log-in calls below, so the app is already pointed at this
        // test's server when they run.
        System.setProperty(Cloud.PROPERTY, cloud.baseUrl());
        // Logs out first so a login left over from an earlier test in the same process does not
        // carry over.
        LoginManger.logOut(RuntimeEnvironment.getApplication());
        signUp(cloud, EMAIL, "secret123");
        main = logIn(EMAIL, "secret123");
    }

    @After
    public void stopCloud() {
        cloud.stop();
        System.clearProperty(Cloud.PROPERTY);
        LoginManger.logOut(RuntimeEnvironment.getApplication());
        // Puts the JVM default locale back to US after tests that switch the app language.
        Locale.setDefault(Locale.US);
    }

    /**
     * Taps the tab's button, then returns the root view of the fragment of the given class.
     */
    private View showTab(int tab, Class<? extends Fragment> page) {
        tap(main, tab);
        return page(main, page);
    }

    /**
     * Fills the three text fields shared by the warranty, VIP and gift forms; callers may clear
     * one afterwards to test required-field handling.
     */
    private static void fillForm(Activity form) {
        type(form, R.id.et_user_name, "Ana");
        type(form, R.id.et_email, EMAIL);
        type(form, R.id.et_order_number, "A-100");
    }

    @Test
    public void eachTabShowsItsPageAndMineTheUser() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.rb_find, R.id.rb_album, R.id.rb_mine, R.id.rb_application};
        Class<?>[] pages = {FindFragment.class, DvrAlbumFragment.class, MineFragment.class, DvrContainerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            // The pager position is one ahead of the tab index and wraps: Find is page 1, album 2,
            // Mine 3, and the application tab 0, as (i + 1) % 4 gives.
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())));
        }
        View mine = page(main, MineFragment.class);
        assertEquals(EMAIL, ((TextView) mine.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("Kim", ((TextView) mine.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void discoverRowsFollowTheStoredFactoryCode() {
        // OK12601 shows both warranty rows and hides VIP; OK12606 below hides the extra-warranty
        // row and shows VIP.
        SpUtils.putString("camera_factory", "OK12601");
        View find = showTab(R.id.rb_find, FindFragment.class);
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_extra_warrant).getVisibility());
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_extra_warrant_time).getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.rl_vip_benefits).getVisibility());

        SpUtils.putString("camera_factory", "OK12606");
        // Leaving for Mine and coming back makes the Find page read the stored code again; the
        // same find view is checked, so the page updates in place.
        showTab(R.id.rb_mine, MineFragment.class);
        showTab(R.id.rb_find, FindFragment.class);
        assertEquals(View.GONE, find.findViewById(R.id.rl_extra_warrant).getVisibility());
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_extra_warrant_time).getVisibility());
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_vip_benefits).getVisibility());
    }

    @Test
    public void warrantyTimeVipAndGiftRequestsReachTheCloudAndEndOnCommit() {
        // With OK126 stored, the extra-warranty row that opens the hub is tapped, and this code is
        // later expected as the VIP request's model.
        SpUtils.putString("camera_factory", "OK126");
        tap(showTab(R.id.rb_find, FindFragment.class), R.id.rl_extra_warrant);
        // The hub stays underneath each form, so all three forms are opened from this one
        // instance.
        ExtraWarrantyActivity hub = next(ExtraWarrantyActivity.class);

        tap(hub, R.id.ll_extra_warrant_time);
        ExtraWarrantyTimeNew time = next(ExtraWarrantyTimeNew.class);
        fillForm(time);
        tap(time, R.id.cb_option1);
        tap(time, R.id.btn_login);
        // A successful submit starts CommitActivity; waiting for that start keeps the three
        // requests in order.
        awaitStart(CommitActivity.class);

        tap(hub, R.id.ll_vip);
        VipBenefitsNew vip = next(VipBenefitsNew.class);
        fillForm(vip);
        tap(vip, R.id.btn_login);
        awaitStart(CommitActivity.class);

        tap(hub, R.id.ll_gift);
        SendGiftActivity gift = next(SendGiftActivity.class);
        tap(gift, R.id.check_b);
        fillForm(gift);
        tap(gift, R.id.btn_login);
        awaitStart(CommitActivity.class);

        // Requests are listed in submit order: time form at 0, VIP at 1, gift at 2.
        List<Map<String, String>> sent = cloud.received("/okcar/warranty/v2");
        assertEquals(3, sent.size());
        assertEquals("1001", sent.get(0).get("warrantyType"));
        // The time form sends its ticked option label followed by "#", while the gift form at
        // index 2 sends its option label with no "#".
        assertEquals(((TextView) time.findViewById(R.id.tv_option1)).getText() + "#", sent.get(0).get("option"));
        assertEquals("OK126", sent.get(1).get("model"));
        assertEquals("1002", sent.get(2).get("warrantyType"));
        assertEquals(((TextView) gift.findViewById(R.id.tv_option2)).getText().toString(), sent.get(2).get("option"));
        assertEquals("A-100", sent.get(2).get("orderNumber"));
    }

    @Test
    public void theNewWarrantyTimeFormSendsEachTickedOptionAndTheDescription() {
        // OK12606 shows the rl_extra_warrant_time row, which opens the newer form.
        SpUtils.putString("camera_factory", "OK12606");
        tap(showTab(R.id.rb_find, FindFragment.class), R.id.rl_extra_warrant_time);
        ExtraWarrantyTimeNew2 time = next(ExtraWarrantyTimeNew2.class);
        fillForm(time);
        tap(time, R.id.cb_option2);
        tap(time, R.id.cb_option4);
        type(time, R.id.et_desc, "cracked lens");
        tap(time, R.id.btn_login);
        awaitStart(CommitActivity.class);
        String second = ((TextView) time.findViewById(R.id.tv_option2)).getText().toString();
        String fourth = ((TextView) time.findViewById(R.id.tv_option4)).getText().toString();
        // Each ticked option and the description are each followed by "#": ticking options 2 and 4
        // and typing "cracked lens" gives "<option 2>#<option 4>#cracked lens#".
        assertEquals(second + "#" + fourth + "#cracked lens#", cloud.received("/okcar/warranty/v2").get(0).get("option"));
    }

    @Test
    public void warrantyFormsRefuseAnEmptyRequiredField() {
        // Opened directly instead of through the Find tab, since only local validation is tested
        // here.
        ExtraWarrantyTimeNew time = open(ExtraWarrantyTimeNew.class, null);
        fillForm(time);
        // Clearing the name after fillForm leaves it as the only empty field.
        type(time, R.id.et_user_name, "");
        tap(time, R.id.btn_login);
        awaitToast("user name cannot be empty");

        SendGiftActivity gift = open(SendGiftActivity.class, null);
        fillForm(gift);
        tap(gift, R.id.btn_login);
        // The gift form's check_b box is left unticked, so the required-items toast appears even
        // though every text field is filled.
        awaitToast("Check the required items");

        VipBenefitsNew vip = open(VipBenefitsNew.class, null);
        fillForm(vip);
        type(vip, R.id.et_order_number, "");
        // On the VIP form an empty order number disables the submit button instead of raising a
        // toast.
        assertFalse(vip.findViewById(R.id.btn_login).isEnabled());
        // None of the three refused forms reached the server.
        assertEquals(0, cloud.received("/okcar/warranty/v2").size());
    }

    @Test
    public void feedbackReachesTheCloud() {
        tap(showTab(R.id.rb_mine, MineFragment.class), R.id.ll_feedback);
        ReportTypeActivity feedback = next(ReportTypeActivity.class);
        assertTrue("Submit shows without contact details", feedback.findViewById(R.id.submit).isShown());
        tap(feedback, R.id.submit);
        // Submitting with no text gives the empty-feedback toast.
        awaitToast(R.string.feedback_empty);

        ((Spinner) feedback.findViewById(R.id.type_spinner)).setSelection(2);
        type(feedback, R.id.share_text, "The preview freezes");
        tap(feedback, R.id.submit);
        awaitToast(R.string.feedback_success);
        assertTrue(feedback.isFinishing());
        assertEquals("The preview freezes", cloud.received("/rest/feedBack").get(0).get("description"));
        // Spinner position 2 is sent as type "3", one more than the index.
        assertEquals("3", cloud.received("/rest/feedBack").get(0).get("type"));
    }

    @Test
    public void theOfflineMapOpensAndClosesWithoutPlayServices() {
        // Grants up front the network, location and media permissions the map screen may ask for.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        tap(showTab(R.id.rb_mine, MineFragment.class), R.id.ll_outlin_map);
        // awaitStart returns the intent the Mine row fired; building a controller from it runs the
        // map activity's full lifecycle, which the test tears down afterwards.
        ActivityController<OnlineMap2Activity> map = Robolectric.buildActivity(OnlineMap2Activity.class,
                awaitStart(OnlineMap2Activity.class)).setup();
        assertFalse(map.get().isFinishing());
        map.pause().stop().destroy();
    }

    @Test
    public void aboutShowsTheAppAndCameraVersions() throws Exception {
        // The camera version shown comes from this stored value, while the app version is compared
        // with the package info.
        SpUtils.putString("camera_version_current", "CAM-2.1");
        tap(showTab(R.id.rb_mine, MineFragment.class), R.id.ll_about);
        AboutActivity about = next(AboutActivity.class);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertFalse(version.isEmpty());
        assertEquals(version, ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals("CAM-2.1", ((TextView) about.findViewById(R.id.tv_camera_version)).getText().toString());
    }

    @Test
    public void switchingTheLanguageRecreatesTheTabsInIt() {
        tap(showTab(R.id.rb_mine, MineFragment.class), R.id.ll_language);
        LanguageActivity language = next(LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.rl_lang_list);
        // Child 1 is the entry that leads to simplified Chinese, as the locale assertion below
        // confirms.
        list.getChildAt(1).performClick();
        tap(language, R.id.tv_right);
        Intent back = awaitStart(MainTabActivity.class);

        // The language screen starts MainTabActivity again; delivering that intent to the old
        // activity destroys it and returns the replacement.
        Activity recreated = deliver(main, back);
        assertTrue(main.isDestroyed());
        assertTrue(recreated instanceof MainTabActivity);
        assertEquals(Locale.SIMPLIFIED_CHINESE, recreated.getResources().getConfiguration().getLocales().get(0));

        // A second pick starts from the stored one and replaces it.
        main = (MainTabActivity) recreated;
        tap(showTab(R.id.rb_mine, MineFragment.class), R.id.ll_language);
        language = next(LanguageActivity.class);
        list = language.findViewById(R.id.rl_lang_list);
        // Measuring and laying out the list binds its rows, so child 1's checkbox shows the stored
        // choice.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(((CompoundButton) list.getChildAt(1).findViewById(R.id.cb_sub_item)).isChecked());
        // Child 8 gives German and is saved as LANGUAGE_INDEX 8, so the list position itself is
        // what is stored.
        list.getChildAt(8).performClick();
        tap(language, R.id.tv_right);
        recreated = deliver(main, awaitStart(MainTabActivity.class));
        assertEquals(Locale.GERMAN.getLanguage(), recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(8, SpUtils.getInt("LANGUAGE_INDEX", 0));
    }
}
