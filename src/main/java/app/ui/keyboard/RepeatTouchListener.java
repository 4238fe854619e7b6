/*
 * Turns a touch on a key view into press-and-hold behaviour, using flags that live on the shared
 * KeyRepeater owner. On down it records the down time, shows a preview, tints the key and posts a
 * task that arms repeating after 500 ms. Later events arm it early if shouldRepeat agrees, and the
 * first armed event dispatches the key once as held. Up or cancel resets the flags and tint and
 * dispatches the key as released.
 */
package app.ui.keyboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.client.app.keyboard.listener.KeyTouchListener;
import com.client.app.keyboard.listener.KeyboardHost;
import com.input.keys.ui.feedback.ButtonFeedback;

import org.sopcast.android.R;
import org.sopcast.android.keyboard.custom.MyKeyBoardView;

public class RepeatTouchListener implements View.OnTouchListener {
    public final KeyRepeater owner;
    public final ButtonFeedback feedback;
	public final int keyCode;

    public RepeatTouchListener(KeyRepeater owner, ButtonFeedback feedback, int keyCode) {
        this.owner = owner;
        this.feedback = feedback;
		this.keyCode = keyCode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event's time is recorded on the owner before its action is handled, including the
        // down event.
        KeyRepeater.recordTime(owner, event.getEventTime());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                KeyRepeater.setDownTime(owner, event.getDownTime());

                KeyRepeater.OnKeyboardShowListener showListener = owner.keyboardListener;
                if (showListener != null) {
                    MyKeyBoardView.showKeyPreview(((KeyboardHost) showListener).keyboardView, v, feedback.getHeight() - owner.getOffset());
                }
                feedback.apply(v.getId(), R.color.white_2_30);

                Handler handler = KeyRepeater.getHandler(owner);
                //noinspection Convert2Lambda
                handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						owner.armed = true;
					}
				}, 500L);

                break;
            }
            // Handles every action other than down, up and cancel, such as moves; the fired flag
            // keeps the held dispatch to one per press.
            default: {
                if (!owner.armed) {
                    owner.armed = KeyRepeater.shouldRepeat(owner);
                }

                if (owner.armed && !owner.fired) {
					KeyRepeater.getHandler(owner).removeCallbacksAndMessages(null);
                    owner.fired = true;

                    KeyRepeater.OnRepeatListener repeatListener = owner.repeatListener;
                    if (repeatListener != null) {
                    	((KeyTouchListener) repeatListener).dispatch(v, keyCode, true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
				KeyRepeater.getHandler(owner).removeCallbacksAndMessages(null);
                // fired is reset only when armed, so a press that never armed leaves both flags
                // unchanged.
                if (owner.armed) {
                    owner.fired = false;
					owner.armed = false;
				}
				feedback.apply(v.getId(), R.color.blur_dark);

				KeyRepeater.OnRepeatListener repeatListener = owner.repeatListener;
				if (repeatListener != null) {
					((KeyTouchListener) repeatListener).dispatch(v, keyCode, false);
				}
                break;
            }
        }
        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }
}
