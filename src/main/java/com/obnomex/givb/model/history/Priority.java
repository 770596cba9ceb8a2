/*
 * Job priority levels; the queue runs higher values first.
 */
package com.obnomex.givb.model.history;

public class Priority {

    public static int HIGH = 1000,
            MID = 500,
            LOW = 0;
}
