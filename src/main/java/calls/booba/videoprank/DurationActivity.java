/*
 * Shows a waiting screen with banner, native-express and interstitial ads. After SECOND_DURATION
 * milliseconds it closes itself and opens MainActivity, unless the user pressed back first. The
 * backbtnPress flag is set in onBackPressed and read by the delayed Runnable, and it is the only
 * state shared between those two paths.
 */
package calls.booba.videoprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class DurationActivity extends Activity {

    /**
     * Delay in milliseconds passed to postDelayed: 15000 ms is 15 seconds.
     */
    private static final int SECOND_DURATION = 15000;
    private Handler myHandler;
    private boolean backbtnPress;
    private InterstitialAd interstitial;


    @Override
    public void onBackPressed() {


        // Set before super.onBackPressed finishes the activity, so the still-pending Runnable
        // later skips launching MainActivity.
        backbtnPress=true;

        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duration_activity);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.admob_interstitial));

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);



        NativeExpressAdView adView1 = this.findViewById(R.id.adView1);
        AdRequest request = new AdRequest.Builder().build();
        adView1.loadAd(request);

        myHandler = new Handler();
        // The Runnable runs on the main thread after the delay. It is never removed, so it fires
        // even after back has closed the screen, which is why it checks backbtnPress.
        myHandler.postDelayed(new Runnable(){
            public void run(){
                // finish comes first in both branches, so this screen leaves the back stack
                // whether or not MainActivity is opened.
                finish();
                // Only move on to the main screen if the user did not leave with back
                if(!backbtnPress){
                    Intent intent = new Intent(DurationActivity.this,MainActivity.class);
                    startActivity(intent);
                    displayInterstitial();
                }
            }
        }, SECOND_DURATION);




    }
    
    /**
     * Shows the interstitial only if it finished loading within the delay; otherwise nothing is
     * displayed.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }

}
