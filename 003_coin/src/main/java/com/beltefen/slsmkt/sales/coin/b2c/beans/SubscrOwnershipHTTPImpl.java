package com.beltefen.slsmkt.sales.coin.b2c.beans;

/**
 * Implement the SubscrOwnership interface for an HTTP XML Transmission.
 * 
 */
public class SubscrOwnershipHTTPImpl extends SubscrOwnershipDefaultImpl
    {

    }
