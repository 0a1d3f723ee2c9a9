package com.rennedor.gui;

import com.rennedor.model.CreateNewSmsEntry;
import com.rennedor.model.Result;
import com.rennedor.model.SchedulerListener;
import com.rennedor.model.SmsEntry;
import com.rennedor.model.SmsScheduler;
import com.rennedor.util.Constants;
import com.rennedor.util.ImageResources;
import com.rennedor.util.Properties;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.TabbedPane;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.DefaultListModel;

/**
 * TabView that contains four tabs:
 * All SMS Entries, Scheduled SMS Entries,
 * Sent SMS Entries and Failed SMS Entries.<p>
 * 
 * Each tab shows entries in a list view.<br>
 * The command "Open" opens the selected entry
 * for editing and "Delete" deletes it.
 *
 */
public class TabView extends View 
implements SchedulerListener, ActionListener
{
	
	//list indexes that correspond to tab pane locations
	public static final int ALL_SMS_TAB_INDEX = 0;
	/**
	 * These values must match the order of addTab calls in the constructor; getSelectedEntry and
	 * deleteSelectedListAction rely on it.
	 */
	public static final int SCHED_SMS_TAB_INDEX = 1;
	public static final int SENT_SMS_TAB_INDEX = 2;
	public static final int FAILED_SMS_TAB_INDEX = 3;
	
	
	//lists that show different SMS entries
	private List allList = new List();
	private List schedList = new List();
	private List sentList = new List();
	private List failedList = new List();
	
	
	//list models
	private DefaultListModel allListModel;
	private DefaultListModel schedListModel;
	private DefaultListModel sentListModel;
	private DefaultListModel failedListModel;
	
	//cell renderer for SMS entry lists
	private SmsEntryCellRenderer smsEntryCellRenderer 
	= new SmsEntryCellRenderer();
	
	
	/**
	 * Replaced in initTabForms() before any form uses it; this initial value equals the branch for
	 * heights of 320 and above.
	 */
	private Dimension formDimension = 
	new Dimension(Properties.getDisplayWidth(), 
			(int)(Properties.getDisplayHeight()*Constants.TAB_FORM_SCREEN_HEIGHT_FACTOR_320));
	
	private Dimension displayDimension = 
	new Dimension(Properties.getDisplayWidth(),
			      Properties.getDisplayHeight());
	
	
	//forms for each tab in form
	private Container allForm = new Container();
	
	private Container sentForm = new Container();
	
	private Container schedForm = new Container();
	
	private Container failedForm = new Container();
	
	
	
	
	//Tab pane
	private TabbedPane tabPane;
	
	
	//Commands for main form
	private Command openCommand = null;
	
	private Command deleteCommand = null;
	
	private Command deleteAllCommand = null;
	
	private Command exitCommand = null;
	
	//Scheduler that handles scheduling and background tasks
	private SmsScheduler scheduler;
	
	//holder of various images for SMS entries
	private ImageResources imgResources = ImageResources.getImageResources();
	
	
	
	/**
	 * Constructor for TabView.
	 * @param smsScheduler - Scheduler that handles scheduling and background
	 *                       tasks.
	 * @param listener - listener which controls UI flow.
	 */
	public TabView(SmsScheduler smsScheduler, ViewListener listener)
	{
		
		// Needs to happen before updateLists(), which reads the entries from this scheduler.
		// Registering makes this view receive the entryListUpdated and send result callbacks.
		scheduler = smsScheduler;
		scheduler.setListener(this);
		
		this.listener = listener;
		
		//first fetch the entries from scheduler 
		updateLists();
		
		
		
		
		//then init the forms ("all", "scheduled", "sent" and "failed" forms)
		//so the tab can be initializaed too
		initTabForms();
		
		//elements & listeners needed for commands in tab view
		initCommands();
		
		//init tabbed pane
		tabPane = new TabbedPane();
		// Tabs must be added in the order of the *_TAB_INDEX constants, because getSelectedIndex()
		// is mapped back to a list through those constants.
		tabPane.addTab("", imgResources.allMsgIcon, allForm);
		tabPane.addTab("", imgResources.schedMsgIcon, schedForm);
		tabPane.addTab("", imgResources.sentMsgIcon, sentForm);
		tabPane.addTab("", imgResources.failedMsgIcon, failedForm);
		
		//define layout and add needed components into mainForm
		mainForm.setLayout(new BorderLayout());
		mainForm.addComponent(BorderLayout.NORTH, tabPane);
		// Commands stay null until initCommands() has run, so that call has to come before they
		// are added here.
		mainForm.addCommand(openCommand);
		mainForm.addCommand(deleteAllCommand);
		mainForm.addCommand(deleteCommand);
		mainForm.addCommand(exitCommand);
		
		// Open is the form's default command.
		mainForm.setDefaultCommand(openCommand);
		
		
		//clear key
		mainForm.addKeyListener(Constants.CLEAR_KEY, this);
		
		// These codes reach actionPerformed too, but only the clear key is acted on there.
		mainForm.addKeyListener(Constants.DOWN_KEY, this);
		mainForm.addKeyListener(Constants.RIGHT_KEY, this);
		
		//set prefered dimension for main form
		mainForm.setPreferredSize(this.displayDimension);
		
	}//constructor
	
	
	
	
	/**
	 * Updates all SMS lists. Needs to be called from constructor
	 * and from scheduler when scheduler calls listener's entryListUpdated() method.
	 */
	private void updateLists()
	{
		//create new models
		allListModel 
		= new DefaultListModel(scheduler.listEntries(SmsEntry.ALL_ENTRIES));
		
		// The state numbers 1, 2 and 3 are the same ones deleteSelectedListAction sends for each
		// tab, and state 1 triggers the "cancel scheduling" question; -1 fetches every state.
		schedListModel
		= new DefaultListModel(scheduler.listEntries(SmsEntry.SCHEDULED));
		
		sentListModel
		= new DefaultListModel(scheduler.listEntries(SmsEntry.SENT));
		
		failedListModel
		= new DefaultListModel(scheduler.listEntries(SmsEntry.FAILED));
		
		//attach models to lists
		allList.setModel(allListModel);
		schedList.setModel(schedListModel);
		sentList.setModel(sentListModel);
		failedList.setModel(failedListModel);
		
		
		//set renderers
		allList.setListCellRenderer(smsEntryCellRenderer);
		schedList.setListCellRenderer(smsEntryCellRenderer);
		sentList.setListCellRenderer(smsEntryCellRenderer);
		failedList.setListCellRenderer(smsEntryCellRenderer);
		
		//set selection modes to lists
		allList.setFixedSelection(1);
		schedList.setFixedSelection(1);
		sentList.setFixedSelection(1);
		failedList.setFixedSelection(1);
		
		//attach action listeners to list
		allList.addActionListener(this);
		schedList.addActionListener(this);
		sentList.addActionListener(this);
		failedList.addActionListener(this);
		
	}
	
	
	
	/**
	 * Initializes forms which tabs use.
	 */
	private void initTabForms()
	{
		//labels
		Label allLabel = new Label("All");
		Label schedLabel = new Label("Scheduled");
		Label sentLabel = new Label("Sent");
		Label failedLabel = new Label("Failed");
        
		//get display height
		double formHeight;
		
		// The cast below truncates. For example, 320 px gives 242, 240 px gives 165 (165.6) and
		// 176 px gives 103 (103.84).
		int displayHeight = Properties.getDisplayHeight();
        
		if(displayHeight >= 320)
		{
			//form height is 75.7 % of screen
			formHeight = displayHeight * Constants.TAB_FORM_SCREEN_HEIGHT_FACTOR_320; 
		}
		else if (displayHeight >= 220)
		{
			//form height is 69 % of screen
			formHeight = displayHeight * Constants.TAB_FORM_SCREEN_HEIGHT_FACTOR_220; 
		}
		else
		{
			//form height is 59 % of screen
			formHeight = displayHeight * Constants.TAB_FORM_SCREEN_HEIGHT_FACTOR_160; 
		}
		
		//set right form dimension
		formDimension = new Dimension(Properties.getDisplayWidth(),
				                      (int)formHeight);
		
		
		//set alignment of labels
		allLabel.setAlignment(Component.CENTER);
		schedLabel.setAlignment(Component.CENTER);
		sentLabel.setAlignment(Component.CENTER);
		failedLabel.setAlignment(Component.CENTER);
		
		
		//init "all" form
		allForm.setLayout(new BorderLayout());
		allForm.setPreferredSize(formDimension);
		allForm.addComponent(BorderLayout.NORTH, allLabel);
		allForm.addComponent(BorderLayout.CENTER, allList);
		
		//init "scheduled" form
		schedForm.setLayout(new BorderLayout());
		schedForm.setPreferredSize(formDimension);
		schedForm.addComponent(BorderLayout.NORTH, schedLabel);
		schedForm.addComponent(BorderLayout.CENTER, schedList);
		
		//init "sent" form
		sentForm.setLayout(new BorderLayout());
		sentForm.setPreferredSize(formDimension);
		sentForm.addComponent(BorderLayout.NORTH, sentLabel);
		sentForm.addComponent(BorderLayout.CENTER, sentList);
		
		//init "failed" form
		failedForm.setLayout(new BorderLayout());
		failedForm.setPreferredSize(formDimension);
		failedForm.addComponent(BorderLayout.NORTH, failedLabel);
		failedForm.addComponent(BorderLayout.CENTER, failedList);
	}
	
	
	
	/**
	 * Fetches SMS entry from right list.
	 * 
	 * @return - SMS entry from list.<code>null</code> is returned
	 * if method cannot find right list to get entry or found list
	 * doesn't contain SmsEntry object.
	 */
	private SmsEntry getSelectedEntry()
	{
		//get selected entry from right list
		SmsEntry selectedEntry = null;
		
		//get selected tab
		int selectedTab = tabPane.getSelectedIndex();
		
		//List from which the entry is fetched
		List selectedList = null;
		
		// An unknown tab index leaves selectedList null, so null is returned.
		switch (selectedTab)
		{
		//"ALL" tab
		case ALL_SMS_TAB_INDEX:
			selectedList = allList;
			break;
			
		case SCHED_SMS_TAB_INDEX:
			selectedList = schedList;
			break;
			
		case SENT_SMS_TAB_INDEX:
			selectedList = sentList;
			break;
			
		case FAILED_SMS_TAB_INDEX:
			selectedList = failedList;
			break;
			
		default:
			//unknown tab
			break;
		}//switch
		
		if(selectedList != null)
		{
			Object selectedObject = selectedList.getSelectedItem();
			
			// A missing selection or an item that is not an SmsEntry also gives null.
			if(selectedObject instanceof SmsEntry)
			{
				selectedEntry = (SmsEntry)selectedObject;
			}//if
			
		}//if
		
		return selectedEntry;
	}
	
	
	
	/**
	 * This button action deletes selected SMS entry.
	 */
	private void deleteSelectedEntryAction()
	{
		//get selected entry
		SmsEntry selectedEntry = getSelectedEntry();
		
		String pressedButtonName = "";
		
		//check if there is no selected entry, or it is CreateNewSmsEntry
		if(selectedEntry == null || selectedEntry instanceof CreateNewSmsEntry)
		{
			//do nothing
			return;
		}
		else
		{
			//check if selected entry is scheduled
			String deleteConfQuestion = "Delete entry?";
			
			// State 1 is what the Scheduled tab lists, so deleting such an entry also stops its
			// scheduled send.
			if(selectedEntry != null && 
				selectedEntry.getState() == SmsEntry.SCHEDULED)
			{
				deleteConfQuestion = "Delete entry and cancel scheduling?";	
			}
			
			pressedButtonName 
			= DialogGenerator.showDialog("Delete Confirmation", deleteConfQuestion,
					                     Dialog.TYPE_CONFIRMATION, -1);
			
			// Only a "Yes" answer deletes, in any letter case; every other answer leaves the entry
			// as it is.
			if(pressedButtonName.equalsIgnoreCase("Yes"))
			{
				listener.deletePerformed(selectedEntry);
			}//if
			
		}//if-else
		
	}
	
	
	
	/**
	 * Deletes all entries from selected list.
	 */
	private void deleteSelectedListAction()
	{
		
		//get selected tab
		int selectedTab = tabPane.getSelectedIndex();
		
		//entry state which is deleted
		int entryState = -2;
		
		// Maps the tab to the entry state passed to deleteListPerformed, using the same numbers as
		// listEntries in updateLists; -1 means every state.
		switch (selectedTab)
		{
		
		case ALL_SMS_TAB_INDEX:
			entryState = SmsEntry.ALL_ENTRIES;
			break;
			
		case SCHED_SMS_TAB_INDEX:
			entryState = SmsEntry.SCHEDULED;
			break;
			
		case SENT_SMS_TAB_INDEX:
			entryState = SmsEntry.SENT;
			break;
			
		case FAILED_SMS_TAB_INDEX:
			entryState = SmsEntry.FAILED;
			break;
			
		default:
			break;
		}
		
		
		//ask confirmation that user really wants to delete all items from list
		String pressedButtonName 
		= DialogGenerator.showDialog("Delete Confirmation", 
				                     "Delete all entries in selected list?",
				                     Dialog.TYPE_CONFIRMATION, -1);
		
		// Nothing is deleted unless the user answers "Yes".
		if(pressedButtonName.equalsIgnoreCase("Yes"))
		{
			listener.deleteListPerformed(entryState);
		}//if
		
	}
	
	
	
	/**
	 * Initializes commands needed in this class.
	 */
	private void initCommands()
	{
		//initialize commands
		openCommand = new Command("Open")
		{
			public void actionPerformed(ActionEvent ev)
			{
				//open selected SMS entry
				SmsEntry selectedEntry = getSelectedEntry();
				
				// The CreateNewSmsEntry item opens the message entry view, other entries open the
				// edit view, and no selection does nothing.
				if(selectedEntry != null && 
				   selectedEntry instanceof CreateNewSmsEntry)
				{
					listener.showEnterMessageViewPerformed(selectedEntry);
				}
				else if (selectedEntry != null)
				{
					listener.showEditSmsEntryViewPerformed(selectedEntry);
				}//if-else
				
			}
		};
		
		
		//delete selected SMS entry
		deleteCommand = new Command("Delete")
		{
			public void actionPerformed(ActionEvent ev)
			{
				deleteSelectedEntryAction();
			}
		};
		
		
		//delete all SMS entries form selected list
		deleteAllCommand = new Command("Delete All")
		{
			public void actionPerformed(ActionEvent ev)
			{
				deleteSelectedListAction();
			}
		};
		
		//exit application
		exitCommand = new Command("Exit") 
		{
            public void actionPerformed(ActionEvent ev)
            {
            	listener.exitPerformed();
            }
        };
        
	}//initCommands
	
	
	
	/**
	 * Handles key events. In this view the clear key deletes an entry.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Only the clear key is handled; other key codes are ignored.
		int keyPressed = evt.getKeyEvent();
		
		if(keyPressed == Constants.CLEAR_KEY)
		{
			//clear key is pressed -> delete selected entry
			deleteSelectedEntryAction();
		}//if
		
	}
	
	
	
	/**
	 * Notification which informs that list of entries changed. UI thread
	 * will updated entry lists.
	 */
	public void entryListUpdated()
	{
		//lists changed in scheduler -> time to update UI
		updateLists();
	}
	
	
	
	/**
	 * Notification which informs that sending entry was succesful.
	 */
	public void entrySendSuccess()
	{
		DialogGenerator.showDialog("Info", "SMS sent", 
				                   Dialog.TYPE_INFO, -1);
	}
	
	
	
	/**
	 * Notification which informs that failed to send SMS entry.
	 */
	public void entrySendFail(int result)
	{
		String errorMsg = "SMS sending failed: ";
		
		// Only codes 2, 3 and 4 have their own message; every other code is reported as an unknown
		// error.
		switch(result)
		{
		case Result.INVALID_MSG_ARGS_ERROR:
			errorMsg += "Invalid arguments in SMS entry.";
			break;
		case Result.PERMISSION_ERROR:
			errorMsg += "Application was not allowed to send SMSs.";
			break;
		case Result.COMMUNICATION_ERROR:
			errorMsg += "Mobile communication error.";
			break;
		default:
			errorMsg += "Unknown error.";
			break;	
		}
		
		DialogGenerator.showDialog("Error", errorMsg, 
				                   Dialog.TYPE_ERROR, -1);
	}
	
}//class
