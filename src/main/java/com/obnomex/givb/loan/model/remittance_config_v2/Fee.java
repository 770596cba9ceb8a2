package com.obnomex.givb.loan.model.remittance_config_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One fee band of a cash-in payment mode; the same object as a cash-out one (Fee_).
 */
public class Fee extends Fee_ {
}
