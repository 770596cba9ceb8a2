package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

import com.obnomex.givb.loan.model.userlogin.Url;

/** An image's s/m/o addresses under this package's name for them. */
public class Url_ extends Url {
}
