/*
 * Lays out the four sticker drawables in a two-column GridLayout built in code, each one padded on
 * every side. Tapping a sticker returns RESULT_OK with its drawable id under "sticker" and
 * finishes. Leaving with back returns the default RESULT_CANCELED with no data.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** The sticker picker: answers with the tapped sticker's drawable id in the extra "sticker". */
public class StickerActivity extends AppCompatActivity {
    public static final int[] STICKER_IDS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(2);
        // Converts 24 dp to pixels; a density of 2.0 gives 48 px of padding.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        // final so that each click listener captures its own drawable id.
        for (final int stickerId : STICKER_IDS) {
            ImageView sticker = new ImageView(this);
            sticker.setImageResource(stickerId);
            sticker.setPadding(padding, padding, padding, padding);
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("sticker", stickerId));
                    finish();
                }
            });
            grid.addView(sticker);
        }
        setContentView(grid);
    }
}
