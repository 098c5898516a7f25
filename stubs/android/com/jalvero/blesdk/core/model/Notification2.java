/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: a notice to show on the band. */
package com.jalvero.blesdk.core.model;

public class Notification2 {
    public enum FontColor { WHITE, RED, GREEN, BLUE }

    private NotificationType type;
    private FontColor fontColor = FontColor.WHITE;
    private String text = "";
    private String source = "";
    private String names = "";
    private String extra = "";

    public NotificationType getType() { return type; }
    public void setType(NotificationType type) { this.type = type; }
    public FontColor getFontColor() { return fontColor; }
    public void setFontColor(FontColor fontColor) { this.fontColor = fontColor; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getNames() { return names; }
    public void setNames(String names) { this.names = names; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
