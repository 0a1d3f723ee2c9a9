/*
 * Stand-in for LWUIT's Style: colours, background opacity, margins, padding and font of a
 * component. Margins and padding are given as top, bottom, left, right.
 */
package com.sun.lwuit.plaf;

import javax.microedition.lcdui.Font;

public class Style {
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private int fgColor;
    private int bgColor;
    private int bgTransparency;
    private Font font;
    private final int[] margin = new int[4];
    private final int[] padding = new int[4];

    public Style(int fgColor, int bgColor, int bgTransparency, Font font, int padding) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.bgTransparency = bgTransparency;
        this.font = font;
        setPadding(padding, padding, padding, padding);
    }

    public int getFgColor() {
        return fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /** 0 draws no background, 255 a solid one; values between blend with the screen colour. */
    public int getBgTransparency() {
        return bgTransparency;
    }

    public void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency;
    }

    public Font getFont() {
        return font;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin[TOP] = top;
        margin[BOTTOM] = bottom;
        margin[LEFT] = left;
        margin[RIGHT] = right;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding[TOP] = top;
        padding[BOTTOM] = bottom;
        padding[LEFT] = left;
        padding[RIGHT] = right;
    }

    public int getMargin(int side) {
        return margin[side];
    }

    public int getPadding(int side) {
        return padding[side];
    }
}
