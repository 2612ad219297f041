package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * CustomerMatchOptions implementation used by the HTTP factory; all behaviour
 * is inherited from CustomerMatchOptionsDefaultImpl.
 */

public class CustomerMatchOptionsHTTPImpl
    extends CustomerMatchOptionsDefaultImpl {

}
