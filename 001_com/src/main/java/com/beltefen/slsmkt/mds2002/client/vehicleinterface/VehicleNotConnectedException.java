package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Vehicle not connected exception.
 */
public class VehicleNotConnectedException extends Exception {
    /**
     * Default constructor.
     */
    public VehicleNotConnectedException() { }

    /**
     * Constructor that takes a string message as a parameter.
     *
     * @param message String message.
     */
    public VehicleNotConnectedException(String message) {
        // The text is available through getMessage(); with the default constructor it stays null.
        super(message);
    }
}
