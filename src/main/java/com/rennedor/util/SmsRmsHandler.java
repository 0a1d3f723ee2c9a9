package com.rennedor.util;

import com.rennedor.model.SmsEntry;

import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Centralizes RMS operations (singleton).
 *
 */
public class SmsRmsHandler 
{
//	 Fields ~~~~~~~~~~~~~~~~~~~~~~~
	private static RecordStore rsSingleton;
	private static SmsRmsHandler rmsHandlerSingleton;
	private RmsEntryParser rmsEntryParser = null;
	
	private SmsRmsHandler() throws RecordStoreException
	{
		this.rmsEntryParser = new RmsEntryParser();
		
		if(rsSingleton == null)
		{
			// Open record store if it exists, create it otherwise
			try
			{
				rsSingleton = RecordStore.openRecordStore(Constants.SMS_ENTRIES_RECORDSTORE_NAME, true);
			}
			catch(RecordStoreNotFoundException rsnfe)
			{
				// Theoretically, this should never be thrown when using 
				// openRecordStore(String recordStoreName, boolean createIfNecessary) method
				Log.error("Unexpected RecordStoreNotFoundException thrown: " + rsnfe);
			}
			catch(IllegalArgumentException iae)
			{
				// Theoretically this should never be thrown, because we're using
				// a canonical name in the record store identifier 
				Log.error("Unexpected IllegalArgumentException thrown: " + iae);
			}
		}
		
		return;
	}
	
	public static SmsRmsHandler getRmsHandler() throws RecordStoreException
	{
		if(rmsHandlerSingleton == null)
		{
			// The instance is created on the first call; later calls return the same one.
			rmsHandlerSingleton = new SmsRmsHandler();
		}
		
		return rmsHandlerSingleton;
	}
	
	/**
	 * Returns the SMS entries stored in RMS, in enumeration order,
	 * and erases all entries from RMS.
	 * @return SMS entries from RMS, or null if there are none
	 */
	public SmsEntry[] getEntriesFromRms()  throws RecordStoreException
	{
		int numOfRecords = rsSingleton.getNumRecords();
		int currentRecordIndex = 0;
		SmsEntry[] returnEntries = null;
		byte[] entryBytes = null;
		SmsEntry entry = null;

		Log.info("Number of entries found in RMS: " + numOfRecords);
		if(numOfRecords > 0)
		{
			returnEntries = new SmsEntry[numOfRecords];
			// With no comparator, RMS leaves the enumeration order undefined, so entries need not
			// come back in insertion order.
			RecordEnumeration recEnum = rsSingleton.enumerateRecords(null, null, false);
			// A record that can't be parsed is skipped; a store error stops the loop early. Only
			// the entries read are returned, yet the store is still deleted below.
			try
			{
				while (recEnum.hasNextElement()) 
				{
					entryBytes = recEnum.nextRecord();
					try
					{
						entry = rmsEntryParser.parseEntry(entryBytes);
					
						returnEntries[currentRecordIndex] = entry; 
						currentRecordIndex++;
					}
					catch (IOException ioe) 
					{
						// If some internal error happens while reading RMS,
						// simply warn user and continue flushing the queue
						Log.error("IOException reading RMS entries: " + ioe.getMessage());
					}
				}
			} 
			catch (RecordStoreException rse) 
			{
				Log.error("Unexpected RecordStoreException thrown: " + rse);
			} 
			if (currentRecordIndex < numOfRecords)
			{
				SmsEntry[] readEntries = new SmsEntry[currentRecordIndex];
				System.arraycopy(returnEntries, 0, readEntries, 0, currentRecordIndex);
				returnEntries = readEntries;
			}
		}
		
		// This runs even when there were no records, so every call leaves the store empty.
		deleteEntriesFromRms();
		
		return returnEntries;
	}
	
	/**
	 * Removes all entries from RMS database.
	 */
	public void deleteEntriesFromRms() throws RecordStoreException
	{
		// Closing record store to remove it
		rsSingleton.closeRecordStore();
		// If this throws, rsSingleton stays closed and is not reopened.
		RecordStore.deleteRecordStore(Constants.SMS_ENTRIES_RECORDSTORE_NAME);
		// Reopening database because the former was erased and invalidated
		rsSingleton = RecordStore.openRecordStore(Constants.SMS_ENTRIES_RECORDSTORE_NAME, true);
		
		return;
	}	
	
	/**
	* Writes a SMS entry to RMS.
	* @param se SMS entry to be stored
	*/
	public void writeEntryToRms(SmsEntry se)
	{
		try
		{
			byte[] entryBytes = rmsEntryParser.getEntryBytes(se);
			// Failures are only logged; callers cannot tell whether the entry was stored.
			rsSingleton.addRecord(entryBytes, 0, entryBytes.length);
		}
		catch (RecordStoreException rse)
		{
			Log.error("Unexpected RecordStoreException thrown: " + rse);
		} 
		catch (IOException ioe)
		{
			Log.error("IOException writing RMS entry: " + ioe.getMessage());
			ioe.printStackTrace();
		}
		
		return;
	}
	
}
