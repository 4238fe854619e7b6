/*
 * Holds one programme entry, EpgBean, with an id, title, start and end times and a playback
 * address, exposed only through getters.
 */
package org.sopcast.android.beans;

public class EpgBeans {

    public static class EpgBean {
        /**
         * The tests use ids such as "1-0-1", which EpgListAdapter.selectedId is compared against.
         */
        private String id;
        private String name;
        private long time;
        private long endTime;
        private String playbackUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }
    }
}
