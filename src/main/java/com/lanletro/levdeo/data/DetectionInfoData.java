/*
 * Filled by JsonParser.parseDetectionInfoList, one object per car. The eleven fields from
 * controllerOverCurrent to bmsFault are the rows the detection list shows, in this field order,
 * and each is read from its own answer key, as JsonParserTest checks.
 */
package com.lanletro.levdeo.data;

/**
 * One-click detection results: "" while detecting, "0" ok, anything else a fault.
 */
public class DetectionInfoData {
    public String gpsFault = "";
    public String controlProgram = "";
    public String zlcdFault = "";
    public String zjcqwxhFault = "";
    public String kzqwdg = "";
    public String djwdg = "";
    public String djwdcgqFault = "";
    public String motorEncoder = "";
    public String brakeSwitch = "";
    public String batteryVoltageSlow = "";
    public String mainJcqglFault = "";
    public String batteryVoltageHeight = "";
    /**
     * The first of the eleven listed checks; the fields above it get no row in the detection list.
     */
    public String controllerOverCurrent = "";
    public String controllerOverVoltage = "";
    public String mainCircuitBreak = "";
    public String batteryUnderVoltage = "";
    public String batteryOverVoltage = "";
    public String motorOverheat = "";
    public String acceleratorFault = "";
    public String chargerTemperature = "";
    public String chargerInputVoltage = "";
    public String chargerOutputShort = "";
    public String bmsFault = "";
}
