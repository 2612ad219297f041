/*
 * Bean the HTTP factory fills; all state comes from UpdateCustomerDefaultImpl.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class UpdateCustomerHTTPImpl extends UpdateCustomerDefaultImpl
{
    
  public UpdateCustomerHTTPImpl()
  {
    super();
  }
  
}
