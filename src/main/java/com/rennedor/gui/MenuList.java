package com.rennedor.gui;

import com.rennedor.util.Constants;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListModel;

/**
 * List that provides a handy method in order to assign a
 * {@link ViewListener ViewListener}
 * 
 *
 */
public class MenuList extends List {

	private ViewListener listener = null;

	public MenuList(ListModel model) {
		super(model);
	}

	public void setListener(ViewListener listener) {
		this.listener = listener;
	}

	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// After the list handles the center key, any selection except the first item returns to the
		// tab view.
		if ((keyCode == Constants.CENTER_PAD_KEY) && (listener != null)) {
			int selectedIndex = getSelectedIndex();
			if (selectedIndex != 0) {
				listener.showTabViewPerformed();
			}
		}
	}

}
