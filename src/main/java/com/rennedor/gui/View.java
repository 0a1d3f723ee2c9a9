package com.rennedor.gui;

import com.sun.lwuit.Form;

/**
 * Superclass for the whole applications views.
 * Views must extend this class.
 * 
 *
 */
public abstract class View
{
	
	//listener which controls UI flow
	protected ViewListener listener;
	
	//Form that shows this view's components on screen
	protected Form mainForm = new Form();
	
	
	
	/**
	 * Destroys view.
	 */
	public void destroy()
	{
		// After this, mainForm is null, so the view must not be shown again.
		mainForm.removeAll();
		mainForm = null;
	}
	
	/**
	 * Shows view.
	 */
	public void show()
	{
		mainForm.show();
	}
	
} //class
