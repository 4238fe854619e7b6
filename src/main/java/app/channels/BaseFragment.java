/*
 * Base class for the app's pages: a key hook that lets every event through by returning false, and
 * a visibility switch for an optional content layout.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public RelativeLayout contentLayout;

    // keys a page leaves alone
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    public void setContentVisibility(int visibility) {
        // contentLayout stays null until a subclass's onCreateView sets it, so earlier calls do
        // nothing.
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }
}
