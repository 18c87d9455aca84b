/*
 * Plays a bundled video once a simulated call is answered. It also starts loading an interstitial
 * ad in onCreate, so that next can show it while going back to MainActivity. The ad appears only
 * if loading has finished by the time next runs.
 */
package calls.booba.videoprank;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CallPickedUp extends Activity {

    private TextView elapsedTimeTextView;
    private static long elapsedTime;
    // Media Player
    MediaPlayer mp;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incomingcall_pickup_screen);




        // Ad loading is asynchronous; starting it here gives it the whole video's length to
        // complete before next checks isLoaded.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.admob_interstitial));

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);





        // Play the bundled video in the VideoView of incomingcall_pickup_screen.xml
        Uri videosrc = Uri.parse("android.resource://"+getPackageName()+"/raw/clown");

        VideoView videoView = findViewById(R.id.videoView1);
        videoView.setVideoURI(videosrc);
        videoView.start();
    }




    public void next(View v) {
        Intent nxt = new Intent(CallPickedUp.this, MainActivity.class);
        startActivity(nxt);
        // If the ad has not loaded yet, navigation to MainActivity still goes ahead without it.
        displayInterstitial();
    }
    
    /**
     * Shows the ad only when loading has completed; otherwise it does nothing and makes no retry.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }
}
