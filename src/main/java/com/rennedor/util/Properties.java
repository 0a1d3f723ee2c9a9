/*
 * Stores the display size in static fields shared by the whole program and returns their product
 * as a pixel count to compare against the size constants.
 */
package com.rennedor.util;

public class Properties 
{
	
	
	public static final int UNKNOWN_SCREEN_SIZE = -1;
	/**
	 * Pixel counts: 176*220 = 38720 and 240*320 = 76800.
	 */
	public static final int SIZE_176X220 = 38720;
	public static final int SIZE_240X320 = 76800;
	
	
	
	private static int displayHeight = 0;
	private static int displayWidth = 0;

	public static int getDisplayWidth() 
	{
		return displayWidth;
	}

	public static void setDisplayWidth(int displayW) 
	{
		displayWidth = displayW;
		
		return;
	}

	public static int getDisplayHeight() 
	{
		return displayHeight;
	}

	public static void setDisplayHeight(int displayH) 
	{
		displayHeight = displayH;
		
		return;
	}
	
	public static int getDisplaySize()
	{
		// Returns 0 until both setters have been called with nonzero values.
		return (displayHeight * displayWidth);
	}
	
}
