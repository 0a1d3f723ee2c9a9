/*
 * Stand-in for LWUIT's Calendar: a month grid with one selected day. Left and right move the day
 * by one, up and down by a week; fire tells the action listeners, with the calendar as source.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This stub extends Component and holds no child components, unlike LWUIT's Calendar, which is a
 * Container.
 */
public class Calendar extends Component {
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
        "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};

    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private final Vector listeners = new Vector();

    public Calendar() {
        this(System.currentTimeMillis());
    }

    public Calendar(long time) {
        selected.setTime(new Date(time));
        setFocusable(true);
    }

    String getUIID() {
        return "Calendar";
    }

    /** A time on the selected day. */
    public long getSelectedDay() {
        return selected.getTime().getTime();
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    boolean usesUpDown() {
        return true;
    }

    /** The whole component is not highlighted while focused, only its selected part. */
    Style currentStyle() {
        return getStyle();
    }

    public void keyPressed(int keyCode) {
        int days = 0;
        if (keyCode == Display.LEFT) {
            days = -1;
        } else if (keyCode == Display.RIGHT) {
            days = 1;
        } else if (keyCode == Display.UP) {
            days = -7;
        } else if (keyCode == Display.DOWN) {
            days = 7;
        }
        selected.add(java.util.Calendar.DAY_OF_MONTH, days);
    }

    public void keyReleased(int keyCode) {
        if (keyCode == Display.FIRE) {
            fireAction(listeners);
        }
    }

    private int cellWidth(Font font) {
        return font.stringWidth("00") + 4;
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        return new Dimension(7 * cellWidth(font), 8 * font.getHeight());
    }

    void paintContent(Graphics g, Style s) {
        Font font = s.getFont();
        int cell = cellWidth(font);
        int rowH = font.getHeight();
        int left = getInnerX() + Math.max(0, (getInnerWidth() - 7 * cell) / 2);
        int y = getInnerY();
        g.setFont(font);
        g.setColor(getStyle().getFgColor());
        g.drawString(MONTHS[selected.get(java.util.Calendar.MONTH)] + " "
                + selected.get(java.util.Calendar.YEAR), getInnerX() + getInnerWidth() / 2, y,
                Graphics.TOP | Graphics.HCENTER);
        y += rowH;
        for (int i = 0; i < 7; i++) {
            g.drawString(WEEK_DAYS[i], left + i * cell + cell / 2, y,
                    Graphics.TOP | Graphics.HCENTER);
        }
        y += rowH;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(selected.getTime());
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int column = day.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int last = selected.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            int x = left + column * cell;
            if (d == selected.get(java.util.Calendar.DAY_OF_MONTH)) {
                fill(g, getSelectedStyle(), x, y, cell, rowH);
                g.setColor(getSelectedStyle().getFgColor());
            } else {
                g.setColor(getStyle().getFgColor());
            }
            g.drawString(String.valueOf(d), x + cell / 2, y, Graphics.TOP | Graphics.HCENTER);
            column++;
            if (column == 7) {
                column = 0;
                y += rowH;
            }
        }
    }
}
