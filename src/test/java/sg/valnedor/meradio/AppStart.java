/*
 * A Robolectric run that starts StartActivity from a launcher intent, or from a VIEW intent when
 * start.link is set. It runs against a local back-end server on a data folder (start.data, default
 * TestApp.SAMPLE_DATA), with an optional stored sign-in. It follows up to six activities in the
 * order the app opens them. For each one it writes the activity and fragment names and visible
 * texts to a .txt file, and a rendering to a .png, in target/start. The chain ends early when an
 * activity opens no further activity.
 */
package sg.valnedor.meradio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sg.valnedor.meradio.activities.StartActivity;
import standin.BackendServer;

/**
 * Starts the app as its users do, from the launcher, against the back-end stand-in with the sample
 * data, and writes what each screen shows to target/start (text and a PNG). Run with
 * `mvn -q test -Dtest=AppStart [-Dstart.user=user-1] [-Dstart.link=https://www.listenapp.example/...]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server has to run before any activity starts, because startServer also sets the
        // property that points the app at it.
        BackendServer server = TestApp.startServer(new File(System.getProperty("start.data", TestApp.SAMPLE_DATA.getPath())));
        if (System.getProperty("start.user") != null) {
            // The first name is always "Alex"; only the sign-in id comes from start.user.
            TestApp.signIn(System.getProperty("start.user"), "Alex");
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("start.link") != null) {
            // A link replaces the launcher intent completely.
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("start.link")));
        }
        File out = new File("target/start");
        out.mkdirs();
        // setup drives the activity through create, start and resume, and settle then lets its
        // background calls answer before the first capture.
        Activity screen = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        TestApp.settle();
        // Files are named by step and class, such as "1-StartActivity".
        for (int n = 1; screen != null && n <= 6; n++) {
            write(screen, new File(out, n + "-" + screen.getClass().getSimpleName()));
            // Null when this screen started no activity, which ends the loop.
            screen = TestApp.next(screen);
        }
        server.stop();
    }

    private static void write(Activity screen, File name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The text file is written even when the window has no size.
        try (PrintWriter text = new PrintWriter(name + ".txt")) {
            text.println("activity: " + screen.getClass().getName());
            if (screen instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    text.println("fragment: " + fragment.getClass().getName());
                }
            }
            texts(root, text);
        }
        // A zero-sized root gets no PNG, since Bitmap.createBitmap rejects zero dimensions.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(name + ".png")) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("screen: " + name + ".png");
    }

    private static void texts(View view, PrintWriter text) {
        // isShown also checks the ancestors, so a hidden branch is skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as buttons count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so texts appear roughly in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
