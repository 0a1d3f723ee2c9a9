package com.rennedor.gui;

import com.sun.lwuit.Component;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Style;

/**
 * Custom cell renderer class for popup menus
 *
 * 
 */
public class MenuCellRenderer extends Label implements ListCellRenderer {

	/**
	 * Method returning a renderer component for rendering menu items on the
	 * list
	 * 
	 * @param list
	 *            a reference to the {@link com.sun.lwuit.List List} object
	 * @param value
	 *            the object that should be associated with the given component
	 * @param index
	 *            the index of the current list item
	 * @param isSelected
	 *            a boolean indicating if the item is selected or not
	 */
	public Component getListCellRendererComponent(List list, Object value,
			int index, boolean isSelected) {

		Label result = null;

		// Only String values get a label; any other value returns null.
		if (value instanceof String) {
			result = new Label((String) value);
		}

		return result;
	}

	/**
	 * Method returns a Component for focusing on the selected menu item of the
	 * list
	 */
	public Component getListFocusComponent(List list) {
		// Builds a new label on every call. Its background is partly transparent (100 of 255) and
		// tinted with the selected style's foreground color.
		Label label = new Label("");
		Style labelStyle = label.getStyle();
		labelStyle.setBgTransparency(100);
		labelStyle.setBgColor(label.getSelectedStyle().getFgColor());
		return label;
	}

}
