/*
 * Crops a picture that comes from one of two sources. When "datafrom" is "start", the picture is
 * MainActivity.sourceBitmap and is set at once; otherwise the intent's Uri is loaded by the crop
 * view, and a failed load shows a toast. Done crops into crop.png in the cache dir, and only the
 * save callback acts: it decodes that file into sharedBitmap. It then either returns RESULT_OK to
 * the editor or starts MainActivity, and it finishes in both cases. All three callbacks share one
 * error toast.
 */
package com.syrotra.lovePhotoFrames.greetingcards.ImageCroper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.Callback;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;
import com.syrotra.lovePhotoFrames.greetingcards.R;

import java.io.File;

/**
 * Crops a picture: from the editor (extra "datafrom" = "start") MainActivity.sourceBitmap, which
 * goes back as a sticker; from home the picked picture's Uri, which opens the editor in frames
 * mode. Either way the crop is left in sharedBitmap.
 */
public class ImageActivity extends AppCompatActivity {
    /**
     * Static so that the next screen reads the crop without it being passed in an intent; each
     * successful save overwrites it.
     */
    public static Bitmap sharedBitmap;
    public CropImageView cropView;
    public boolean fromEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        cropView = (CropImageView) findViewById(R.id.crop_view);
        // Calling equals on the literal means a missing extra, which is null, counts as a pick
        // from home.
        fromEditor = "start".equals(getIntent().getStringExtra("datafrom"));
        if (fromEditor) {
            cropView.setImageBitmap(MainActivity.sourceBitmap);
        } else {
            cropView.load(getIntent().getData(), new ImageLoadListener());
        }
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same file name is used every time, so each crop overwrites the last one.
                Uri saveUri = Uri.fromFile(new File(getCacheDir(), "crop.png"));
                cropView.crop(saveUri, new ImageCropListener(), new ImageSaveListener());
            }
        });
    }

    /**
     * Base of the load, crop and save listeners. Any error shows the same toast and leaves the
     * screen open, so the user can try again.
     */
    public class ErrorToastListener implements Callback {
        @Override
        public void onError(Throwable e) {
            Toast.makeText(ImageActivity.this, "Sorry, the picture could not be used", Toast.LENGTH_SHORT).show();
        }
    }

    public class ImageLoadListener extends ErrorToastListener implements LoadCallback {
        @Override
        public void onSuccess() {
        }
    }

    public class ImageCropListener extends ErrorToastListener implements CropCallback {
        @Override
        public void onSuccess(Bitmap bitmap) {
        }
    }

    public class ImageSaveListener extends ErrorToastListener implements SaveCallback {
        @Override
        public void onSuccess(Uri uri) {
            // Reads back the saved PNG instead of keeping the bitmap handed to the crop callback.
            sharedBitmap = BitmapFactory.decodeFile(uri.getPath());
            if (fromEditor) {
                // No data intent is returned, because the editor picks up the crop from
                // sharedBitmap.
                setResult(RESULT_OK);
            } else {
                startActivity(new Intent(ImageActivity.this, MainActivity.class));
            }
            finish();
        }
    }
}
