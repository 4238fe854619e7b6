// Stand-in for the playback engine and video player, which are not rebuilt: it shows the values of
// the play request it is started with as text.
package org.sopcast.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlayerActivity extends Activity {
    public TextView requestText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder request = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                request.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        requestText = new TextView(this);
        requestText.setText(request);
        setContentView(requestText);
    }
}
