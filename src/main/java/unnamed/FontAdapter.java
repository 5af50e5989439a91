/*
 * Lists font file names and shows each row in the font itself as a preview, reporting each tap to
 * a FontListener as the position. The path "fonts/" + name has to match the asset folder the names
 * were listed from.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.R;

/** Font names from assets/fonts, each shown in its own typeface; a tap reports the position. */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public interface FontListener {
        void applyFont(int position);
    }

    private final FontListener listener;
    private final String[] names;

    public FontAdapter(FontListener listener, String[] names) {
        this.listener = listener;
        this.names = names;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(names[position]);
        // This reads the font file on every bind, including when a row scrolls back into view.
        holder.name.setTypeface(Typeface.createFromAsset(holder.name.getContext().getAssets(), "fonts/" + names[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays correct after
                // list changes. It is NO_POSITION (-1) while the item is being removed.
                listener.applyFont(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtFont);
        }
    }
}
