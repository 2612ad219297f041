/*
 * Adds nothing to UpdateCustomerOptionsDefaultImpl; it is the concrete type the HTTP options
 * factory creates and fills.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * UpdateCustomerOptionsHTTPImpl
 *
 * @see UpdateCustomerOptions
 * @see UpdateCustomerOptionsDefaultImpl
 */
public class UpdateCustomerOptionsHTTPImpl
      extends UpdateCustomerOptionsDefaultImpl
{
    public UpdateCustomerOptionsHTTPImpl()
    { super(); }
}
