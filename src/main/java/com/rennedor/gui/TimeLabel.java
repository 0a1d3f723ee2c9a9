package com.rennedor.gui;

import com.rennedor.util.Constants;
import com.sun.lwuit.Label;

import java.util.Calendar;
import java.util.Date;

/**
 * Represents items that user can modify with arrows and 2 digits 0-9.
 */
public class TimeLabel extends Label
{
	
	//two types of item
	public static final int HOUR_TYPE = 0;
	
	public static final int MINUTE_TYPE = 1;
	
	//maximum values
	private static final int MAX_MINUTES = 59;
	
	private static final int MAX_HOURS = 23;
	
	//minimum values
	private final int MIN_VALUE = 0;
	
	//item max value
	private int maxValue;
	
	//true when the last digit input completed a two digit value
	private boolean isSecondInputDigit = false;
	
	/**
	 * null means no digit is waiting for its second half.
	 */
	private String inputBuffer = null;
	
	private int timeType = MINUTE_TYPE;
	
	/**
	 * Constructor.
	 * 
	 * @param type - type of this item.
	 */
	public TimeLabel(int type)
	{
		// The type has to be set before setTime(), which picks maxValue from it. Any value other
		// than MINUTE_TYPE is treated as hours.
		timeType = type;
		setTime(new Date());
	}
	
	
	
	/**
	 * Updates time value.
	 * 
	 * @param date - date whose time is shown.
	 */
	public void setTime(Date date)
	{
		Calendar currentDateCalendar = Calendar.getInstance();
		currentDateCalendar.setTime(date);
		
		
		//get right time value
		if(timeType == MINUTE_TYPE)
		{
			int currentMinutes = currentDateCalendar.get(Calendar.MINUTE);
			
			maxValue = MAX_MINUTES;
			
			String currentMinString = Integer.toString(currentMinutes);
			
			// Always two characters, for example 5 becomes "05". keyPressed parses this text back.
			if(currentMinString.length() < 2)
			{
				//text needs "0 - margin"
				setText("0" + currentMinString);
			}
			else
			{
				//two digits, no margin needed
				setText(Integer.toString(currentMinutes));
			}
			
		}//if
		else
		{
			int currentHours = currentDateCalendar.get(Calendar.HOUR_OF_DAY);
			
			String currentHoursString = Integer.toString(currentHours);
			
			maxValue = MAX_HOURS;
			
			if(currentHoursString.length() < 2)
			{
				//text needs "0" - margin
				setText("0" + currentHours);
			}
			else
			{
				//two digits, no margin needed
				setText(Integer.toString(currentHours));
			}
			
		}//if-else
		
		
	}//setTime
	
	
	
	/**
	 * Modifies time values when user pushes arrows or digit keys.
	 * 
	 * @param keyCode - key code that calls this method.
	 */
	public void keyPressed(int keyCode)
	{
		//current value
		int currentValue = 0;
		
		//case: arrow up (+1)
		if(keyCode == Constants.UP_KEY)
		{
			currentValue = Integer.parseInt(getText());
			
			// Wraps around: 59 goes to 00 for minutes and 23 goes to 00 for hours.
			if(currentValue < maxValue)
			{
				currentValue++;
			}
			else
			{
				currentValue = 0;
			}
			
			String stringValue = String.valueOf(currentValue);
			
			if(stringValue.length() < 2)
			{
				stringValue = "0" + stringValue;
			}
			
			setText(stringValue);
		}//if
		
		//case: arrow down (-1)
		else if(keyCode == Constants.DOWN_KEY)
		{
			currentValue = Integer.parseInt(getText());
			
			// Wraps around: 00 goes to maxValue.
			if(currentValue > MIN_VALUE)
			{
				currentValue--;
			}
			else
			{
				currentValue = maxValue;
			}
			
			String stringValue = String.valueOf(currentValue);
			
			if(stringValue.length() < 2)
			{
				stringValue = "0" + stringValue;
			}
			
			setText(stringValue);
		}//else if
		
		//case: digit key pressed (0-9)
		else if(keyCode >= Constants.ZERO_KEY && keyCode <= Constants.NINE_KEY)
		{
			//add right digit to text
			if(inputBuffer == null)
			{
				//new buffer (this is first digit)
				inputBuffer = String.valueOf(keyCode - Constants.ZERO_KEY);
				
				//show first digit with leading zero
				setText("0" + inputBuffer);
				
				isSecondInputDigit = false;
			}
			else
			{
				//text contained 0 and one buffer
				//add new digit to the second place of buffer
				inputBuffer = inputBuffer.concat(String.valueOf(keyCode - Constants.ZERO_KEY));
				
				//check that current input is legal
				int intValue = Integer.parseInt(inputBuffer);
				
				if(intValue <= maxValue)
				{
					//legal value
					setText(inputBuffer);
				}
				else
				{
					//illegal value
					setText("00");
				}
				
				//reset buffer
				inputBuffer = null;
				
				isSecondInputDigit = true;
			}
			
		}//else if
		
	}//keyPressed
	
	

	/**
	 * Informs if this label has input one 
	 * digit or two.
	 * 
	 * @return <code>true</code> if two digits
	 * are in this input (2 digit value), 
	 * <code>false</code> if one digit is in input
	 * (one position digit that needs another digit).
	 */
	public boolean isSecondInputDigit()
	{
		return isSecondInputDigit;
	}
	
}//class
