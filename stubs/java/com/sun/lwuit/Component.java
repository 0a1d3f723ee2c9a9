/*
 * Stand-in for LWUIT's Component: the base of everything drawn on a Form. It holds the bounds
 * that its container's layout gives it, its Styles from the theme, focus and preferred size,
 * and draws itself on the phone's lcdui Graphics.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Component {
    public static final int CENTER = 4;
    public static final int TOP = 0;
    public static final int LEFT = 1;
    public static final int BOTTOM = 2;
    public static final int RIGHT = 3;

    private int x;
    private int y;
    private int width;
    private int height;
    private int preferredW = -1;
    private int preferredH = -1;
    private boolean focus;
    private boolean focusable;
    private Style style;
    private Style selectedStyle;
    Container parent;

    public Component() {
        refreshTheme();
    }

    /** The theme's name for this kind of component. */
    String getUIID() {
        return "Component";
    }

    public Style getStyle() {
        return style;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public void setUnselectedStyle(Style style) {
        this.style = style;
    }

    public void setSelectedStyle(Style style) {
        this.selectedStyle = style;
    }

    public void refreshTheme() {
        style = UIManager.getInstance().getComponentStyle(getUIID());
        selectedStyle = UIManager.getInstance().getComponentSelectedStyle(getUIID());
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    /** Makes this the focused component of its form. */
    public void requestFocus() {
        Form form = getComponentForm();
        if (form != null) {
            form.setFocused(this);
        } else {
            setFocus(true);
        }
    }

    public Container getParent() {
        return parent;
    }

    public Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    /** Keys that the form hands to its focused component; the subclasses act on them. */
    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    /** Tells each ActionListener in the vector of an event with this component as source. */
    void fireAction(Vector listeners) {
        ActionEvent evt = new ActionEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(evt);
        }
    }

    /** True when up and down act inside this component instead of moving the focus. */
    boolean usesUpDown() {
        return false;
    }

    public void setPreferredSize(Dimension d) {
        preferredW = d.getWidth();
        preferredH = d.getHeight();
    }

    public void setPreferredW(int w) {
        preferredW = w;
    }

    public void setPreferredH(int h) {
        preferredH = h;
    }

    public int getPreferredW() {
        return preferredW >= 0 ? preferredW : calcPreferredSize().getWidth() + horizontalSpace();
    }

    public int getPreferredH() {
        return preferredH >= 0 ? preferredH : calcPreferredSize().getHeight() + verticalSpace();
    }

    /** The size of the content, without padding and margins. */
    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    int horizontalSpace() {
        return style.getPadding(Style.LEFT) + style.getPadding(Style.RIGHT)
                + style.getMargin(Style.LEFT) + style.getMargin(Style.RIGHT);
    }

    int verticalSpace() {
        return style.getPadding(Style.TOP) + style.getPadding(Style.BOTTOM)
                + style.getMargin(Style.TOP) + style.getMargin(Style.BOTTOM);
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Left edge of the content, inside margin and padding. */
    public int getInnerX() {
        return x + style.getMargin(Style.LEFT) + style.getPadding(Style.LEFT);
    }

    public int getInnerY() {
        return y + style.getMargin(Style.TOP) + style.getPadding(Style.TOP);
    }

    public int getInnerWidth() {
        return Math.max(0, width - horizontalSpace());
    }

    public int getInnerHeight() {
        return Math.max(0, height - verticalSpace());
    }

    /** The style to draw with: the selected one while the component has the focus. */
    Style currentStyle() {
        return hasFocus() ? selectedStyle : style;
    }

    /** Draws the background and then the content. */
    void paint(Graphics g) {
        Style s = currentStyle();
        fill(g, s, x + s.getMargin(Style.LEFT), y + s.getMargin(Style.TOP),
                width - s.getMargin(Style.LEFT) - s.getMargin(Style.RIGHT),
                height - s.getMargin(Style.TOP) - s.getMargin(Style.BOTTOM));
        paintContent(g, s);
    }

    /** Draws a list cell: the list draws the backgrounds, so only the content. */
    void paintCell(Graphics g) {
        paintContent(g, style);
    }

    void paintContent(Graphics g, Style s) {
    }

    /** Fills a background with the style's colour, blended with the screen by its opacity. */
    static void fill(Graphics g, Style s, int x, int y, int w, int h) {
        int alpha = s.getBgTransparency();
        if (alpha <= 0) {
            return;
        }
        int under = UIManager.getInstance().getComponentStyle("Form").getBgColor();
        int color = s.getBgColor();
        int mixed = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int top = (color >> shift) & 0xff;
            int bottom = (under >> shift) & 0xff;
            mixed |= ((top * alpha + bottom * (255 - alpha)) / 255) << shift;
        }
        g.setColor(mixed);
        g.fillRect(x, y, w, h);
    }
}
