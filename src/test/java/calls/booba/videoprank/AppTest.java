/*
 * Robolectric tests drive the activities by clicking views found by their visible text, then check
 * started intents, view contents, window flags and MediaPlayer states through shadows. press, ring
 * and after15s build each scenario. Started intents are consumed one at a time, so each check
 * reads the next intent its own click produced.
 */
package calls.booba.videoprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.*;
import java.io.*;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void media() {
        // Gives every data source empty media info. ShadowMediaPlayer needs this before it accepts
        // the sources CallRinging plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * findViewsWithText matches any view whose text contains the word, ignoring case. If no view
     * matches, get(0) throws and the test fails. It returns null when the click started nothing.
     */
    private static Intent press(Activity a, String word) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passing null puts a null string extra, which differs from an empty one.
     */
    private static CallRinging ring(String imageUri) {
        Intent i = new Intent().putExtra("name", "Bob").putExtra("number", "555").putExtra("imageUri", imageUri);
        return Robolectric.buildActivity(CallRinging.class, i).setup().get();
    }

    /**
     * Pressing back before the 15 seconds elapse must still finish the activity but leave no
     * started activity. idleFor runs every main-looper task that is due within that time.
     */
    private static Intent after15s(boolean back) {
        DurationActivity d = Robolectric.setupActivity(DurationActivity.class);
        if (back) d.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(d.isFinishing());
        return shadowOf(d).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainAfter15sUnlessBack() {
        assertEquals(MainActivity.class.getName(), after15s(false).getComponent().getClassName());
        assertNull(after15s(true));
    }

    @Test
    public void callRingsWithNameNumberAndPickedPhoto() throws Exception {
        // A 3x5 PNG lets the width check at the end prove the picked file reached the call screen.
        File f = File.createTempFile("face", ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        ((TextView) m.findViewById(R.id.name)).setText("Bob");
        ((TextView) m.findViewById(R.id.number)).setText("555");
        press(m, "Photo");
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Delivers a file URI to onActivityResult as if the chooser had returned it.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertNotNull(((ImageView) m.findViewById(R.id.photo)).getDrawable());
        // The intent produced by call is fed straight into CallRinging, covering all three extras.
        CallRinging r = Robolectric.buildActivity(CallRinging.class, press(m, "Call")).setup().get();
        assertEquals("Bob", text(r, R.id.person_name));
        assertEquals("555", text(r, R.id.phone_number));
        assertEquals(3, ((BitmapDrawable) ((ImageView) r.findViewById(R.id.Person_photo)).getDrawable()).getBitmap().getWidth());
        assertEquals(State.STARTED, shadowOf(r.mp).getState());
        // A nonzero result means FLAG_KEEP_SCREEN_ON is set on the ringing window.
        assertNotEquals(0, r.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void missingEmptyOrUnreadableImageShowsHeadPhoto() {
        // Covers a null extra, an empty extra and a path that cannot be opened. All three must
        // show the head photo resource.
        for (String uri : new String[] {null, "", "file:///no/such.png"}) {
            ImageView photo = (ImageView) ring(uri).findViewById(R.id.Person_photo);
            assertEquals(R.drawable.htc_one_head_photo, shadowOf(photo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void answerStopsRingingAndPicksUp() {
        CallRinging r = ring("");
        Intent up = press(r, "Answer");
        // Answering must stop the ringtone before the picked-up screen takes over.
        assertEquals(State.STOPPED, shadowOf(r.mp).getState());
        assertEquals(CallPickedUp.class.getName(), up.getComponent().getClassName());
        assertEquals("Bob", up.getStringExtra("name"));
        assertEquals("555", up.getStringExtra("number"));
        assertTrue(r.isFinishing());
    }

    @Test
    public void declineOrBackStopsRingingAndCloses() {
        CallRinging r = ring("");
        // Decline starts nothing, so press returns null.
        assertNull(press(r, "Decline"));
        assertEquals(State.STOPPED, shadowOf(r.mp).getState());
        assertTrue(r.isFinishing());
        // Built with no extras, which checks that back works without a name, number or image.
        var c = Robolectric.buildActivity(CallRinging.class).setup();
        c.get().onBackPressed();
        // END is the state after release, so back followed by destroy must free the player.
        assertEquals(State.END, shadowOf(c.destroy().get().mp).getState());
    }

    @Test
    public void pickedUpPlaysClown() {
        CallPickedUp p = Robolectric.setupActivity(CallPickedUp.class);
        ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.videoView1));
        assertEquals("android.resource://calls.booba.videoprank/raw/clown", v.getVideoURIString());
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
    }

    @Test
    public void nextOpensMainOverPickedUp() {
        CallPickedUp p = Robolectric.setupActivity(CallPickedUp.class);
        assertEquals(MainActivity.class.getName(), press(p, "Next").getComponent().getClassName());
        // Next opens MainActivity on top and keeps CallPickedUp in the back stack.
        assertFalse(p.isFinishing());
    }
}
