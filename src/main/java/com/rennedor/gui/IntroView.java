package com.rennedor.gui;

import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.sun.lwuit.Component;
import com.sun.lwuit.Label;
import com.sun.lwuit.layouts.BorderLayout;

/**
 * View providing an introductory message
 *
 * 
 */
public class IntroView extends View {

	private Label urlLabel = new Label("www.sampleapp.example");

	private Label msgLabel = new Label("Check for new versions!");

	public IntroView(ViewListener listener) {
		this.listener = listener;

		urlLabel.setAlignment(Component.CENTER);
		urlLabel.setVerticalAlignment(Component.CENTER);
		urlLabel.getStyle();
		msgLabel.setAlignment(Component.CENTER);
		msgLabel.setVerticalAlignment(Component.TOP);

		mainForm.setLayout(new BorderLayout());
		mainForm.addComponent(BorderLayout.CENTER, urlLabel);
	}

	/**
	 * Method that displays the intro view for a given period of time.
	 */
	public void changeLabel() {
		// Sleeps the calling thread 2.5 s twice, about 5 s in all. Run this off the LWUIT event
		// thread, since sleeping there would keep the swapped label from being painted.
		block(Constants.INTRO_MSG_TIMEOUT);
		mainForm.removeComponent(urlLabel);
		mainForm.addComponent(BorderLayout.CENTER, msgLabel);
		mainForm.repaint();
		block(Constants.INTRO_MSG_TIMEOUT);
		listener.showTabViewPerformed();
	}

	/**
	 * Auxiliary method that blocks the calling thread for [length] milliseconds
	 * 
	 * @param length
	 *            the length of the block
	 */
	private void block(int length) {
		// An interruption is only logged. The wait ends early and the sequence carries on.
		try {
			Thread.sleep(length);
		} catch (InterruptedException e) {
			Log.error("Unexpected InterruptedException caught: "
					+ e.getMessage());
		}
	}

}
