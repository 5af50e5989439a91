package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Drags the touched view with the finger, keeping the offset from where the touch started. */
public class TouchMoveListener implements View.OnTouchListener {
    private float offsetX, offsetY;

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = v.getX() - ev.getRawX();
                offsetY = v.getY() - ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                v.setX(ev.getRawX() + offsetX);
                v.setY(ev.getRawY() + offsetY);
                break;
        }
        return true;
    }
}
