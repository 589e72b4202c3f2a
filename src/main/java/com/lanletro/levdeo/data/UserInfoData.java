/*
 * Filled by JsonParser.parseUserInfo from the GetUserInfo answer; a failed or null answer gives
 * state -1 and leaves the strings empty.
 */
package com.lanletro.levdeo.data;

public class UserInfoData {
    public int state;
    // The service's device id, sent as DeviceID.
    public int deviceId;
    public String userPhone = "";
    // The device number the user registered, sent as IMEI.
    public String serialNumber = "";
    public String carModel = "";
    public String buyDate = "";
    public String frameNumber = "";
    public String insuranceCompany = "";
    public String insuranceNumber = "";
    public String insuranceStart = "";
    public String insuranceEnd = "";
}
