/*
 * Binds a colour int array to a RecyclerView, showing one swatch per entry painted as its
 * background, and passes each tap to a ColorListener as the item's position. The listener gets
 * only the index, so it has to look the colour up in the same array. The item count is the length
 * of the array passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.R;

/** Row of colour swatches; a tap reports the position. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface ColorListener {
        void applyColorPreset(int position);
    }

    private final ColorListener listener;
    private final int[] colors;

    public ColorAdapter(ColorListener listener, int[] colors) {
        this.listener = listener;
        this.colors = colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.swatch.setBackgroundColor(colors[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after list changes. It is NO_POSITION (-1) while the item is being
                // removed.
                listener.applyColorPreset(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        View swatch;

        Holder(View view) {
            super(view);
            swatch = view.findViewById(R.id.colorSwatch);
        }
    }
}
