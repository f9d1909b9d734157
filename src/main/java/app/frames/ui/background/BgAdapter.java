/*
 * Fills a horizontal strip with one thumbnail for each drawable id, and a tap on a thumbnail puts
 * that drawable on the activity's frame view. The context must be the MainActivity, because the
 * click handler casts it to reach frameView.
 */
package app.frames.ui.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** The editor's strip of frames or greetings; a tap shows that one on the card. */
public class BgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The array order is the strip order; the adapter keeps no copy of it.
     */
    public final int[] drawableIds;

    public BgAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each thumbnail fills the strip's height, and adjustViewBounds lets its width follow the
        // image's aspect ratio.
        ImageView thumb = new ImageView(context);
        thumb.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        thumb.setAdjustViewBounds(true);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used to hold the
        // ImageView.
        return new RecyclerView.ViewHolder(thumb) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The id is copied to a final local so the click listener keeps the id of the item bound
        // here.
        final int drawableId = drawableIds[position];
        ImageView thumb = (ImageView) holder.itemView;
        thumb.setImageResource(drawableId);
        // Recycled views get a new listener on each bind, so a tap always uses the drawable
        // currently shown.
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).frameView.setImageResource(drawableId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }
}
