/*
 * Binds an Activity_Save_Frame to views found under a source view and wires seven click targets to
 * its methods. Each lookup goes through ViewLookup with a description string naming the field or
 * method that the id feeds. Imgback is both a field and a click target, Imgoutput and TvTitle are
 * fields only, and the six Sl ids only get listeners. The listeners capture the constructor's
 * target parameter rather than the field, so unbind clearing the field does not detach them.
 */
package frame.studio.truck.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import frame.studio.truck.R;

import unnamed.ClickHandler;
import unnamed.ViewLookup;

public class Activity_Save_Frame_ViewBinding implements Unbinder {
    private Activity_Save_Frame target;

    public Activity_Save_Frame_ViewBinding(Activity_Save_Frame target, View source) {
        this.target = target;
        // Imgback is looked up once so that the same view instance gets the typed field and the
        // listener.
        View imgbackView = ViewLookup.requireView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
        // castView converts the already found view to ImageView, with the description used if the
        // type does not match.
        target.Imgback = ViewLookup.castView(imgbackView, R.id.Imgback, "field 'Imgback'", ImageView.class);
        imgbackView.setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.callonback();
            }
        });
        // requireViewAs combines the lookup and the cast for views that need no listener.
        target.Imgoutput = ViewLookup.requireViewAs(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        target.TvTitle = ViewLookup.requireViewAs(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        // Views bound only for clicks are not kept in any field, so unbind has nothing of theirs
        // to clear.
        ViewLookup.requireView(source, R.id.Slshare, "method 'Imgshare'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.Imgshare();
            }
        });
        ViewLookup.requireView(source, R.id.Slwallpaper, "method 'setwallpaper'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.setwallpaper();
            }
        });
        ViewLookup.requireView(source, R.id.Sldownload, "method 'saveBitmap'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.saveBitmap();
            }
        });
        ViewLookup.requireView(source, R.id.Slwhtsup, "method 'callwhtup'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.callwhtup();
            }
        });
        ViewLookup.requireView(source, R.id.Slfb, "method 'callfb'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.callfb();
            }
        });
        ViewLookup.requireView(source, R.id.Slinsta, "method 'callinsta'").setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View clicked) {
                target.callinsta();
            }
        });
    }

    /** Clears the fields set above. */
    @Override
    public void unbind() {
        target.Imgback = null;
        target.Imgoutput = null;
        target.TvTitle = null;
        // Dropping the reference last means the field clears above still reach the activity.
        target = null;
    }
}
