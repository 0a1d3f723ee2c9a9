/*
 * Makes fireClicked public so views can start editing from code, and records in a flag, set after
 * the base onEditComplete runs and cleared only through setEditCompleted, whether an edit has
 * finished.
 */
package com.rennedor.gui;

import com.sun.lwuit.TextArea;

/**
 * TextArea that fires the clicked event, and informs when edit is completed
 * 
 *
 */
public class FireClickableTextArea extends TextArea {
	
	private boolean isEditCompleted = false;
	
	public FireClickableTextArea(String text, int maxSize) {
		super(text, maxSize);
	}
	
	public void fireClicked() {
		super.fireClicked();
	}
	
	protected void onEditComplete(String text){
		super.onEditComplete(text);
		isEditCompleted = true;
	}
	
	public boolean isEditCompleted() {
		return isEditCompleted;
	}
	
	public void setEditCompleted(boolean isEditCompleted) {
		this.isEditCompleted = isEditCompleted;
	}
	
	

}
