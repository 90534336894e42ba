/*
 * JUnit test under Robolectric that starts StubServer, points APIClient at it, then launches the
 * package's launcher activity and follows each activity it starts until one starts none. After
 * each screen it pumps the main looper, because APIClient posts Retrofit callbacks there. It then
 * prints the last screen's visible texts and draws it to a PNG file.
 */
package com.quatetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quatetia.retrofit.APIClient;
import com.quatetia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the back-end stand-in on a loopback port, then the
 * manifest's launcher activity as Android would, following the screens it opens. Prints the
 * texts the last screen shows and saves it as target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when stub.port is unset or not a number.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        // Must come before any screen calls getClient, since setBaseUrl drops the cached Retrofit
        // so the next client uses this URL.
        APIClient.setBaseUrl(server.url());
        // The finally block stops the server even when a screen or the screenshot throws.
        try {
            // The launch intent comes from the manifest; when it is null the loop never runs.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.quatetia");
            Activity activity = null;
            while (intent != null) {
                // The next screen's class is taken from the intent's component name; asSubclass
                // throws if that class is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() runs the activity through create, start, resume and becoming visible.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // Gives replies to requests made during setup a chance to arrive before checking
                // which activity was started next.
                settle();
                // Returns and consumes the next started intent, or null when none was started,
                // which ends the loop on the current screen.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Fixed 540×960 exact specs make the layout and the PNG independent of Robolectric's
            // default display size.
            root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 540, 960);
            // NATIVE graphics mode, set on the class, makes draw produce real pixels in this
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory; the target directory must already exist, or
            // FileOutputStream throws.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the network replies the screen asked for arrive. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idling the main looper, then sleeping 10 ms, give background network
        // threads about half a second to post their callbacks; replies slower than that are not
        // seen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Non-empty text is printed; otherwise a hint, such as an empty field's, is printed in
            // brackets, and a view with neither prints nothing.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        // Children are visited in index order, so texts print depth-first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
