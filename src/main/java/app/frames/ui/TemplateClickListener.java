/*
 * Opens MainActivity from the adapter's context with the extra value set to 1 and pos set to the
 * clicked row's position, which is an index into FrameResources.previewIds.
 */
package app.frames.ui;

import android.content.Intent;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

public class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MainActivity.class);
        intent.putExtra("value", 1);
        intent.putExtra("pos", position);
        adapter.context.startActivity(intent);
    }

    public TemplateClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
