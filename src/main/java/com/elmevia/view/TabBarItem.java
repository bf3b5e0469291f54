/*
 * Plain holder for one bottom tab. It stores the channel type, the server-provided title, the
 * normal and highlight icon URLs, and the local title and icon resource ids. It has only getters
 * and setters, with no checks on the values.
 */
package com.elmevia.view;

/**
 * 底部菜单项：栏目类型、后台标题和图标，以及本地默认标题和图标
 */
public class TabBarItem {

    /**
     * Channel type codes stored in mChannelType, numbered 0 to 4.
     */
    public static final int ChannelType_Homepage = 0;
    public static final int ChannelType_Hall = 1;
    public static final int ChannelType_Life = 2;
    public static final int ChannelType_Schoolmate = 3;
    public static final int ChannelType_PersonPage = 4;

    private int mChannelType;
    /**
     * Remote icon URLs for the normal and highlighted states, both null until set.
     */
    private String mIcon_url;
    private String mHighlight_icon_url;
    /**
     * Title received from the server, kept apart from the local mTitle.
     */
    private String mOnline_title;
    private String mTitle;
    /**
     * Drawable resource ids, which stay 0 until set.
     */
    private int mIcon_resourcesId;
    private int mHighlight_icon_resourcesId;

    public int getChannelType() {
        return mChannelType;
    }

    public void setChannelType(int channelType) {
        mChannelType = channelType;
    }

    public String getIcon_url() {
        return mIcon_url;
    }

    public void setIcon_url(String icon_url) {
        mIcon_url = icon_url;
    }

    public String getHighlight_icon_url() {
        return mHighlight_icon_url;
    }

    public void setHighlight_icon_url(String highlight_icon_url) {
        mHighlight_icon_url = highlight_icon_url;
    }

    public String getOnline_title() {
        return mOnline_title;
    }

    public void setOnline_title(String online_title) {
        mOnline_title = online_title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getIcon_resourcesId() {
        return mIcon_resourcesId;
    }

    public void setIcon_resourcesId(int icon_resourcesId) {
        mIcon_resourcesId = icon_resourcesId;
    }

    public int getHighlight_icon_resourcesId() {
        return mHighlight_icon_resourcesId;
    }

    public void setHighlight_icon_resourcesId(int highlight_icon_resourcesId) {
        mHighlight_icon_resourcesId = highlight_icon_resourcesId;
    }
}
