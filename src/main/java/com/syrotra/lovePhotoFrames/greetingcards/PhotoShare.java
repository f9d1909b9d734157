/*
 * Shows the card saved last and shares it. The path comes from the default shared preferences
 * under SAVED_PATH_KEY and is decoded straight into the ImageView. Share turns the same File into
 * a content Uri through the app's FileProvider. That Uri is then sent as an ACTION_SEND stream
 * through a chooser, with read permission granted to the receiver.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the card that the editor saved last (its path under SAVED_PATH_KEY in the default prefs)
 * and shares it.
 */
public class PhotoShare extends AppCompatActivity {
    public static final String SAVED_PATH_KEY = "saved_path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        final File saved = new File(PreferenceManager.getDefaultSharedPreferences(this).getString(SAVED_PATH_KEY, ""));
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".fileprovider", and it has to match the
                // provider declared for the app. A file outside that provider's configured paths
                // makes getUriForFile throw an IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(PhotoShare.this, getPackageName() + ".fileprovider", saved);
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share via"));
            }
        });
    }
}
