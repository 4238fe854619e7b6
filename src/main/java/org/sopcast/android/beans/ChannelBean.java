/*
 * Read-only channel record: ids, level, playback flag, and nested name, logo image and source
 * list, exposed only through getters.
 */
package org.sopcast.android.beans;

import java.util.List;

public class ChannelBean {
    private int chid;
    private int sid;
    private int level;
    private int epgSameAs;
    private boolean hasPlayBack;
    private Name name;
    private Logo logo;
    private List<Source> sources;

    public int getChid() {
        return chid;
    }

    public int getSid() {
        return sid;
    }

    public int getLevel() {
        return level;
    }

    // the channel whose programmes this one shows
    public int getEpgId() {
        return epgSameAs > 0 ? epgSameAs : chid;
    }

    public boolean isHasPlayBack() {
        return hasPlayBack;
    }

    public Name getName() {
        return name;
    }

    public Logo getLogo() {
        return logo;
    }

    public List<Source> getSources() {
        return sources;
    }

    /**
     * The nested classes each wrap one value, so callers reach a string through a chain such as
     * getLogo().getImage().getBig().
     */
    public static class Name {
        private String init;

        public String getInit() {
            return init;
        }
    }

    public static class Logo {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    public static class Image {
        private String big;

        public String getBig() {
            return big;
        }
    }

    /**
     * One playable address; a channel can carry several, and the channel dialog offers one entry
     * per source.
     */
    public static class Source {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
