/*
 * Shows one ImageView cell per drawable resource id in shapes, inflated from item_shape_frame. A
 * tap on a picture calls listener.applyShape with that cell's position. The adapter keeps the
 * caller's array rather than a copy, so a change to that array shows up after the next rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.R;

/** Grid of shape pictures; a tap reports the position. */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.Holder> {
    public interface ShapeListener {
        void applyShape(int position);
    }

    private final ShapeListener listener;
    private final int[] shapes;

    public ShapeAdapter(ShapeListener listener, int[] shapes) {
        this.listener = listener;
        this.shapes = shapes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.image.setImageResource(shapes[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the cell was bound, so it
                // still matches after items move; it is RecyclerView.NO_POSITION (-1) if the
                // cell's item was removed with the layout not yet updated.
                listener.applyShape(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count is the array's length; an empty array gives an empty grid.
        return shapes.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imgShape);
        }
    }
}
