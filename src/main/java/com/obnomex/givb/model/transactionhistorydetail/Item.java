package com.obnomex.givb.model.transactionhistorydetail;

/** One delivered item of a transaction; the receipt reads nothing from it yet. */
public class Item {
}
