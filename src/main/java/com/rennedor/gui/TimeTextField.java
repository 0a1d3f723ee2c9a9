package com.rennedor.gui;

import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.sun.lwuit.TextField;
import com.sun.lwuit.geom.Dimension;

import java.util.Calendar;
import java.util.Date;

/**
 * Represents items that user can modify with arrows and 2 digits 0-9.
 */
public class TimeTextField extends TextField
{

	//two types of item
	public static final int HOUR_TYPE = 0;

	public static final int MINUTE_TYPE = 1;

	// maximum values
	private static final int MAX_MINUTES = 59;

	private static final int MAX_HOURS = 23;

	// minimum values
	private final int MIN_VALUE = 0;

	// item max value
	private int maxValue;

	// this item's type
	private int type = HOUR_TYPE;

	/**
	 * Constructor.
	 * 
	 * @param fieldType - type of this item.
	 */
	public TimeTextField(int fieldType)
	{
		super(2);

		// save item's type
		this.type = fieldType;

		// only numeric input
		setInputMode(Constants.NUMBER_ONLY_INPUT_MODE);

		setInputModeOrder(new String[] { Constants.NUMBER_ONLY_INPUT_MODE });
		
		setReplaceMenu(false);
		
		setMaxSize(2);

		setPreferredSize(new Dimension(25, 25));

		setCursorPosition(0);

		// get current time. That is shown in this label at start
		Calendar currentDateCalendar = Calendar.getInstance();

		currentDateCalendar.setTime(new Date());

		int currentMinutes = currentDateCalendar
				.get(Calendar.MINUTE);

		// get right time value
		if (fieldType == TimeTextField.MINUTE_TYPE)
		{

			maxValue = MAX_MINUTES;

			// Unlike TimeLabel, there is no leading zero here: 5 minutes shows as "5".
			setText(Integer.toString(currentMinutes));

		} // if
		else
		{
			int currentHours = currentDateCalendar
					.get(Calendar.HOUR_OF_DAY);

			maxValue = MAX_HOURS;

			setText(Integer.toString(currentHours));

		}//if-else
		
		
	}//ctor
	
	

	/**
	 * Updates time value. Text must be a number of at most two
	 * characters; values above the maximum wrap to zero and
	 * negative values wrap to the maximum.
	 * 
	 * @param text to this time field.
	 */
	public void setText(String text)
	{
		
		// Blank text and text longer than two characters are ignored, and the previous text is
		// kept.
		if(text.trim().equalsIgnoreCase(""))
		{
			return;
		}
		
		if(text.length() > 2)
		{
			return;
		}
		
		// verify that input data is right
		try
		{
			int value = Integer.parseInt(text);

			// Out-of-range values wrap. For hours, 24 becomes "0", and -1 (two characters) becomes
			// "23".
			if (value >= MIN_VALUE && value <= maxValue)
			{
				super.setText(text);
			}
			else if(value < MIN_VALUE)
			{
				super.setText(Integer.toString(maxValue));
			}
			else if(value > maxValue)
			{
				super.setText(Integer.toString(0));
			}
			
		}
		catch(NumberFormatException nfe)
		{
			//exception occured -> log
			Log.error("NumberFormatException parsing text input: " 
					+ nfe.getMessage());
			
			Log.error("Value that generated error: " + text);
		}
		
		
	}//setText
	
	
	/**
	 * Arrow up and down change the value by one; the value
	 * wraps around in setText. Right and left arrows are
	 * passed on as down and up.
	 * 
	 * @param keyCode that caused a call for this method.
	 */
	public void keyPressed(int keyCode)
	{
		//current value
		int currentValue = 0;
		
		//case: arrow up (+1)
		if(keyCode == Constants.UP_KEY)
		{
			// Stepping up from 59 gives 60, which setText wraps to "0"; stepping down from 0 gives
			// -1, which wraps to the maximum.
			currentValue = Integer.parseInt(getText());
			
			currentValue = currentValue + 1;
			
			setText(String.valueOf(currentValue));
		}//if
		
		//case: arrow down (-1)
		else if(keyCode == Constants.DOWN_KEY)
		{
			currentValue = Integer.parseInt(getText());
			
			currentValue = currentValue - 1;
			
			setText(String.valueOf(currentValue));
		}//else if
		
		//case: right arrow
		if(keyCode == Constants.RIGHT_KEY)
		{
			super.keyPressed(Constants.DOWN_KEY);
		}
		//case: left arrow
		else if(keyCode == Constants.LEFT_KEY)
		{
			super.keyPressed(Constants.UP_KEY);
		}
		
	}//keyPressed
	
}//class
