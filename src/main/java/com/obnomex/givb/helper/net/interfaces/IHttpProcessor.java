/*
 * Contract for running a prepared request and for cancelling requests by tag or all at once.
 */
package com.obnomex.givb.helper.net.interfaces;

public interface IHttpProcessor {

    public void execute();

    public void cancel(Object tag);

    public void cancelAll();
}
