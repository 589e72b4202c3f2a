/*
 * Filled by JsonParser.parseDevice from the device-list answer that the request services fetch.
 */
package com.lanletro.levdeo.data;

/**
 * The first device of a device list.
 */
public class BaseInfoData {
    public int status;
    // -1 until a device is found; the request services send DeviceID only then.
    public int deviceId = -1;
    public int model;
}
