package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;

/**
 * PotentialCustomerCleansingResultsHTTPImpl
 */
public class PotentialCustomerCleansingResultsHTTPImpl
        extends PotentialCustomerCleansingResultsDefaultImpl {

    /**
     * Create an unpopulated instance of this class
     */
    public PotentialCustomerCleansingResultsHTTPImpl() {
        super();
    }

    /**
     * Create an instance of this class containing information from the given
     * PotentialCustomer.
     *
     */
    public PotentialCustomerCleansingResultsHTTPImpl(PotentialCustomer potentialCustomerBeforeCleansing){
        // Hands the pre-cleansing customer straight to the default implementation; this class adds
        // no state or behaviour of its own.
        super(potentialCustomerBeforeCleansing);

    }

}
