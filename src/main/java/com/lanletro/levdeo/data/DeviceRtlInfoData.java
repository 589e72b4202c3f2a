/*
 * Carries one position reading as a Parcelable from the tracking service to its receivers.
 * writeToParcel and createFromParcel must handle the six fields in the same order, the int status
 * first and then the five strings, or values land in the wrong fields.
 */
package com.lanletro.levdeo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The car's last reported position, sent as the "DeviceInfo" extra of the tracking broadcast.
 */
public class DeviceRtlInfoData implements Parcelable {
    public int status;
    /**
     * The fields start as "", but a null passed to writeString comes back from readString as null.
     */
    public String deviceUtcDate = "";
    public String latitude = "";
    public String longitude = "";
    public String speed = "";
    public String address = "";

    public static final Creator<DeviceRtlInfoData> CREATOR = new Creator<DeviceRtlInfoData>() {
        @Override
        public DeviceRtlInfoData createFromParcel(Parcel in) {
            DeviceRtlInfoData data = new DeviceRtlInfoData();
            data.status = in.readInt();
            data.deviceUtcDate = in.readString();
            data.latitude = in.readString();
            data.longitude = in.readString();
            data.speed = in.readString();
            data.address = in.readString();
            return data;
        }

        @Override
        public DeviceRtlInfoData[] newArray(int size) {
            return new DeviceRtlInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(status);
        out.writeString(deviceUtcDate);
        out.writeString(latitude);
        out.writeString(longitude);
        out.writeString(speed);
        out.writeString(address);
    }
}
