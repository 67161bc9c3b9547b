/*
 * Drives the app under Robolectric as a user would. start() launches the splash activity, and
 * every type, click and back ends in settle(). settle() runs the main looper until the screen
 * stops changing and turns started intents into running activities on stack. Views are found by
 * resource id name or by visible text, across the showing popup, dialog and current activity
 * window, and lists are scrolled to reach rows off screen. serve() and resetStatics() must run
 * before signedIn(), so the app connects to the test's own server with no state left from an
 * earlier test.
 */
package com.normevo.greyocc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.activities.SplashActivityCC;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.theme.ThemeManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;

import clubserver.ClubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's part: starts the app at its launcher, follows the activities it starts,
 * types, clicks and goes back as a person would, and reads what the screen shows.
 */
public class AppDriver {

    /**
     * The activities the app has started, oldest first; current() is the last one, and
     * followStartedActivities drops finished ones.
     */
    private final List<Activity> stack = new ArrayList<>();
    /** Intents the app started for other apps (no component), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** A club server of the test's own, which the app connects to, and the app's statics as a new process has them. */
    public static ClubServer serve() throws IOException {
        ClubServer server = ClubServer.start(0);
        // Set before any activity starts, for the app to read the test server's central address.
        System.setProperty("greyocc.centralServer", server.getUrl() + "/central");
        resetStatics();
        return server;
    }

    /** What a new process would not have: the app keeps these in statics, Robolectric keeps them between tests. */
    public static void resetStatics() {
        // Every static goes back to null or false, as a fresh process has it.
        BaseApplication.theme = null;
        BaseApplication.themeManager = null;
        BaseApplication.dockActivity = null;
        BaseApplication.mainActivity = null;
        Configuration.instance = null;
        DBHelper.instance = null;
        ThemeManager.instance = null;
        DockActivity.showingTimeoutDialog = false;
        SideMenuFragment.currentTopFragment = null;
        // Screens of earlier tests stay registered on the bus and would answer this test's chat events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Starts the app, connects to the club CEDAR and signs in as the member; the main screen is up. */
    public static AppDriver signedIn(String memberNumber, String password) {
        // Each step settles before the next, so the Connect result is on screen before the user
        // name field is looked up.
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", memberNumber).type("edtPassword", password).click("btnSignIn");
        // Sign-in must end on MainActivity, or the test fails here.
        Assert.assertTrue(app.current() instanceof MainActivity);
        return app;
    }

    public AppDriver start() {
        // setup() takes the activity through create, start and resume to visible; settle() then
        // follows whatever it launches.
        stack.add(Robolectric.buildActivity(SplashActivityCC.class).setup().get());
        return settle();
    }

    public Activity current() {
        // stack is not empty after start(), because the pruning always keeps at least one
        // activity.
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper while the app works (network answers come back on it). */
    public AppDriver settle() {
        // A 1.5 s window that grows: each change of activity or screen text pushes the end to at
        // least 700 ms after it. A change at 1.4 s runs the loop to about 2.1 s; with no change it
        // stops at 1.5 s. It is wall-clock time with 50 ms sleeps, so network threads get real
        // time to answer.
        long end = System.currentTimeMillis() + 1500;
        String last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            followStartedActivities();
            // The activity's class name is part of the key, so moving to a screen with the same
            // text still counts as a change.
            String now = current().getClass().getName() + screenText();
            if (!now.equals(last)) {
                last = now;
                end = Math.max(end, System.currentTimeMillis() + 700);
            }
            sleep(50);
        }
        return this;
    }

    private void followStartedActivities() {
        Intent intent;
        // Drains every intent started since the last round, in the order they were started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component is meant for another app: it is kept in outside and not
            // launched.
            if (intent.getComponent() == null) {
                outside.add(intent);
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // The named activity is built with the intent as sent, so its extras arrive.
                stack.add(Robolectric.buildActivity(type, intent).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Walks down from the top and stops above index 0, so this loop never removes the bottom
        // activity.
        for (int i = stack.size() - 1; i > 0; i--) {
            if (stack.get(i).isFinishing()) {
                stack.remove(i);
            }
        }
        // The bottom activity is dropped only while something sits above it, so a finished splash
        // goes once the next screen is up and stack never empties.
        while (stack.size() > 1 && stack.get(0).isFinishing()) {
            stack.remove(0);
        }
    }

    public AppDriver type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        return settle();
    }

    /** Clicks the view with this id name, or else the first shown view whose text this is. */
    public AppDriver click(String idOrText) {
        // tap() climbs to a clickable parent and runs 60 frames before settle() follows.
        tap(view(idOrText));
        return settle();
    }

    public AppDriver back() {
        // Back goes to the top activity; settle() then drops it from stack if it finished.
        current().onBackPressed();
        return settle();
    }

    public View view(String idOrText) {
        View found = find(idOrText);
        // Not on the screen: scroll the lists shown, as a person would, until it comes into view.
        for (android.widget.AbsListView list : lists()) {
            for (int position = 0; found == null && position < list.getCount(); position++) {
                list.setSelection(position);
                frames(2);
                found = find(idOrText);
            }
        }
        // The failure names the current activity and its full screen text.
        if (found == null) {
            throw new AssertionError("no view " + idOrText + " on " + current().getClass().getSimpleName()
                    + ": " + screenText());
        }
        return found;
    }

    private View find(String idOrText) {
        // getIdentifier returns 0 when no id has that name, so plain texts such as "Confirm" fall
        // through to the text search.
        int id = current().getResources().getIdentifier(idOrText, "id", current().getPackageName());
        for (View root : roots()) {
            // Within one root an id match wins over a text match; roots are tried in the order
            // popup, dialog, activity.
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) {
                found = withText(root, idOrText);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<android.widget.AbsListView> lists() {
        List<android.widget.AbsListView> lists = new ArrayList<>();
        for (View root : roots()) {
            collectLists(root, lists);
        }
        return lists;
    }

    private static void collectLists(View view, List<android.widget.AbsListView> lists) {
        // Hidden subtrees, INVISIBLE or GONE, are skipped, and lists nested inside a list are not
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.AbsListView) {
            lists.add((android.widget.AbsListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the latest dialog is considered, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        // A drop-down list (PopupWindow) that is showing comes first.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // getRootView gives the popup window's own root, put first so its rows win.
            roots.add(0, popup.getContentView().getRootView());
        }
        return roots;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match ignores case and surrounding spaces, but must be the whole text, so "Court 1"
        // does not match "Court 10"; the search is depth-first, so the first view in view order
        // wins.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen in the main activity's content frame. */
    public Fragment topScreen() {
        // Valid only while MainActivity is on top; any other activity makes the cast fail.
        return ((MainActivity) current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The texts shown on the screen (and on a dialog over it), one per line. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : roots()) {
            collect(root, text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so they add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    public void screenshot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a zero size before the window is laid out.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Plays the web view's engine: the web view with this id has finished loading url with this
     * HTML; the app's page client hears it, and a script the app then runs on the page gets the
     * page's body.
     */
    public AppDriver pageLoaded(String idName, String url, String html) {
        android.webkit.WebView webView = (android.webkit.WebView) view(idName);
        // Calls the client's onPageFinished as the engine would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // The callback from the last evaluateJavascript, which is present only if the app ran a
        // script on the page.
        android.webkit.ValueCallback<String> script = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        if (script != null) {
            // Takes from "<body" up to and including "</body>" (7 characters); with no "<body" it
            // starts at 0, and with no "</body>" it runs to the end. For
            // "<html><body>x</body></html>" that gives "<body>x</body>", quoted as a JSON string
            // as a script's result arrives.
            int body = Math.max(html.indexOf("<body"), 0);
            int end = html.indexOf("</body>");
            script.onReceiveValue(org.json.JSONObject.quote(end < 0 ? html.substring(body) : html.substring(body, end + 7)));
        }
        return settle();
    }

    /**
     * A finger on the view: the touch goes to the nearest view that takes clicks, and a row of a
     * list whose own views take none is the list's item click. Then a second of the display:
     * the clock moves on a frame at a time and the screen is drawn each frame, so what the tap
     * set moving (the side menu sliding in or out) comes to rest.
     */
    private void tap(View view) {
        View target = view;
        // Climbs until a clickable view or a parent that is an AdapterView, and stops at the root.
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = (View) target.getParent();
        }
        // A row that takes no clicks becomes the list's item click, with its position and item id.
        if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
        // Sixty 16 ms frames is about a second of animation.
        frames(60);
    }

    /** The display runs this many frames: the clock moves on 16 ms and the screen is drawn each time. */
    private void frames(int count) {
        View root = current().getWindow().getDecorView();
        // Same 1×1 minimum as screenshot(); the screen is drawn each frame because some animations
        // only advance while drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
