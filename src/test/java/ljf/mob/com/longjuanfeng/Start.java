/*
 * Runs the app's launcher screen once from a plain main method, using Robolectric through JUnit.
 * The backend starts first. The launch intent from the package manager picks the activity class,
 * and the main looper is idled repeatedly so startup work can finish. Then the visible texts are
 * printed depth-first and the window is drawn into target/start.png.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start (not a test): the backend stand-in, then the launcher activity under Robolectric;
 * prints the texts the screen shows and writes target/start.png.
 */
public class Start {
    public static void main(String[] args) {
        // Running the nested class through JUnitCore lets Robolectric's runner build the Android
        // environment; the exit status is 0 only if it passed.
        System.exit(JUnitCore.runClasses(Run.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void open() throws Exception {
            // Started before the activity, so requests made during launch get answers.
            Backend.start();
            Context app = RuntimeEnvironment.getApplication();
            // The launcher is read from the manifest, so no activity class is named here.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Twenty rounds of idling plus a 50 ms sleep give background work about a second to
            // post results to the main thread. A single idle would miss results that arrive later.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target directory does not exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        }

        /**
         * Hidden views are skipped along with their whole subtree. A TextView prints its text, or
         * else its hint in brackets, so an empty field with hint "x" prints "[x]"; nothing prints
         * when both are empty.
         */
        static void print(View v) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
                if (!s.isEmpty()) System.out.println(s);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
