package com.rennedor.util;

import com.rennedor.model.SmsEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Reads/writes SMS entries from RMS in its own byte format.
 * 
 * <br>	1 byte for state
 * <br> 8 bytes for date
 * <br> 160 chars for message
 * <br> 20 chars for recipient number
 * <br> 62 chars for recipient name
 * 
 * <br>Strings are space-padded and written as 2-byte chars.
 */
public class RmsEntryParser 
{
	private final int STATE_FIELD_LENGTH = 1;
	private final int DATE_FIELD_LENGTH = 8;
	private final int MSG_FIELD_LENGTH = 160;
	private final int RECEIVER_NUMBER_FIELD_LENGTH = 20;
	private final int RECEIVER_NAME_FIELD_LENGTH = 62;
	/**
	 * This counts the string fields in chars: 1 + 8 + 160 + 20 + 62 = 251. Each char is written as
	 * 2 bytes, so a record really takes 1 + 8 + 2 × 242 = 493 bytes. The value only sizes the
	 * output buffer, which grows as needed.
	 */
	private final int RECORD_LENGTH = STATE_FIELD_LENGTH + DATE_FIELD_LENGTH + MSG_FIELD_LENGTH + 
									  RECEIVER_NUMBER_FIELD_LENGTH + RECEIVER_NAME_FIELD_LENGTH;
	
	// 0x20 in default character set
	private final String SPACE_CHAR = " ";
	
	public RmsEntryParser() 
	{
		
	}
	
	/**
	 * This reverses getEntryBytes, reading the fields in the same order. An array shorter than 493
	 * bytes makes one of the reads throw EOFException.
	 */
	public SmsEntry parseEntry(byte[] entryBytes) throws IOException 
	{
		SmsEntry entry = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(entryBytes);
		DataInputStream dais = new DataInputStream(bais);
		
		// Entry fields
		int entryState = -1;
		long entryDateData = -1;
		Date entryDate = null;
		StringBuffer stringBuffer = null;
		String messageText = null;
		String receiverNumber = null;
		String receiverName = null;
		
		try
		{
			// Parsing SMS fields
			entryState = dais.read();
			entryDateData = dais.readLong();
			entryDate = new Date(entryDateData);
			
			// Reading message text char by char
			stringBuffer = new StringBuffer();
			while(stringBuffer.length() < MSG_FIELD_LENGTH)
			{
				stringBuffer.append(dais.readChar());
			}
			// trim() drops leading as well as trailing spaces, so text that began or ended with
			// spaces comes back without them.
			messageText = stringBuffer.toString().trim();
			
			stringBuffer = new StringBuffer();
			// Reading receiver number
			while(stringBuffer.length() < RECEIVER_NUMBER_FIELD_LENGTH)
			{
				stringBuffer.append(dais.readChar());
			}
			receiverNumber = stringBuffer.toString().trim();
			
			// Reading receiver name
			stringBuffer = new StringBuffer();
			while(stringBuffer.length() < RECEIVER_NAME_FIELD_LENGTH)
			{
				stringBuffer.append(dais.readChar());
			}
			receiverName = stringBuffer.toString().trim();
			
			entry = new SmsEntry(entryDate, receiverNumber, receiverName, messageText);
			entry.setState(entryState);
		}
		finally
		{
			dais.close();
			bais.close();
		}
		
		return entry;
	}
	
	public byte[] getEntryBytes(SmsEntry entry) throws IOException 
	{
		byte[] entryBytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(RECORD_LENGTH);
		DataOutputStream daos = new DataOutputStream(baos);
		
		try
		{
			// Writing byte representation of a SMS entry
			daos.writeByte(entry.getState());
			daos.writeLong(entry.getDate().getTime());
			// Writing fixed-size string (160 char)
			StringBuffer messageBuffer = new StringBuffer(entry.getMessage());
			while(messageBuffer.length() < MSG_FIELD_LENGTH)
			{
				messageBuffer.append(SPACE_CHAR);
			}
			daos.writeChars(messageBuffer.toString());
			// Writing fixed-size string (20 char)
			StringBuffer recipientNumberBuffer = new StringBuffer(entry.getRecipientNumber());
			while(recipientNumberBuffer.length() < RECEIVER_NUMBER_FIELD_LENGTH)
			{
				recipientNumberBuffer.append(SPACE_CHAR);
			}
			daos.writeChars(recipientNumberBuffer.toString());
			// Writing fixed-size string (62 char)
			StringBuffer recipientNameBuffer = new StringBuffer(entry.getRecipientName());
			while(recipientNameBuffer.length() < RECEIVER_NAME_FIELD_LENGTH)
			{
				recipientNameBuffer.append(SPACE_CHAR);
			}
			daos.writeChars(recipientNameBuffer.toString());
			// Flushing stream data to ByteArrayOutputStream, and getting its byte representation
			daos.flush();
			entryBytes = baos.toByteArray();
		}
		finally
		{
			daos.close();
			baos.close();
		}
		
		return entryBytes;
	}

}
