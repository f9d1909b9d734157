/*
 * Shows "Abc" in each font file under assets/fonts, marks the selected one in yellow and the rest
 * in white, and reports a tap to the context, which must implement FontSelectedListener. On a tap,
 * selected changes and every row is rebound, so exactly one mark moves.
 */
package app.frames.ui.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip with a sample of each font in assets/fonts; a tap marks it and tells the context, a
 * FontSelectedListener, its position. The mode says what the fonts are for: TEXTS, the text
 * stickers.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String[] fontFiles;
    /**
     * An index into fontFiles; the row at this position is painted yellow on binding.
     */
    public int selected;

    public FontAdapter(Context context, String[] fontFiles, FontMode mode, int selected) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        // The width wraps each sample and the height matches the strip's.
        sample.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(24, 0, 24, 0);
        sample.setTextSize(20);
        sample.setText("Abc");
        return new RecyclerView.ViewHolder(sample) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView sample = (TextView) holder.itemView;
        // The typeface is loaded from the assets again on every bind, so the file name must exist
        // under fonts/ or loading fails.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[position]));
        sample.setTextColor(position == selected ? Color.YELLOW : Color.WHITE);
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after items have moved.
                selected = holder.getAdapterPosition();
                // Rebinding every row repaints the old mark white and the new one yellow before
                // the listener hears of the change.
                notifyDataSetChanged();
                ((FontSelectedListener) context).onFontSelected(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    /**
     * Implemented by the adapter's context; it gets the index into fontFiles of the font just
     * tapped.
     */
    public interface FontSelectedListener {
        void onFontSelected(int position);
    }
}
