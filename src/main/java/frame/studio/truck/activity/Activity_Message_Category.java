/*
 * Lists the quotes from the messages string array and returns the tapped one to the caller,
 * closing at once. Leaving with Back sets no result, so the caller gets the default cancelled
 * result and no extra.
 */
package frame.studio.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import frame.studio.truck.R;

/**
 * Quote picker (request 33 from the editor): a tap returns RESULT_OK with the message in "quotes".
 */
public class Activity_Message_Category extends AppCompatActivity {
    public ListView lvMessages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_category);
        // This is final so the click listener can index it. The adapter shows the array unchanged,
        // so a list position is also an index into it.
        final String[] messages = getResources().getStringArray(R.array.messages);
        lvMessages = findViewById(R.id.lvMessages);
        lvMessages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
        lvMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result has to be set before finish so the caller receives it.
                setResult(RESULT_OK, new Intent().putExtra("quotes", messages[position]));
                finish();
            }
        });
    }
}
