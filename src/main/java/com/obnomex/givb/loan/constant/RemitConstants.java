/*
 * Lowercase keys starting with for_ or remit_; the two no-home-pickup keys are FOR_F2F and
 * FOR_PAYMENT with _no_home_pickup appended, and the success key is REMIT_HOME_PICKUP plus
 * _success.
 */
package com.obnomex.givb.loan.constant;

public class RemitConstants {


  public static final String FOR_F2F = "for_f2f";
  public static final String FOR_VERIFICATION = "for_verification";
  public static final String FOR_SYSTEM = "for_system";
  public static final String FOR_PAYMENT = "for_payment"; //pay it forward
  public static final String FOR_SELF_PAYMENT = "for_self_payment"; //pay to system
  public static final String REMIT_HOME_PICKUP = "remit_home_pick_up";
  public static final String FOR_F2F_NO_HOMEPICKUP = "for_f2f_no_home_pickup";
  public static final String FOR_PAYMENT_NO_HOMEPICK = "for_payment_no_home_pickup";
  public static final String REMIT_HOME_PICKUP_SUCCESS = "remit_home_pick_up_success";
}
