/*
 * Prints messages to standard output, filtered by one global level that starts at TRACE, so by
 * default both info and error print.
 */
package com.rennedor.util;

/**
 * Logging utility class
 */
public class Log 
{
	public static final int NO_LOGGING = 0;
	public static final int ERROR = 1;
	public static final int TRACE = 2;
	
	private static int logLevel = TRACE;
	
	public static void setLogLevel(final int logLevel)
	{
		Log.logLevel = logLevel;
		
		return;
	}

	public static void info(final String msg)
	{
		// Exact match: a level of 3 silences info, but error still prints.
		if(logLevel==TRACE)
			System.out.println(msg);
		
		return;
	}
	
	public static void error(final String msg)
	{
		if(logLevel!=NO_LOGGING)
			System.out.println(msg);
		
		return;
	}
}
