/*
 * Lets the user pick an image through a content chooser, shows it, and starts CallRinging with the
 * typed name, number and image URI as string extras. pickPhoto launches the chooser for a result,
 * and onActivityResult stores the returned URI in imageUri and decodes it into the photo view with
 * decodeUri. call reads imageUri later, so a photo must be picked first for the call screen to get
 * it. Without one, it sends an empty string.
 */
package calls.booba.videoprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.FileNotFoundException;

public class MainActivity extends Activity {
    /**
     * Stays null until a successful pick and keeps the last picked URI after that.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    /**
     * Takes a View so a layout click binding can call it. The tests reach it by clicking the view
     * labelled "Photo".
     */
    public void pickPhoto(View v) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // onActivityResult does not compare request codes, so any successful result is treated as
        // a picked image.
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the earlier URI and image in place.
        if (resultCode == RESULT_OK) {
            imageUri = data.getData();
            try {
                ((ImageView) findViewById(R.id.photo)).setImageBitmap(decodeUri(this, imageUri));
            } catch (FileNotFoundException e) {
                // The URI is already stored when opening fails, so call still passes it on even
                // though no image is shown.
                e.printStackTrace();
            }
        }
    }

    public void call(View v) {
        Intent ring = new Intent(MainActivity.this, CallRinging.class);
        ring.putExtra("name", ((EditText) findViewById(R.id.name)).getText().toString());
        ring.putExtra("number", ((EditText) findViewById(R.id.number)).getText().toString());
        // An empty string marks that no photo was picked. CallRinging falls back to its head photo
        // for an empty value as well as for a null one.
        ring.putExtra("imageUri", imageUri == null ? "" : imageUri.toString());
        startActivity(ring);
    }

    public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException {
        // BitmapFactory returns null for data it cannot decode, which leaves the view empty
        // without an exception.
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
    }
}
