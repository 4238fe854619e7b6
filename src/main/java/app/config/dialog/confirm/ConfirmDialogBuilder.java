/*
 * Builds an OK/Cancel prompt showing the confirm_access message.
 */
package app.config.dialog.confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.sopcast.android.R;

public class ConfirmDialogBuilder {
    public final Context context;
    // called when the user confirms
    public DialogInterface.OnClickListener listener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        // listener is read when create runs, so it must be set first; a later change does not
        // affect the dialog. Cancel has no listener and only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(R.string.confirm_access)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
