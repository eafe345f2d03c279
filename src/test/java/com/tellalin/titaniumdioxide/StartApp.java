/*
 * Walks the launch path under Robolectric with native graphics and a fixed 360×760 dp screen:
 * SplashActivity, the agree tap in its consent dialog, then MainActivity built from the intent the
 * splash started. It then prints every visible non-empty text in the main window and draws the
 * window into a PNG under target. Nothing is asserted, so the output is meant to be read by a
 * person.
 */
package com.tellalin.titaniumdioxide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a user does, not a test of anything: the stand-in server, the launcher,
 * agree to the consent, the main screen. Prints the texts on screen and writes target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server().baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's start-up work run so its consent dialog exists before it is read.
        TestSupport.settle();
        // The latest dialog is the consent dialog. The settle after the tap lets the config fetch
        // and the hand-over run.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_agree).performClick();
        TestSupport.settle();
        // The intent the splash started is reused, so MainActivity gets the same extras as on a
        // real start.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("main screen texts:" + texts);
        // The bitmap is sized to the laid-out decor view. The configured qualifiers give it a
        // non-zero size, which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If target does not exist,
        // FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen picture: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, because its
        // children cannot show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
