/*
 * Drives app screens from tests under Robolectric by building activities, finding and clicking
 * views by their text, and polling conditions through TestBackend.waitFor, which runs the main
 * looper between checks. Activities built by start and next stay in one static list until
 * closeScreens destroys them, so a test class calls closeScreens after each test. The pay and area
 * helpers chain these steps to work the pay window and the area dialog.
 */
package com.jm.backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.zanliao.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the screens: start them, find, type and click, wait for texts and toasts, pay.
 */
public final class Screens {

    /**
     * It is static, so it outlives a single test; only closeScreens empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> cls) {
        return setup(Robolectric.buildActivity(cls));
    }

    /** Waits for the next started screen, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> cls) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The peek leaves the intent in the queue, and the get call below takes it off, so
                // the same start is not matched twice.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new activity that intent's extras.
        return setup(Robolectric.buildActivity(cls, intent));
    }

    private static <T extends Activity> T setup(ActivityController<T> controller) {
        // setup takes the activity through create, start and resume before it is recorded for
        // closeScreens.
        started.add(controller.setup());
        return controller.get();
    }

    /** Destroys the screens start and next built. */
    public static void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }

    public static void waitFinished(final Activity act) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return act.isFinishing();
            }
        });
    }

    public static void waitToast(String text) {
        waitText(null, text);
    }

    /** Waits for the view's text, or with view null for the latest toast. */
    public static void waitText(final TextView view, final String text) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // text must not be null; when no toast text exists yet, the check simply fails and
                // the wait goes on.
                return text.equals(view == null ? ShadowToast.getTextOfLatestToast() : view.getText().toString());
            }
        });
    }

    /** The text of the TextView id under an Activity, Dialog or View. */
    public static String text(Object root, int id) {
        // Any root that is not an Activity or a Dialog is cast to View, and the found view is cast
        // to TextView, so other kinds fail with a ClassCastException.
        Object view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        view.performClick();
        // Running the main looper after the click lets work the click posted finish before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** The first TextView under view showing text, or null. */
    public static View find(View view, String text) {
        // The search is depth-first in child order with an exact text match, so the first match in
        // layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static boolean clickText(View view, String text) {
        return clickText(view, text, TextView.class);
    }

    /** Clicks the first view of this type under view showing text; false if there is none. */
    public static boolean clickText(View view, String text, Class<? extends TextView> type) {
        // The type filter lets a caller pick, for example, a Button over a plain label that shows
        // the same text.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            click(view);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text, type)) return true;
        }
        return false;
    }

    /** Clicks button, waits for a new pay window and taps the password's digits on its keys. */
    public static void pay(View button, String password) {
        // The pop-up that is latest before the click is kept, so the wait below accepts only a
        // different, newly shown one.
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(button);
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return window != null && window != before && window.isShowing();
            }
        });
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char digit : password.toCharArray()) {
            // Each digit is clicked by its key label and the result is not checked, so a character
            // with no matching key is skipped. For "123456" this presses six keys in order.
            clickText(keys, String.valueOf(digit));
        }
    }

    /** In the area dialog, taps each name once its level has loaded. */
    public static void pickArea(String... names) {
        for (final String name : names) {
            // The latest dialog's list is looked up again for each name. An item counts only when
            // adapter.getItem equals the name, and the click passes a null view with the position
            // as both position and id.
            final ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
            TestBackend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    ListAdapter adapter = areas.getAdapter();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (name.equals(adapter.getItem(i))) {
                            areas.performItemClick(null, i, i);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
}
