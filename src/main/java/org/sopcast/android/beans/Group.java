package org.sopcast.android.beans;

import java.util.List;

/**
 * Channel group with name, type, restricted-access flag and its channel list, channnels.
 */
public class Group {
    public String name;
    public int type;
    public boolean restrictedAccess;
    public List<ChannelBean> channnels;
}
