/*
 * Holds six static lists of fragments that stay null until some other code assigns them, and are
 * shared by all code that reads them.
 */
package com.obnomex.givb.loan.statics;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class superfragment {
	public static ArrayList<Fragment> hometab;
	public static ArrayList<Fragment> chattab;
	public static ArrayList<Fragment> transactionstab;
	public static ArrayList<Fragment> contacttab;
	public static ArrayList<Fragment> metab;
	public static ArrayList<Fragment> core;
}
