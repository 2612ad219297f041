/*
 * Stand-in for the vehicle scan device on the serial bus: the native SerialInterface library built
 * here forwards every native method of DeviceNativeInterfaceImpl to this class, the DRB III of
 * Device, whose odometer reaches the program over the serial bus in counts of 8.192 miles.
 */
package stubs;

public class SerialDevice extends Device {

    public static String JNIReadMileage(int deviceNum, int[] ids, int size) {
        String miles = Device.JNIReadMileage(deviceNum, ids, size);
        return miles.isEmpty() ? miles : String.valueOf(Math.round(Long.parseLong(miles) / 8.192));
    }
}
