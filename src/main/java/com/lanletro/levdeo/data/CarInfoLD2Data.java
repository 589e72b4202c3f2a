/*
 * Holds one car's figures as text, filled per device by JsonParser.parseCarInfoLD2List. The info
 * tab shows sumConsumePower, mileage, fuel100km and xhMileage as its energy items.
 */
package com.lanletro.levdeo.data;

public class CarInfoLD2Data {
    public int deviceId;
    public String modelCheck = "";
    public String running = "";
    public String faultCode = "";
    public String lowPower = "";
    public String xjMileage = "";
    public String clockOrOnClock = "";
    public String mileage = "";
    public String fuel100km = "";
    public String xhMileage = "";
    public String soc = "";
    public String dczCurrent = "";
    public String dczVoltage = "";
    public String speed = "";
    public String sumConsumePower = "";
}
