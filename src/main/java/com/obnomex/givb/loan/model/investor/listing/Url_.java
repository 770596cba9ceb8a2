package com.obnomex.givb.loan.model.investor.listing;

/**
 * An image's addresses by size (s, m, o).
 */
public class Url_ extends com.obnomex.givb.loan.model.userlogin.Url {
}
