package com.garrolor.safe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. It starts the backend stand-in, lets
 * Robolectric create YBaseApplication and the launcher activity, follows the screens the app opens
 * by itself until one waits for the user, prints that screen's visible texts and writes its picture
 * to target/screens/&lt;Screen&gt;.png. With -Dsafe.login=user/password it types them into the
 * login screen, presses 登录 and goes on to the screen that opens (admin/Safe@2024: MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** How long the app may go on by itself (network replies, the 3 s splash) before a screen counts as waiting. */
    private static final int QUIET_ROUNDS = 40;

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        Activity screen = open(launch);
        String login = System.getProperty("safe.login"); // user/password, typed into the login screen
        for (int hops = 0; hops < 10; hops++) {
            Intent next = settle();
            if (next == null && login != null && screen.findViewById(R.id.btn_login_login) != null) {
                ((EditText) screen.findViewById(R.id.et_username)).setText(login.substring(0, login.indexOf('/')));
                ((EditText) screen.findViewById(R.id.et_userpwd)).setText(login.substring(login.indexOf('/') + 1));
                screen.findViewById(R.id.btn_login_login).performClick();
                login = null;
                next = settle();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = open(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        String name = screen.getClass().getSimpleName() + (shown == screen.getWindow().getDecorView() ? "" : "-dialog");
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(shown, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + picture(shown, name));
        System.out.println("Seed user: " + TestBackend.USER + " / " + TestBackend.PASSWORD);
    }

    /** Creates, starts and shows the activity the intent names, as the system would. */
    private static Activity open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the app run (main looper, its timers, background replies) until it starts another
     * screen, which is returned, or stays on the current one for QUIET_ROUNDS rounds (null).
     */
    private static Intent settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < QUIET_ROUNDS; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The texts a user sees: shown TextViews, and an empty field's hint in brackets. */
    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                out.add(tv.getText().toString());
            } else if (tv instanceof EditText && tv.getHint() != null) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static File picture(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int w = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
            int h = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
