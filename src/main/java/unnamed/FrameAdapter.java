/*
 * Shows drawable resource ids as a grid of pictures and reports each tap as the clicked view plus
 * its position. Each item layout's root has to be an ImageView, because the holder casts the root
 * directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.R;

/** Grid of frame pictures; a tap reports the position. */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    public interface OnFrameClickListener {
        void onFrameClick(View v, int pos);
    }

    private final int[] frames;
    private final OnFrameClickListener listener;

    public FrameAdapter(int[] frames, OnFrameClickListener listener) {
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The picture is decoded on the UI thread on every bind.
        holder.image.setImageResource(frames[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after the list changes.
                listener.onFrameClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View view) {
            super(view);
            // If item_frame's root is not an ImageView, this cast throws ClassCastException when
            // the row is created.
            image = (ImageView) view;
        }
    }
}
