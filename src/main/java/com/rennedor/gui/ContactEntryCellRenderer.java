package com.rennedor.gui;

import com.rennedor.model.ContactModel;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.plaf.Style;

/**
 * <p>Title: ContactEntryCellRenderer</p>
 * <p>Description: Custom renderer class for rendering contacts entries in
 * phone book's contact list. The renderer is used to draw how contact
 * entries are displayed in 'Choose number' view. The renderer creates
 * a container with 2 labels in format: Name on the first line, and number
 * on the second one. </p>
 */

public class ContactEntryCellRenderer implements ListCellRenderer
{
	/**
	 * Get a new cell renderer component. Creates a container with two
	 * labels: first line is reserved for contact person's name, and the
	 * second line is reserved for contact person's phone number.
	 * Label instances extend {@link ContactsLabel} in order to override
	 * method which repaints the labels.
	 * @param list The Contact list that contains contact entries.
	 * @param value Data to display in container's two text fields.
	 * @param index Not used.
	 * @param isSelected Not used.
	 * @return A new container instance.
	 */

	public Component getListCellRendererComponent(List list, Object value, int index,
												  boolean isSelected) 
	{
		// A new container is built on every call, so no cell keeps state from another; index and
		// isSelected do not change its look.
		Container contactForm = new Container();

		// Create layout which splits on two parts: one for contact name,
		// and one for contact number
		contactForm.setLayout(new GridLayout(2, 1));


		// Select appropriate data for container's text fields
		ContactModel contactModel = null;
		// Any value that is not a ContactModel yields an empty container with no labels, so that
		// cell is drawn blank.
		if (value instanceof ContactModel)
		{
			contactModel = (ContactModel) value;
			
			// ContactsLabel is used so that a repaint request from a label does nothing; the list
			// paints the returned cell itself.
			ContactsLabel contactNameLabel =
				new ContactsLabel(contactModel.getContactName());
			ContactsLabel contactPhoneLabel =
                    new ContactsLabel(contactModel.getContactPhone());
            
            
			// The name hugs the bottom of its row and the number the top of its row, so the two
			// lines meet in the middle of the cell.
			contactNameLabel.setVerticalAlignment(Label.BOTTOM);
			contactNameLabel.setGap(0);
			Style contactNameStyle = contactNameLabel.getStyle();
			// The name has no bottom margin or padding and the number has no top ones, so there is
			// no extra gap between the two lines.
			contactNameStyle.setMargin(2, 0, 2, 2 );
            contactNameStyle.setPadding(2, 0, 2, 2);

			
			contactPhoneLabel.setVerticalAlignment(Label.TOP);
			contactPhoneLabel.setGap(0);
			Style contactPhoneStyle = contactPhoneLabel.getStyle();
			contactPhoneStyle.setMargin(0, 2, 2, 2);
            contactPhoneStyle.setPadding(0, 2, 2, 2);

			// Add labels to container
			contactForm.addComponent(contactNameLabel);
			contactForm.addComponent(contactPhoneLabel);

		}
		return contactForm;
	}

	/**
	 * Get an empty-labeled label which is displayed when phone book's contact
     * list gets focused, when no contact entry is initially selected.
	 * @param list The contact list.
	 * @return Label component with contact list's selected style but without text.
	 */

	public Component getListFocusComponent(List list)
	{
		Label label = new Label("");
		Style labelStyle = label.getStyle();
		// A transparency of 100 out of 255 keeps the focus highlight partly see-through; its
		// colour is the selected style's text colour.
		labelStyle.setBgTransparency(100);
		labelStyle.setBgColor(label.getSelectedStyle().getFgColor());
		return label;
	}

	/**
	 * Inner class which is used for overriding method
	 * {@link com.sun.lwuit.Label#repaint()} with an empty body.
	 */

	static class ContactsLabel extends Label
	{
		/**
		 * Construct a new Label instance and place argument text
		 * on it.
		 */

		public ContactsLabel(String text)
		{
			super(text);
		}

		/**
		 * The empty override of Label's method.
		 */

		public void repaint()
		{
		}
	}
}
