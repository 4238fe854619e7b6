/*
 * Redraws the EPG list on the main thread for any message, whatever its code, so other threads can
 * request a refresh.
 */
package app.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EpgListHandler extends Handler {
    public final EpgListAdapter adapter;

    public EpgListHandler(EpgListAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
    }
}
