/*
 * Simulates an incoming call screen. It keeps the display on, plays a bundled ringing sound, fills
 * in the caller's name, number and photo from the launching intent's extras, and preloads an
 * interstitial ad. answerCall forwards the same extras to CallPickedUp, while declineCall just
 * closes the screen. Both stop the sound and try to show the ad, and onDestroy releases the
 * player. The photo falls back to a bundled drawable when the imageUri extra is missing, empty or
 * unreadable.
 */
package calls.booba.videoprank;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;

public class CallRinging extends Activity {
    // Media Player
    MediaPlayer mp;
    private Ringtone r;
    private InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.incommingcall_htcone);



        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.admob_interstitial));

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);



        // this below code snippet helps to keep screen on while the app is running

        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // This below code for sound notification
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        r = RingtoneManager.getRingtone(getApplicationContext(), notification);

        // mp is created here and released in onDestroy; answerCall and declineCall stop it first,
        // so playback always ends before the player is released.
        mp = MediaPlayer.create(CallRinging.this, R.raw.mp);
        mp.start();



        // This below code is get the values passed by intent
        Intent data=getIntent();
        TextView nameTextView = findViewById(R.id.person_name);
        // A missing extra gives null, which setText displays as empty text.
        nameTextView.setText(data.getStringExtra("name"));
        TextView numberTextView = findViewById(R.id.phone_number);
        numberTextView.setText(data.getStringExtra("number"));

        ImageView contactImageView = findViewById(R.id.Person_photo);
        String uriString = data.getStringExtra("imageUri");
        // An empty string is treated the same as a missing extra, so Uri.parse is never called
        // with an empty value.
        if (uriString != null && !uriString.equals("")){
            Uri contactImageUri = Uri.parse(uriString);
            try {
                // Only FileNotFoundException from decodeUri is caught; in that case the default
                // head photo is shown instead.
                contactImageView.setImageBitmap(MainActivity.decodeUri(this, contactImageUri));
            } catch (FileNotFoundException e) {
                contactImageView.setImageResource(R.drawable.htc_one_head_photo);
                e.printStackTrace();
            }
        }
        else{
            contactImageView.setImageResource(R.drawable.htc_one_head_photo);
        }
    }



    public void answerCall(View v) {
        // Call Pickup part
        mp.stop();
        Intent pickUpCall = new Intent(CallRinging.this, CallPickedUp.class);
        // Copies every extra of the ringing intent, so the pickup screen receives the same name,
        // number and imageUri.
        pickUpCall.putExtras(getIntent());
        startActivity(pickUpCall);
        displayInterstitial();
        // finish removes the ringing screen from the back stack, so pressing back on the pickup
        // screen does not return to it.
        finish();
    }

    public void declineCall(View v) {
        mp.stop();
        displayInterstitial();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; answerCall and declineCall have already stopped
        // playback by this point.
        mp.release();
    }
    
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }
}
