package com.rennedor.model;

import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.rennedor.util.SmsRmsHandler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Handles the business logic regarding the scheduling of SMS's.
 *
 */
public class SmsScheduler {

	/**
	 * Kept ordered by date for entries added through schedule(), ties placing the newer one first.
	 * Entries loaded from the record store keep their stored order instead.
	 */
	private Vector smsEntries = new Vector();
	private SchedulerListener listener;
	private SmsEntry nextScheduledEntry = null;

	private static SmsScheduler schedulerInstance = null;

	/**
	 * The first call builds the instance, which loads the record store and starts the scheduler
	 * thread.
	 */
	public static SmsScheduler getSmsScheduler(){
		if(schedulerInstance == null){
			schedulerInstance = new SmsScheduler();
		}

		return schedulerInstance;
	}

	public void setListener(SchedulerListener listener) {
		this.listener = listener;
	}

	/**
	 * Retorna um array de SmsEntry com os compromissos que possuem o estado
	 * passado como parametro. Caso -1 seja passado, o retorno contera todos 
	 * os compromissos.
	 * 
	 * Returns an array of SmsEntry objects that contains the entries with the
	 * give state. If -1 is passed as the state, the return will contain all
	 * entries.
	 * 
	 * @param state
	 * @return
	 */
	public SmsEntry[] listEntries(int state) {
		// Never returns null. For state -1 or 1 the result holds at least the CreateNewSmsEntry
		// item, even with no entries.
		SmsEntry[] smsReturn = null;
		Vector tempVector = new Vector();

		// adiciona a opcao de criar um novo compromisso
		// Add option to create a new smsEntry
		if (state == SmsEntry.ALL_ENTRIES || state == SmsEntry.SCHEDULED) {
			tempVector.addElement(new CreateNewSmsEntry());
		}

		for (int i = 0; i < smsEntries.size(); i++) {
			SmsEntry currentEntry = (SmsEntry) smsEntries.elementAt(i);
			if (state == SmsEntry.ALL_ENTRIES || currentEntry.getState() == state) {
				tempVector.addElement(currentEntry);
			}
		}

		smsReturn = new SmsEntry[tempVector.size()];
		tempVector.copyInto(smsReturn);

		return smsReturn;
	}

	/**
	 * Rejects past or current dates, a null message and an empty recipient. Duplicates are
	 * detected with contains(), so they depend on SmsEntry.equals.
	 */
	public void schedule(SmsEntry newEntry) throws ScheduleException {
		String newEntryMsg = newEntry.getMessage();
		Date newEntryDate = newEntry.getDate();
		String newEntryRec = newEntry.getRecipientNumber();

		if (!(newEntry instanceof SmsEntry)) {
			throw new ScheduleException("Passed Entry is not a SmsEntry.");
		}
		
		// agenda somente mensagens futuras
		// Only future messages can be scheduled
		if (newEntryDate == null
				|| newEntryDate.getTime() <= new Date().getTime()) {
			throw new ScheduleException("Invalid Entry date.");
		}

		if (newEntryMsg == null) {
			throw new ScheduleException("Invalid Entry message.");
		}

		if (newEntryRec == null || newEntryRec.length() <= 0) {
			throw new ScheduleException("Invalid Entry recipient.");

		}

		if (smsEntries.contains(newEntry)) {
			throw new ScheduleException("Entry already scheduled.");
		}

		// o compromisso esta agendado
		// The entry is scheduled
		newEntry.setState(SmsEntry.SCHEDULED);

		// adiciona o compromisso em ordem, orientado pela data de agendamento.
		// Insert the entrie ordered by date.
		insertEntryOrderedByDate(newEntry);

		// atualiza a interface
		// update the GUI
		fireEntryListUpdated();
		
		// verifica se o novo compromisso e o proximo a enviar
		// check if the new entry is the next to be sent
		if (nextScheduledEntry == null || newEntry.getDate().getTime() < nextScheduledEntry.getDate().getTime()) {
			nextScheduledEntry = newEntry;
		}
	}

	/**
	 * Listeners fire only when an entry was actually removed. If the removed entry was the next to
	 * send, the next one is recomputed from the remaining entries.
	 */
	public void delete(SmsEntry entry) {
		boolean result = false;

		if (!(entry instanceof CreateNewSmsEntry)) { // because CreateNewSmsEntry cannot be deleted
			result = smsEntries.removeElement(entry);
		}

		if (result) {
			if(entry != null && nextScheduledEntry != null) {
				if (nextScheduledEntry.equals(entry)) {
					nextScheduledEntry = null;
					updateNextScheduledEntry();
				}
			}
			fireEntryListUpdated();
		}
	}

	/**
	 * For state -1 or 1 the list includes the CreateNewSmsEntry item, which delete() skips.
	 */
	public void deleteAll(int state) {
		SmsEntry[] smsEntries = listEntries(state);

		if (smsEntries == null) {
			return;
		}

		for (int i = 0; i < smsEntries.length; i++) {
			delete(smsEntries[i]);
		}
	}
	
	public void writeEntriesToRMS() {
		SmsRmsHandler rmsHandler = null;
		try {
			rmsHandler = SmsRmsHandler.getRmsHandler();
			// The store is cleared and rewritten from the in-memory vector, in vector order.
			rmsHandler.deleteEntriesFromRms();
			
			for (int i = 0; i < smsEntries.size(); i++) {
				SmsEntry entry = (SmsEntry)smsEntries.elementAt(i);
				rmsHandler.writeEntryToRms(entry);
			}

		} catch (RecordStoreException rse) {
			Log.error("RecordStoreException initializing RMS: " + rse.getMessage());
			rse.printStackTrace();
		} 
	}

	/**
	 * Gets the time when the next entry shall be sent.
	 * @return -1 if there is no next entry or the time when the next entry should be send in millis otherwise 
	 */
	public long getNextScheduleTime(){
		// Returns -1 when there is no next entry, and also once that entry has left state 1 after
		// being sent or failing.
		long result = -1;
		
		if ( nextScheduledEntry != null && nextScheduledEntry.getState() == SmsEntry.SCHEDULED) {
			result = nextScheduledEntry.getDate().getTime();
		}
		
		return result;
	}
	
	/**
	 * private constructor for singleton
	 */
	private SmsScheduler() {
		// Loading finishes before the thread starts, so the first loop already sees the stored
		// entries. The listener is still null here because the instance has not been returned yet,
		// so the update events fired while loading reach no one.
		Thread schedulerThread = new Thread(new SchedulerTask());

		initEntryVectors();
		schedulerThread.start();
	}

	/**
	 * Load all entries from the RecordStore to memory.
	 */
	private void initEntryVectors() {
		SmsRmsHandler rmsHandler = null;
		SmsEntry rmsEntry = null;
		
		// An empty store keeps the default, and the loops then add nothing.
		boolean isRmsFifo = true;
		
		try {
			rmsHandler = SmsRmsHandler.getRmsHandler();
			SmsEntry[] rmsEntries = rmsHandler.getEntriesFromRms();
			
			int rmsEntriesSize = -1;
			if (rmsEntries != null) {
				rmsEntriesSize = rmsEntries.length;
				// initialize the vector with the same size as the array
				smsEntries.ensureCapacity(rmsEntriesSize);
	
				// determine if records are stored as FIFO (oldest first) or LIFO (newest first)
				if (rmsEntriesSize > 0) {
	                // Only the first and last dates are compared. For example, dates 300 then 100
	                // mean newest first, and the array is read backwards.
	                if(rmsEntries[0].getDate().getTime() > rmsEntries[rmsEntriesSize-1].getDate().getTime()){
	                    isRmsFifo = false;
	                }
	            }
				
				// add the entries in the same order they were found in the rms
				if (isRmsFifo) {
					for (int i = 0; i < rmsEntries.length; i++) {
						rmsEntry = rmsEntries[i];
						smsEntries.addElement(rmsEntry);
						fireEntryListUpdated();
					}
				}
				else {
					// if the record store is LIFO, add the entries reverse order,
					// so that the most recently added will be last in the vector
					for (int i = rmsEntries.length-1; i >= 0; i--) {
						rmsEntry = rmsEntries[i];
						smsEntries.addElement(rmsEntry);
						fireEntryListUpdated();
					}
				}
				
				// Skipped when the store returns null, which leaves nextScheduledEntry null.
				updateNextScheduledEntry();
			}
		}
		catch (RecordStoreException rse) {
			Log.error("RecordStoreException initializing RMS: " + rse.getMessage());
			rse.printStackTrace();
		}
	}
	
	/**
	 * Sends the passed entry through SMS.
	 * 
	 * @param smsEntry
	 *            The entry to be sent.
	 * @return 
	 *            Return 0 if the message was successfully sent. Otherwise, it will
	 *            return a number greater than 0 according to the failure type:
	 *            1 - Unknown Error
	 *            2 - IOException
	 *            3 - IllegalArgumentException
	 *            4 - SecurityException
	 */
	private int sendEntry(SmsEntry smsEntry) {
		// inicializa o retorno em 1, indicando erro nao especificado  
		// initializes the return to one, meaning unspecified error.
		int result = Result.UNKNOWN_ERROR;
		
		MessageConnection msgConn = null;
		
		try {
			
			String phoneSmsUrl = Constants.SMS_PROTOCOL_PREFIX
					+ smsEntry.getRecipientNumber();
			msgConn = (MessageConnection) Connector.open(phoneSmsUrl);
			TextMessage textMsg = (TextMessage) msgConn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			textMsg.setPayloadText(smsEntry.getMessage());
			msgConn.send(textMsg);
			
			// se a mensagem for enviada com sucesso, seta o retorno como igual a 0  
			// if the message was successfully sent, set the return to 0
			result = Result.OK;
		} catch (InterruptedIOException iioe) {
			Log.error("InterruptedIOException sending entry: " + iioe.getMessage());
			result = Result.COMMUNICATION_ERROR;
		} catch (IOException ioe) {
			Log.error("IOException sending entry: " + ioe.getMessage());
			result = Result.COMMUNICATION_ERROR;
		} catch (SecurityException se) {
			Log.error("SecurityException sending entry: " + se.getMessage());
			result = Result.PERMISSION_ERROR;
		} catch (IllegalArgumentException iae) {
			Log.error("IllegalArgumentException sending entry: " + iae.getMessage());
			result = Result.INVALID_MSG_ARGS_ERROR;
		} catch (Exception e) {
			Log.error("Exception sending entry: " + e.getMessage());
		} finally {
			if (msgConn != null) {
				try {
					msgConn.close();
				} catch (IOException ioe) {
					Log.error("IOException closing connection: " + ioe.getMessage());
				}
			}
			if (result == Result.OK) {
				// seta o compromisso como enviado somente se o envio foi realizado com sucesso
				// set the entry state to sent case the send was successful
				smsEntry.setState(SmsEntry.SENT);
				fireEntrySendSuccess();
			} else {
				smsEntry.setState(SmsEntry.FAILED);
				fireEntrySendFailed(result);
			}

			fireEntryListUpdated();
		}
		
		return result;
	}
	
	/*
	 * This method is for demo purposes only 
	 */
	@SuppressWarnings("unused")
	private int sendEntrySuccessDummy(SmsEntry smsEntry) {
		// inicializa o retorno em 1, indicando erro nao especificado  
		// initializes the return to one, meaning unspecified error.
		int result = Result.UNKNOWN_ERROR;
		
		MessageConnection msgConn = null;
		
		try {
			
			String phoneSmsUrl = Constants.SMS_PROTOCOL_PREFIX
					+ smsEntry.getRecipientNumber();
			msgConn = (MessageConnection) Connector.open(phoneSmsUrl);
			TextMessage textMsg = (TextMessage) msgConn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			textMsg.setPayloadText(smsEntry.getMessage());
			
			// se a mensagem for enviada com sucesso, seta o retorno como igual a 0  
			// if the message was successfully sent, set the return to 0
			Log.info("SMS sent: " + smsEntry.getMessage());
			result = Result.OK;
		} catch (InterruptedIOException iioe) {
			Log.error("InterruptedIOException sending entry: " + iioe.getMessage());
			result = Result.COMMUNICATION_ERROR;
		} catch (IOException ioe) {
			Log.error("IOException sending entry: " + ioe.getMessage());
			result = Result.COMMUNICATION_ERROR;
		} catch (SecurityException se) {
			Log.error("SecurityException sending entry: " + se.getMessage());
			result = Result.PERMISSION_ERROR;
		} catch (IllegalArgumentException iae) {
			Log.error("IllegalArgumentException sending entry: " + iae.getMessage());
			result = Result.INVALID_MSG_ARGS_ERROR;
		} catch (Exception e) {
			Log.error("Exception sending entry: " + e.getMessage());
		} finally {
			if (result == Result.OK) {
				// seta o compromisso como enviado somente se o envio foi realizado com sucesso
				// set the entry state to sent case the send was successful
				smsEntry.setState(SmsEntry.SENT);
				fireEntrySendSuccess();
			} else {
				smsEntry.setState(SmsEntry.FAILED);
				fireEntrySendFailed(result);
			}

			fireEntryListUpdated();
		}
		
		return result;
	}

	/**
	 * Places the entry before the first one with an equal or later time. For example, inserting
	 * 200 into times [100, 200, 300] gives index 1.
	 */
	private void insertEntryOrderedByDate(SmsEntry entry) {
		int insertIndex = 0;
		long entryTime = entry.getDate().getTime();
		SmsEntry currentEntry = null;
		long currentEntryTime = 0;

		for (int i = 0; i < smsEntries.size(); i++) {
			currentEntry = (SmsEntry) smsEntries.elementAt(i);
			currentEntryTime = currentEntry.getDate().getTime();

			// a primeira ocorrencia de uma entrada com data maior que a data da entrada
			// sendo inserida, e o ponto de insercao.
			// The insertion point is the first entry encountered with date
			// greater than the date of the entry being inserted
			if (entryTime <= currentEntryTime) {
				break;
			} else {
				insertIndex++;
			}

		}

		smsEntries.insertElementAt(entry, insertIndex);
	}
	
	/**
	 * Sets nextScheduledEntry as the element with the earliest schedule time. 
	 */
	private void updateNextScheduledEntry(){
		nextScheduledEntry = null;
		
		// Loop all entries in the vector and get the scheduled entry with the earliest time
		for (int i = 0; i < smsEntries.size(); i++) {
			SmsEntry currentEntry = (SmsEntry) smsEntries.elementAt(i);
			if ( currentEntry.getState() == SmsEntry.SCHEDULED) {
				if((nextScheduledEntry == null) || (nextScheduledEntry.getState() != SmsEntry.SCHEDULED) 
						|| (currentEntry.getDate().getTime() < nextScheduledEntry.getDate().getTime())){
					nextScheduledEntry = currentEntry;
				}
			}
		}
	}

	private void fireEntryListUpdated() {
		if (listener != null) {
			listener.entryListUpdated();
		}
	}

	private void fireEntrySendSuccess() {
		if (listener != null) {
			listener.entrySendSuccess();
		}
	}

	private void fireEntrySendFailed(int result) {
		if(listener != null) {
			listener.entrySendFail(result);
		}
	}

	/**
	 * this thread is responsible for scheduling messages
	 */
	class SchedulerTask implements Runnable {
		private boolean running = true;

		public void run() {
			Log.info("Scheduling task started");
			long currentTime = 0;
			while (running) {
				// Read once: a delete on another thread may set the field to null meanwhile.
				SmsEntry nextEntry = nextScheduledEntry;
				
				// Also prevents a second send, because sendEntry moves the entry to state 2 or 3.
				if ( nextEntry != null && nextEntry.getState() == SmsEntry.SCHEDULED) {
					currentTime = new Date().getTime();
						
						// send the entry once its scheduled time has been reached
						if (nextEntry.getDate().getTime() <= currentTime) {
							Log.info("Sending entry");
							// The send runs on this thread and blocks the loop until it finishes.
							// Failed entries end in state 3 and are not tried again.
							sendEntry(nextEntry); 
							// Determine the new next scheduled entry
							updateNextScheduledEntry();
						}
				} 
				
				try {
					// sleeps 10 sec
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					Log.error("InterruptedException thrown in scheduler sleep: " +e.getMessage());
				}
			}
		}

		void stop() {
			running = false;
		}
	}

}
