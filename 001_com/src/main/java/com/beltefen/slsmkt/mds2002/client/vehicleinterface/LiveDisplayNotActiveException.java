/*
 * Checked exception holding nothing beyond the standard message; the no-argument form leaves that
 * message null.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class LiveDisplayNotActiveException extends Exception{
        public LiveDisplayNotActiveException(){
            super();
        }
        public LiveDisplayNotActiveException(String msg){
            super(msg);
        }
}
