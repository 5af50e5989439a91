/*
 * Lets the user pick one photo and passes it on to the frame chooser. The Start button launches a
 * gallery pick. onActivityResult receives the picked content URI and forwards it as a string
 * extra, so the next screen has to parse it back into a URI.
 */
package frame.studio.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import frame.studio.truck.R;

/**
 * Start screen: "Start" picks a photo from the gallery and opens the frame grid with it.
 */
public class Activity_Main_Frame extends AppCompatActivity {
    /**
     * This request code links the gallery result back to this screen's pick, and onActivityResult
     * ignores every other code.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_frame);
        findViewById(R.id.btn_Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, falls through here, and the user stays on
        // this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, Activity_Select_Frame.class).putExtra("imageUri", data.getData().toString()));
        }
    }
}
