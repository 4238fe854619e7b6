package org.sopcast.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsThePages() {
        SopCast activity = TestApp.start();
        TestApp.waitFor(() -> activity.epgFragment.groupAdapter != null);
        assertEquals("", activity.channelFragment.infoText.getText().toString());
        assertEquals(4, activity.channelFragment.groupAdapter.getItemCount());
        assertEquals(2, activity.channelFragment.channelAdapter.getItemCount());
        assertEquals(4, activity.epgFragment.groupAdapter.getCount());
    }
}
