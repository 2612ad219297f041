/*
 * Declares a read-only view of one vehicle ownership record: VIN parts, purchase and lease
 * details, selling and assigned dealer data, status flags and odometer readings, plus lease-type
 * and dealer-franchise code constants. It declares only getters, so implementations decide how the
 * values are set.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import java.util.Date;

/**
 * VehicleOwnership Interface.
 */
public interface VehicleOwnership
{

  public String getVINFirst9();
  public String getVINLast8();      
  public int getVINCustid();       
  public int getModelYear();   
  /**
   * Purchase and lease maturity dates are java.util.Date objects, which are mutable.
   */
  public Date getPurchaseDate();       
  public String getLeaseType();
  public int getLeaseTerm();       
  public Date getLeaseMaturityDate();  
  public String getMfgCorpCd();
  public String getMfgDivCd();
  public String getMfgGroupCd();        
  public String getSellDealerCd();
  public String getSellDealerName();     
  public String getSellDealerAddr1();
  public String getSellDealerAddr2();
  public String getSellDealerCity();
  public String getSellDealerStateAbrv();
  public String getSellDealerZip();
  public String getSellDealerPostal();      
  public String getSellDealerFranchise();       
  public boolean isSellDealer5Star();       
  /**
   * Assigned-dealer getters mirror the selling-dealer getters field for field.
   */
  public String getAsgnDealerCd();
  public String getAsgnDealerName();          
  public String getAsgnDealerAddr1();
  public String getAsgnDealerAddr2();
  public String getAsgnDealerCity();
  public String getAsgnDealerStateAbrv();
  public String getAsgnDealerZip();
  public String getAsgnDealerPostal();  
  public String getAsgnDealerFranchise();
  public boolean isAsgnDealer5Star();
  public boolean isStateRegistrationR();
  public boolean isBrandedTitle();
  public boolean isCompanyCar();
  public boolean isCPOV();
  public boolean isDisposedInRState();
  public boolean isDisposedOwnership();
  public boolean isDubiousOwnership();
  public boolean isExpiredRegistration();
  public boolean isMissingNVDR();
  public boolean isMissingReg(); 
  public boolean isNewSale();  
  public boolean isRetailLease();
  public int getCurrOdometer();
  public String getOdometerType();

  
  /**
   * Lease type codes are single characters; the default is LEASE_TYPE_NONE, a single space rather
   * than an empty string, so comparisons must match the space.
   */
  public static final String LEASE_TYPE_CCF = "C";
  public static final String LEASE_TYPE_GOLDKEY = "G";
  public static final String LEASE_TYPE_NONE = " ";
  public static final String LEASE_TYPE_DEFAULT = LEASE_TYPE_NONE;     
      
  public static final String DEALER_FRANCHISE_C = "C";  //Chrysler Brands
  public static final String DEALER_FRANCHISE_D = "D";  //Dodge Brands
  public static final String DEALER_FRANCHISE_J = "J"; //Jeep Brands
  /**
   * Unlike LEASE_TYPE_NONE, the franchise "none" value is the empty string, and it is also the
   * franchise default.
   */
  public static final String DEALER_FRANCHISE_NONE = "";         
  public static final String DEALER_FRANCHISE_DEFAULT = DEALER_FRANCHISE_NONE; 
      
}
