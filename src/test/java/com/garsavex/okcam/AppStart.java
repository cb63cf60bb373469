package com.garsavex.okcam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.garsavex.cloud.CloudStandIn;
import com.garsavex.camstand.CameraStandIn;
import com.garsavex.camstand.NovatekStandIn;
import com.garsavex.okcam.net.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the app under Robolectric, its host here, as a phone would (bash start.sh). It
 * creates App and the launcher activity from the manifest, answers permission requests as a user
 * pressing Allow, puts the cloud stand-in and the Wi-Fi's camera address on this machine, then takes the steps of the file in -Dstart.script. After each step it prints the
 * screen and saves a screenshot under target/start/. It holds no app logic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi", shadows = AppStart.RealSleep.class)
public class AppStart {
    /** SystemClock.sleep waits in real time, as on a phone, instead of moving the looper's clock (a camera's poll loop). */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Object> answered = new ArrayList<>();
    /** The app's started services by class name, run as the system runs them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private CloudStandIn cloud;
    private CameraStandIn camera;
    /** The last request the app made of another app (a picker), which a pick step answers. */
    private Intent asked;
    private Activity askedBy;
    /** What the app sent the user to outside it (system settings, a picker), until back or pick returns. */
    private Intent elsewhere;
    private int shot;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName(); // a phone's default, which WorkManager checks
        Robolectric.setupContentProvider(InitializationProvider.class); // as a phone creates it with the app: WorkManager starts
        File[] old = new File("target/start").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        cloud = new CloudStandIn().start();
        System.setProperty(Cloud.PROPERTY, cloud.baseUrl());
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = Loopback.dhcp(); // this run's 127.0.0.N, where a camera stand-in listens
        dhcp.gateway = dhcp.serverAddress;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("OK_CAM"); // a camera's network name, which Home checks before it searches
        shadowOf(wifi).setInetAddress(InetAddress.getByName(Loopback.host())); // the phone's own address there, where cameras push events
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the phone plays any sound it is given
        ResolveInfo chooser = new ResolveInfo(); // the system's share sheet, where the app's shares go
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        report("launch");
        settle(300);
        report("start");
        String script = System.getProperty("start.script", "");
        List<String> steps = script.isEmpty() ? new ArrayList<>() : Files.readAllLines(new File(script).toPath());
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                step(line);
            } catch (NotOnScreen e) {
                System.out.println("  " + e.getMessage()); // as a finger that finds nothing there: the step does nothing
            }
            report(line);
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        if (stack.isEmpty() && !words[0].matches("open|wait|camera|event|firmware|card|product")) {
            throw new NotOnScreen("the app has closed: open a screen first");
        }
        switch (words[0]) {
            case "tap":
                press(words.length > 2 ? nth(words[1], Integer.parseInt(words[2])) : find(words[1]), words[1]);
                break;
            case "click":
                String label = line.substring("click ".length());
                View holder = withText(shownRoot(), label);
                if (holder == null) {
                    throw new NotOnScreen("no shown view holds the text " + label);
                }
                press(holder, label);
                break;
            case "swipe":
                swipe(find(words[1]), words.length < 3 || !"right".equals(words[2]));
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                Matcher code = Pattern.compile("\\{code:([^}]*)}").matcher(text);
                typeInto(find(words[1]), code.find() ? code.replaceAll(cloud.lastCode(code.group(1))) : text);
                break;
            case "choose":
                String item = line.substring("choose ".length());
                Dialog shown = ShadowDialog.getLatestDialog();
                ListView list = shown != null && shown.isShowing() ? firstOf(shown.getWindow().getDecorView(), ListView.class) : null;
                for (int i = 0; list != null && i < list.getCount(); i++) {
                    if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                        list.performItemClick(list.getChildAt(i), i, i);
                    }
                }
                if (list == null) {
                    chooseInDropDown(top().getWindow().getDecorView(), item);
                }
                break;
            case "pick":
                returnToApp();
                shadowOf(askedBy).receiveResult(asked, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new File(words[1]).getAbsoluteFile())));
                break;
            case "camera":
                if (camera != null) {
                    camera.stop();
                }
                camera = CameraStandIn.of(words[1]);
                if (words.length > 2) {
                    camera.factory = words[2];
                }
                camera.start(Loopback.host());
                break;
            case "card":
                camera.card = words[1].equals("in");
                break;
            case "event": // what happens on the Novatek camera itself (record on, card unformatted...), told on its port 3333
                ((NovatekStandIn) camera).event(line.substring("event ".length()));
                break;
            case "scroll": // as a finger scrolls the screen until the view holding TEXT shows
                View far = holding(shownRoot(), line.substring("scroll ".length()));
                if (far == null) {
                    throw new IllegalArgumentException("no view holds the text " + line.substring("scroll ".length()));
                }
                far.requestRectangleOnScreen(new Rect(0, 0, far.getWidth(), far.getHeight()), true);
                break;
            case "firmware": // the cloud offers firmware VERSION [with this MD5 instead of its own]
                cloud.offerFirmware(words[1], words.length > 2 ? words[2] : null);
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (elsewhere != null) {
                    returnToApp();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    Activity top = top();
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "product":
                // The family code a detection sets once the licence check has passed (11: HiSilicon
                // REV200); the screens opened next run that family's objects. The check itself is untouched.
                com.garsavex.okcam.camera.CameraFactory.PRODUCT = Integer.parseInt(words[1]);
                break;
            case "wait":
                settle(Long.parseLong(words[1]));
                return;
            case "open":
                Class<?> screen;
                try {
                    screen = Class.forName(words[1]);
                } catch (ClassNotFoundException e) {
                    screen = Class.forName("com.garsavex.okcam." + words[1]);
                }
                app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(300);
    }

    /** A finger on view: the touch goes on to the view that takes it, a list's row to its list. */
    private static void press(View view, String name) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else if (view.isEnabled()) {
            view.performClick();
        } else {
            System.out.println("  " + name + " is disabled: the tap does nothing");
        }
    }

    /** A finger's swipe across the view, leftwards (a pager's next page) or rightwards. */
    private static void swipe(View view, boolean left) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * (left ? 0.8f : 0.2f);
        float to = view.getWidth() * (left ? 0.2f : 0.8f);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Like a keyboard: into the view itself, or key by key into the field of it that has focus. */
    private static void typeInto(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            return;
        }
        for (char c : text.toCharArray()) {
            View focused = view.findFocus();
            TextView field = focused instanceof TextView ? (TextView) focused : firstField(view);
            field.append(String.valueOf(c));
        }
    }

    private static <T> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView firstField(View view) {
        if (view instanceof EditText) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView field = firstField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The shown view with that id (android:NAME for the system's own ids, such as a dialog's button1). */
    private View find(String idName) {
        return nth(idName, 1);
    }

    /** The nth (from 1) view with that id that shows on the screen, a shown dialog's first. */
    private View nth(String idName, int n) {
        boolean system = idName.startsWith("android:");
        String name = system ? idName.substring("android:".length()) : idName;
        int id = app.getResources().getIdentifier(name, "id", system ? "android" : app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        List<View> shown = onScreen(shownRoot(), id, new ArrayList<>());
        if (shown.size() == 1 && (shown.get(0) instanceof RecyclerView || shown.get(0) instanceof AdapterView)) {
            // A list or grid, whose items may have no ids of their own: its nth shown item.
            List<View> items = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) shown.get(0)).getChildCount(); i++) {
                View item = ((ViewGroup) shown.get(0)).getChildAt(i);
                if (item.isShown() && item.getGlobalVisibleRect(new Rect())) {
                    items.add(item);
                }
            }
            shown = items;
        }
        if (shown.size() < n) {
            throw new NotOnScreen("no view " + idName + (n > 1 ? " #" + n : "") + " on the screen of "
                    + top().getClass().getSimpleName() + " (" + shown.size() + " shown)");
        }
        return shown.get(n - 1);
    }

    /** What a finger reaches: the shown dialog, else the top activity. */
    private View shownRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The views with that id that show on the screen, in drawing order (pages of a pager may hold the same id). */
    private static List<View> onScreen(View view, int id, List<View> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            onScreen(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** The first shown text view whose text is text. */
    private static View withText(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))) { // as shown, or in all caps
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view holding text that is shown, or would be once scrolled to. */
    private static View holding(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = holding(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks item in the drop-down of a shown Spinner that offers it, as a finger on its open list would. */
    private static boolean chooseInDropDown(View view, String item) {
        if (view instanceof Spinner && view.isShown()) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (chooseInDropDown(((ViewGroup) view).getChildAt(i), item)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the app run for ms: real time for its threads, looper time for its handlers. */
    private void settle(long ms) throws Exception {
        for (long done = 0; done <= ms; done += 100) {
            Thread.sleep(Math.min(100, ms));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            answerPermissions();
            followActivities();
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop(); // as on a phone: stopped once the new screen shows, so the app never seems to go to the background
        }
    }

    /** Opens what the app started and closes what it finished; runs and stops its services. */
    private void followActivities() throws Exception {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create());
            }
            services.get(name).startCommand(0, 1);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(next.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                if (!clearTop(next)) {
                    launch(next);
                }
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                System.out.println("  -> the app asks the system for: " + next + " (back returns to the app)");
                asked = next;
                askedBy = top();
                if (elsewhere == null) {
                    stack.peek().pause().stop();
                }
                elsewhere = next;
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            if (elsewhere == null) { // while the user is elsewhere, the app's screens are already stopped
                done.pause();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                done.stop();
            }
            done.destroy();
        }
        if (stack.isEmpty()) {
            System.out.println("  the app has closed");
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP to a screen already open: the screens above it close, and with
     * SINGLE_TOP it gets the intent (onNewIntent) instead of a new instance, as the system does.
     */
    private boolean clearTop(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        ActivityController<? extends Activity> target = null;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                target = controller;
                break;
            }
        }
        if (target == null) {
            return false;
        }
        boolean covered = stack.peek() != target;
        for (boolean top = true; stack.peek() != target; top = false) {
            ActivityController<? extends Activity> above = stack.pop();
            (top ? above.pause().stop() : above).destroy();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            (covered ? stack.pop() : stack.pop().pause().stop()).destroy();
            launch(intent);
        } else if (covered) {
            target.restart().newIntent(intent).resume();
        } else {
            target.newIntent(intent);
        }
        return true;
    }

    /** A step's view that the screen doesn't show. */
    private static class NotOnScreen extends RuntimeException {
        NotOnScreen(String message) {
            super(message);
        }
    }

    /** Back from the other app the user was sent to: the app's top screen comes back. */
    private void returnToApp() {
        if (elsewhere != null) {
            elsewhere = null;
            stack.peek().restart().resume();
        }
    }

    private void answerPermissions() {
        for (ActivityController<? extends Activity> controller : stack) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                System.out.println("  Allow: " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    private void report(String step) throws Exception {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            return;
        }
        Activity top = top();
        System.out.println("activity: " + top.getClass().getName() + (elsewhere != null ? " (behind " + elsewhere.getAction() + ")" : ""));
        View decor = top.getWindow().getDecorView();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas, width, height); // the screen settles (a pager scrolls to its new page as it draws) before it is read
        shadowOf(Looper.getMainLooper()).idle();
        draw(decor, canvas, width, height);
        System.out.println("texts: " + texts(decor, new ArrayList<>()));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        File dir = new File("target/start");
        dir.mkdirs();
        if (dialogShown) {
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File file = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    /** Lays the screen out at the phone's exact size, and draws it into canvas when one is given. */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (canvas != null) {
            view.draw(canvas);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // As the screen shows it: a password field's dots.
            out.add(String.valueOf(text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text)));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
