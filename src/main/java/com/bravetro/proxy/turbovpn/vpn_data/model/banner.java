/*
 * Unlike Config, these fields carry no SerializedName. A Gson mapping therefore uses the field
 * names as written, such as btnYes and img, as the JSON keys.
 */
package com.bravetro.proxy.turbovpn.vpn_data.model;

/**
 * The message MainVpnAct shows in its banner dialog.
 */
public final class banner {
    private String title;
    private String text;
    private String btnYes;
    private String btnNo;
    private String img;
    private String url;

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getBtnYes() {
        return btnYes;
    }

    public final String getBtnNo() {
        return btnNo;
    }

    public final String getImg() {
        return img;
    }

    public final String getUrl() {
        return url;
    }
}
