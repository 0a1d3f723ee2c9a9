package com.rennedor.model;

/**
 * Interface used to notify anyone who cares that an SMSentry has been
 * successfully sent or that it has failed.
 *
 */
public interface SchedulerListener {

    public void entrySendSuccess();

    public void entrySendFail(int errorCode);

    /**
     * Signals a change to the entry list, separate from send results.
     */
    public void entryListUpdated();
}
