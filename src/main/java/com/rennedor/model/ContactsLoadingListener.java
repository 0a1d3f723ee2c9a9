/*
 * Called once by ContactsLoadingJob when its run ends, whether it succeeded or failed.
 */
package com.rennedor.model;

public interface ContactsLoadingListener{
    public void loadFinished();
}
