/*
 * Stand-in for LWUIT's UIManager: holds the theme that startApp applies and builds the Styles of
 * new components from it. A theme is a table of "key" or "ComponentId.key" entries: fgColor,
 * bgColor, transparency, sel#fgColor, sel#bgColor (hex colours, 0..255 opacity) and font (small,
 * medium or large). An entry for the component's id wins over the plain one.
 */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

public class UIManager {
    private static UIManager instance = new UIManager();

    private Hashtable theme = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    public void setThemeProps(Hashtable themeProps) {
        theme = themeProps;
    }

    public Style getComponentStyle(String id) {
        return new Style(color(id, "fgColor", 0x000000), color(id, "bgColor", 0xffffff),
                number(id, "transparency", 0), font(id), 1);
    }

    public Style getComponentSelectedStyle(String id) {
        return new Style(color(id, "sel#fgColor", 0xffffff), color(id, "sel#bgColor", 0x000080),
                255, font(id), 1);
    }

    private String value(String id, String key) {
        Object value = theme.get(id + "." + key);
        if (value == null) {
            value = theme.get(key);
        }
        return (String) value;
    }

    private int color(String id, String key, int fallback) {
        String value = value(id, key);
        return value == null ? fallback : Integer.parseInt(value.trim(), 16);
    }

    private int number(String id, String key, int fallback) {
        String value = value(id, key);
        return value == null ? fallback : Integer.parseInt(value.trim());
    }

    private Font font(String id) {
        String value = value(id, "font");
        int size = Font.SIZE_MEDIUM;
        if ("small".equals(value)) {
            size = Font.SIZE_SMALL;
        } else if ("large".equals(value)) {
            size = Font.SIZE_LARGE;
        }
        return Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, size);
    }
}
