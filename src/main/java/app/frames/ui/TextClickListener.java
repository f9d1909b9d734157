/*
 * Builds a dialog around a new EditText stored on the activity, and on OK turns the entered text
 * into a TextSticker on the text layer, then swaps the bottom bar for the text tools and the OK
 * button.
 */
package app.frames.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.frames.ui.text.TextSticker;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/**
 * Text: asks for a text and adds it as the selected text sticker, then shows the text tools in
 * place of the bottom bar. An empty text is refused.
 */
public class TextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // A new editor is made on every click and kept on the activity, and the OK callback reads
        // the text back from that field.
        activity.textEditor = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Add text")
                .setView(activity.textEditor)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = activity.textEditor.getText().toString();
                        // trim makes text that is only spaces count as empty; the dialog still
                        // closes, so the user has to tap Text again.
                        if (text.trim().isEmpty()) {
                            Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 32 is scaled by the screen density, so on a density of 3 the text is 96
                        // pixels high.
                        TextSticker sticker = new TextSticker(text, 32 * activity.getResources().getDisplayMetrics().density);
                        sticker.textPaint.setColor(activity.defaultColor);
                        // Position 1 centres the sticker on the layer, makes it the active one and
                        // shows its controls.
                        activity.stickerViewText.addStickerImmediately(sticker, 1);
                        activity.selectedTextSticker = sticker;
                        // The keyboard is closed before the tools panel appears so it does not
                        // cover the layout that follows.
                        activity.hideKeyboard();
                        activity.bottomLayout.setVisibility(View.GONE);
                        activity.textHeadLayout.setVisibility(View.VISIBLE);
                        activity.okLayout.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    public TextClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
