package app.frames.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Photo: picks a picture with the system picker; MainActivity crops it and adds it as a sticker. */
public class PhotoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pick, MainActivity.GALLERY_REQUEST_CODE);
    }

    public PhotoClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
