/*
 * RecyclerView adapter that shows each entry of FrameResources.previewIds as a screen-wide image
 * loaded with Glide. Rows come from bg_recycle_template. The holder looks up and sizes iv_recycle
 * once, and each bind only swaps the image and attaches a TemplateClickListener carrying the row
 * position.
 */
package app.frames.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrotra.lovePhotoFrames.greetingcards.R;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public DisplayMetrics displayMetrics;
    public LayoutInflater inflater;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returns the drawable id itself, so each distinct preview gets its own view type and a
        // holder is reused only for rows showing the same id.
        return FrameResources.previewIds[position];
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        return new TemplateViewHolder(inflater.inflate(R.layout.bg_recycle_template, null));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
        Glide.with(context).load(FrameResources.previewIds[position]).into(templateHolder.imageView);
        // A new listener is attached on every bind and keeps the position from bind time.
        templateHolder.imageView.setOnClickListener(new TemplateClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return FrameResources.previewIds.length;
    }

    public TemplateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TemplateViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.iv_recycle);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Uses the display metrics read in the constructor, so the width is the screen width
            // in pixels when the adapter was created.
            this.imageView.getLayoutParams().width = TemplateAdapter.this.displayMetrics.widthPixels;
        }
    }
}
