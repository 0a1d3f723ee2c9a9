/*
 * Stand-in for LWUIT's TextArea: text over one or more rows. Fire on an editable one opens the
 * phone's own text editor (an lcdui TextBox) through fireClicked; OK there hands the text to
 * onEditComplete.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextArea extends Component {
    /** The same values as the phone's lcdui TextField constraints. */
    public static final int ANY = 0;
    public static final int PHONENUMBER = 3;
    public static final int INITIAL_CAPS_SENTENCE = 0x200000;

    private String text;
    private int maxSize = 160;
    private int rows = 1;
    private int columns = 0;
    private boolean editable = true;
    private int constraint = ANY;

    public TextArea(String text) {
        this.text = text == null ? "" : text;
        setFocusable(true);
    }

    public TextArea(String text, int maxSize) {
        this(text);
        this.maxSize = maxSize;
    }

    public TextArea(String text, int rows, int columns) {
        this(text);
        this.rows = rows;
        this.columns = columns;
    }

    String getUIID() {
        return "TextArea";
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    void setMaxSizeValue(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Opens the phone's editor and waits for it; OK hands its text to onEditComplete. */
    protected void fireClicked() {
        if (!editable) {
            return;
        }
        Form form = getComponentForm();
        String title = form == null ? null : form.getTitle();
        // Unlike LWUIT, whose editString takes the component and later passes the text to
        // onEditComplete, this stub's editString returns the edited text from this call. A null
        // result leaves the text unchanged.
        String edited = Display.getInstance().editString(title, text, maxSize, constraint);
        if (edited != null) {
            onEditComplete(edited);
        }
    }

    protected void onEditComplete(String text) {
        setText(text);
    }

    public void keyReleased(int keyCode) {
        if (keyCode == Display.FIRE) {
            fireClicked();
        }
    }

    /** Splits the text into the lines that fit the given width. */
    Vector lines(Font font, int width) {
        Vector lines = new Vector();
        String rest = text;
        while (rest.length() > 0) {
            int end = rest.length();
            while (end > 1 && font.stringWidth(rest.substring(0, end)) > width) {
                int space = rest.lastIndexOf(' ', end - 1);
                end = space > 0 ? space : end - 1;
            }
            lines.addElement(rest.substring(0, end));
            rest = rest.substring(end).trim();
        }
        return lines;
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        int width = columns > 0 ? columns * font.charWidth('n') : font.stringWidth(text) + 4;
        width = Math.min(width, Display.getInstance().getDisplayWidth() - 12);
        int lineCount = Math.max(rows, lines(font, Math.max(width, 8)).size());
        return new Dimension(width, lineCount * font.getHeight());
    }

    void paintContent(Graphics g, Style s) {
        Font font = s.getFont();
        g.setFont(font);
        g.setColor(s.getFgColor());
        Vector lines = lines(font, Math.max(getInnerWidth(), 8));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), getInnerX(),
                    getInnerY() + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
