package com.rennedor.gui;

import com.rennedor.model.CreateNewSmsEntry;
import com.rennedor.model.SmsEntry;
import com.rennedor.util.ImageResources;
import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Style;

import java.util.Date;

/**
 * Custom cell renderer class for the {@link com.sun.lwuit.List List} of SMS
 * entries
 * 
 *
 */
public class SmsEntryCellRenderer implements ListCellRenderer {

	/**
	 * Object holding resources for the icons that indicate the state of each
	 * SMS entry
	 */
	private ImageResources imgResources = ImageResources.getImageResources();

	/**
	 * Method returning a renderer component for rendering SMS entries on the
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

		Label label = new Label();
		Image icon = null;
		StringBuffer stringRepr = new StringBuffer();

		// This check comes first. If CreateNewSmsEntry is an SmsEntry, swapping the order would
		// render it as a normal entry.
		if (value instanceof CreateNewSmsEntry) {
			icon = imgResources.newMsgIcon;
			stringRepr.append("New Message");
		} else if (value instanceof SmsEntry) {
			SmsEntry entry = (SmsEntry) value;
			Date date = entry.getDate();
			String phoneNumber = entry.getRecipientNumber();
			String recipientName = entry.getRecipientName();
			int entryState = entry.getState();
			// Replaces the empty buffer. The date part ends in a space, so the recipient text
			// follows directly.
			stringRepr = GuiUtils.getDateStringBuffer(date);

			// Shows the recipient name when present and falls back to the number. A null number is
			// appended as "null".
			if ((recipientName != null) && (recipientName.length() != 0)) {
				stringRepr.append(recipientName);
			} else {
				stringRepr.append(phoneNumber);
			}

			// State 0 and unknown states get no icon.
			switch (entryState) {
			case SmsEntry.SCHEDULED:
				icon = imgResources.schedMsgIcon;
				break;
			case SmsEntry.SENT:
				icon = imgResources.sentMsgIcon;
				break;
			case SmsEntry.FAILED:
				icon = imgResources.failedMsgIcon;
				break;
			default:
				break;
			}
		}

		// A new label is made on every call, with a partly transparent background (100 of 255).
		label.getStyle().setBgTransparency(100);
		label.setText(stringRepr.toString());
		label.setIcon(icon);

		return label;
	}

	public Component getListFocusComponent(List list) {
		Label label = new Label("");
		Style labelStyle = label.getStyle();
		labelStyle.setBgTransparency(100);
		labelStyle.setBgColor(label.getSelectedStyle().getFgColor());

		return label;
	}

}
