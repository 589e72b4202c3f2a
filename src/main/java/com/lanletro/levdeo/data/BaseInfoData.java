package com.lanletro.levdeo.data;

/**
 * The first device of a device list: status is the device id, errorCode its model.
 */
public class BaseInfoData {
    public int level;
    // -1 until a device is found; the request services send DeviceID only then.
    public int status = -1;
    public int errorCode;
}
