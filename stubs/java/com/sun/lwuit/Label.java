/* Stand-in for LWUIT's Label: a line of text with an optional icon before it. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Label extends Component {
    private String text = "";
    private Image icon;
    private int alignment = LEFT;
    private int verticalAlignment = CENTER;
    private int gap = 2;

    public Label() {
    }

    public Label(String text) {
        this.text = text == null ? "" : text;
    }

    String getUIID() {
        return "Label";
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void setIcon(Image icon) {
        // Unlike LWUIT, which repaints the label when its icon changes, this stub only stores the
        // icon.
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }

    public void setAlignment(int alignment) {
        // LWUIT throws IllegalArgumentException unless this is LEFT, CENTER or RIGHT; this stub
        // stores any value, and paintContent draws an unknown one as LEFT.
        this.alignment = alignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    private int iconSpace() {
        return icon == null ? 0 : icon.getWidth() + gap;
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        return new Dimension(iconSpace() + font.stringWidth(text),
                Math.max(font.getHeight(), icon == null ? 0 : icon.getHeight()));
    }

    void paintContent(Graphics g, Style s) {
        Font font = s.getFont();
        int contentW = iconSpace() + font.stringWidth(text);
        int contentH = Math.max(font.getHeight(), icon == null ? 0 : icon.getHeight());
        int left = getInnerX();
        if (alignment == CENTER) {
            left += (getInnerWidth() - contentW) / 2;
        } else if (alignment == RIGHT) {
            left += getInnerWidth() - contentW;
        }
        int top = getInnerY();
        if (verticalAlignment == CENTER) {
            top += (getInnerHeight() - contentH) / 2;
        } else if (verticalAlignment == BOTTOM) {
            top += getInnerHeight() - contentH;
        }
        if (icon != null) {
            g.drawImage(icon.image, left, top + (contentH - icon.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
        }
        g.setFont(font);
        g.setColor(s.getFgColor());
        g.drawString(text, left + iconSpace(), top + (contentH - font.getHeight()) / 2,
                Graphics.TOP | Graphics.LEFT);
    }
}
