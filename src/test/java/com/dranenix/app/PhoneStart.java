package com.dranenix.app;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.testutil.Await;
import com.dranenix.woman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as a phone would run it, in its host: Robolectric launches the launcher activity
 * with the stub server up, follows it to the main screen and saves a picture of each screen it
 * reaches to target/screens. First run: the guide, then the main screen and its four tabs; a later
 * run: the splash, then the main screen. Not part of the test run; start it with
 * {@code mvn -B test -Dtest=PhoneStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneStart {

    /**
     * The path is relative to the working directory, which under Maven is the module's folder.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Tab pictures are numbered in this array's order, tab1 to tab4.
     */
    private static final int[] TABS = {R.id.rb_main_1, R.id.rb_main_2, R.id.rb_main_3, R.id.rb_main_4};

    @Test
    public void start() throws Exception {
        // The folder must exist before save opens its files, or FileOutputStream throws.
        SCREENS.mkdirs();
        MainLoadActivity first = Robolectric.setupActivity(MainLoadActivity.class);
        save(first.getWindow().getDecorView(), "1-guide");
        first.findViewById(R.id.guide_start).performClick();
        MainActivity main = follow(first);
        final ViewGroup wikiDots = (ViewGroup) main.findViewById(R.id.viewGroup);
        // Waits, in real time, until the main screen's view group has children, so the tab
        // pictures are not taken of an unfilled screen.
        Await.until(() -> wikiDots.getChildCount() > 0);
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            settle();
            save(main.getWindow().getDecorView(), "2-main-tab" + (i + 1));
        }
        // The update dialog may or may not appear. Only dialogs still showing that hold txt_ensure
        // are saved, and if several match, the last one overwrites the same file.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.txt_ensure) != null) {
                save(dialog.getWindow().getDecorView(), "3-update-dialog");
            }
        }

        // This second launch in the same run sees the first run's state, so it shows the splash
        // and not the guide.
        MainLoadActivity later = Robolectric.setupActivity(MainLoadActivity.class);
        save(later.getWindow().getDecorView(), "4-splash");
        MainActivity again = follow(later);
        final TextView circle = (TextView) again.findViewById(R.id.tv1);
        // tv1 may be missing from this layout. Then the wait ends at once instead of failing on
        // null.
        Await.until(() -> circle == null || circle.getText().length() > 0);
        settle();
        save(again.getWindow().getDecorView(), "5-main-again");
    }

    /** Waits out the splash and starts the screen the launcher opens. */
    private static MainActivity follow(Activity launcher) {
        // This is the same 600 ms the tests use. If the splash has not started anything yet, the
        // next started intent is null and building MainActivity from it fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Lets the server's answers and the pictures arrive, and page turns end. */
    private static void settle() throws Exception {
        // Real time passes first, so background threads can post their results. The looper's clock
        // then advances 1 s so those posts and page-turn animations run.
        long until = System.currentTimeMillis() + 1500;
        Await.until(() -> System.currentTimeMillis() > until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void save(View root, String name) throws Exception {
        // Settling first gives the view its size. createBitmap throws on a zero width or height.
        settle();
        // With the w360dp-h640dp-xhdpi qualifiers (2 px per dp), a full-window decor view gives a
        // 720 x 1280 picture.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(SCREENS, name + ".png").getAbsolutePath());
    }
}
