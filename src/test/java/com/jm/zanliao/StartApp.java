/*
 * Runs the Robolectric test runner from a plain main method, so the app can be started and
 * inspected outside a test suite. The single test signs a seeded user in, builds the main screen,
 * prints the text of each visible TextView and renders the window into a PNG. main prints any
 * failures and exits with status 0 when the run passed, otherwise 1.
 */
package com.jm.zanliao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.backend.TestBackend;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.ui.main.act.Main2Act;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): starts the backend stand-in, signs the first seeded user in, launches the main screen under Robolectric, prints what it shows and saves
 * target/start.png. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestBackend.signIn("13800000001");
        System.out.println("signed in as " + UserData.getInstance().getNick());
        Activity act = Robolectric.buildActivity(Main2Act.class).setup().get();
        View root = act.getWindow().getDecorView();
        printTexts(root);
        // Measure and layout give the decor view a fixed size of 480 by 800 pixels; without them
        // it has no size and draws nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with all their children, so hidden pages and
        // badges are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
