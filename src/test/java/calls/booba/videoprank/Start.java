/*
 * Starts the app the way a launcher does and reports which screen appears. It resolves the
 * package's launch intent, opens that activity, and runs the main looper for 16 seconds. It then
 * opens whatever activity was started and prints its class name, without asserting anything.
 */
package calls.booba.videoprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static Activity open(Intent intent) throws Exception {
        // Loads the component's class by name so any started activity can be built. If nothing was
        // started, the intent is null and this line throws.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Sixteen seconds covers the 15-second delay AppTest expects from DurationActivity, plus a
        // margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        System.out.println("Showing " + open(shadowOf(launcher).getNextStartedActivity()).getLocalClassName());
    }
}
