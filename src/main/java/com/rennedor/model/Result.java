/*
 * Integer outcome codes; NOT_STARTED and PROCESSING mark a job that has not finished, and
 * INTERRUPTED marks one that was stopped.
 */
package com.rennedor.model;

public class Result {
    public static final int NOT_STARTED = -1;
    public static final int OK = 0;
    public static final int UNKNOWN_ERROR = 1;
    public static final int COMMUNICATION_ERROR = 2;
    public static final int INVALID_MSG_ARGS_ERROR = 3;
    public static final int PERMISSION_ERROR = 4;
    public static final int PROCESSING = 5;
    public static final int INTERRUPTED = 6;
}
