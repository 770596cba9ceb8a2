package com.obnomex.givb.model.remittance_local_detail;

/** Sender of a local remittance: the same keys as a receipt's sender. */
public class Sender extends com.obnomex.givb.model.remittance.Receipt.Sender {
}
