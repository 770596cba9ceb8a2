/*
 * Holds one fixed pool of ten threads, created when the class loads and shared by all callers.
 */
package com.obnomex.givb.loan.statics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TPEStatics {
	
	public static ExecutorService exHomefragment = Executors.newFixedThreadPool(10);
}
