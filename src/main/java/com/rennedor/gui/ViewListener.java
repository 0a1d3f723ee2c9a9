/*
 * Declares the callbacks that views use, through View's listener field, to ask for a screen
 * change, a deletion or exit. TabView, for example, calls these callbacks from its commands and
 * reports deletions only after a Yes confirmation.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;

/**
 * Interface for listener that can control the whole UI flow.
 *
 */
public interface ViewListener
{
	
	//View change notifications
	public void showIntroViewPerformed();
	
	/**
	 * TabView's Open command routes a selected CreateNewSmsEntry here; other selected entries go
	 * to showEditSmsEntryViewPerformed.
	 */
	public void showEnterMessageViewPerformed(SmsEntry newEntry);
	
	public void showPhoneMenuViewPerformed(SmsEntry newEntry);
	
	public void showPickContactViewPerformed(SmsEntry newEntry);
	
	public void showEnterNumberViewPerformed(SmsEntry newEntry);
	
	public void showEnterDateViewPerformed(SmsEntry newEntry);
	
	public void showEnterTimeViewPerformed(SmsEntry newEntry);
	
	public void exitPerformed();
	
	public void showTabViewPerformed();
	
	public void showEditSmsEntryViewPerformed(SmsEntry selectedEntry);
	
	public void showView(View view);
	
	//Entry handling
	public void deletePerformed(SmsEntry entry);
	
	/**
	 * TabView passes the selected tab's state: SmsEntry.ALL_ENTRIES, SCHEDULED, SENT or FAILED.
	 */
	public void deleteListPerformed(int entryState);
	
	public void newSmsScheduledPerformed(SmsEntry newEntry);
	
	public void showEditDateViewPerformed(SmsEntry entry);
	
	public void showEditTimeViewPerformed(SmsEntry entry);
	
	public void backToEditSmsViewPerformed(SmsEntry backToEntry);
	
}//interface
