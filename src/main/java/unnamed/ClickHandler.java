package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for hand-written bindings: butterknife's debouncing listener, which drops a
 * second click in the same frame, passing each accepted click to onViewClick.
 */
public abstract class ClickHandler extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
