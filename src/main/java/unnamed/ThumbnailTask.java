/*
 * Builds the editor's filter strip. run decodes the frame resource that editor.Frameid currently
 * names and scales it to 100 px wide. It then passes the scaled frame through an identity
 * "Original" filter followed by each filter from Filter.getFilters(), and puts the results into a
 * ThumbnailAdapter on editor.Rvthumbnails. The adapter's filters and thumbnails lists share
 * indices. The editor is the callback, so a tap hands back the Filter and its position, with 0 for
 * the original. run sets an adapter on a view, so it has to run on the thread that owns the
 * editor's views.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.R;
import frame.studio.truck.activity.Activity_Editor_Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the editor's Rvthumbnails with the current frame drawn through each filter, the original
 * (identity) first.
 */
public class ThumbnailTask implements Runnable {
    public final Activity_Editor_Frame editor;
    public final Application application;

    public ThumbnailTask(Activity_Editor_Frame editor, Application application) {
        this.editor = editor;
        this.application = application;
    }

    @Override
    public void run() {
        // Decoded from Frameid each time, so a changed frame previews the new one.
        Bitmap frame = BitmapFactory.decodeResource(application.getResources(), editor.Frameid);
        // Height keeps the frame's aspect with integer division: a 400x300 frame gives 100x75, and
        // 400x301 also gives 75. Math.max keeps the height at least 1 for very wide frames, where
        // 1000x5 would otherwise give 0.
        Bitmap small = Bitmap.createScaledBitmap(frame, 100, Math.max(1, 100 * frame.getHeight() / frame.getWidth()), true);

        List<Filter> filters = new ArrayList<>();
        // The identity ColorMatrix leaves colours unchanged, so index 0 is the plain frame, as
        // ThumbnailCallback expects.
        filters.add(new Filter("Original", new ColorMatrix()));
        filters.addAll(Filter.getFilters());
        List<Bitmap> thumbnails = new ArrayList<>();
        for (Filter filter : filters) {
            // There is one thumbnail per filter, added in the same order, so thumbnails.get(i)
            // always belongs to filters.get(i).
            thumbnails.add(filter.processFilter(small));
        }
        editor.Rvthumbnails.setAdapter(new ThumbnailAdapter(filters, thumbnails, editor));
    }

    /**
     * Item = thumbnail + filter name; a tap passes the filter and position to the callback.
     */
    public static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        public final List<Filter> filters;
        public final List<Bitmap> thumbnails;
        public final ThumbnailCallback callback;

        public ThumbnailAdapter(List<Filter> filters, List<Bitmap> thumbnails, ThumbnailCallback callback) {
            this.filters = filters;
            this.thumbnails = thumbnails;
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            // The count comes from filters, so thumbnails must be at least as long; run guarantees
            // this by building one bitmap per filter.
            return filters.size();
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, final int position) {
            final Filter filter = filters.get(position);
            holder.image.setImageBitmap(thumbnails.get(position));
            holder.name.setText(filter.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Capturing the bind-time position is enough here, because the lists never
                    // change after the adapter is built.
                    callback.applyBgFilter(filter, position);
                }
            });
        }

        public static class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView name;

            public ThumbnailHolder(View item) {
                super(item);
                image = item.findViewById(R.id.imgThumbnail);
                name = item.findViewById(R.id.tvFilterName);
            }
        }
    }
}
