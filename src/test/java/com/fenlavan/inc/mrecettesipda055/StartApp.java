/*
 * Builds each activity from the intent that starts it and prints the visible text views and
 * content descriptions in its window. After the credentials are typed and the connect button is
 * clicked, it loops. Each turn waits for the current activity to start another, then shows that
 * one and makes it current. When no new start comes within idleUntil's wait, it prints the current
 * screen again and stops.
 */
package com.fenlavan.inc.mrecettesipda055;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): launches the manifest's LAUNCHER activity under Robolectric against the
 * web service's stand-in and prints what each screen shows. With -Dpseudo and -Dpassword it types
 * them, presses the connect button and follows the screens that open.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = show(intent);
        String pseudo = System.getProperty("pseudo");
        // Without a pseudo property, only the launcher screen is printed.
        if (pseudo == null || pseudo.isEmpty()) return;
        ((EditText) activity.findViewById(R.id.txt_email)).setText(pseudo);
        ((EditText) activity.findViewById(R.id.txt_pass_word1)).setText(System.getProperty("password", ""));
        activity.findViewById(R.id.Btconnect).performClick();
        while (true) {
            // Copied into a local so the lambda below captures an effectively final variable.
            Activity current = activity;
            Intent next;
            try {
                // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity
                // then takes it off, so the next turn waits for a newer start.
                idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
                next = shadowOf(current).getNextStartedActivity();
            } catch (AssertionError timeout) {
                show(current);
                return;
            }
            activity = show(next);
        }
    }

    private static Activity show(Intent intent) {
        // The class is loaded from the intent's component name, and setup() takes the activity
        // through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent).setup().get();
        idleUntil(() -> true);
        return show(activity);
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " : " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the run as an assertion error.
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view without an ID prints with an empty name.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            String shown = text.getText().length() > 0 ? "\"" + text.getText() + "\"" : "";
            String hint = text.getHint() != null ? " (" + text.getHint() + ")" : "";
            // A text view with neither text nor a hint prints nothing.
            if (!shown.isEmpty() || !hint.isEmpty()) System.out.println("  " + id + " " + shown + hint);
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
