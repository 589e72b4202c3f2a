/*
 * Fetches tracking data for a user's device in two steps. A user-info lookup, parsed by
 * JsonParser.parseUserInfo, provides the state and the device id. A GetTracking call follows only
 * when that state is 1; any other state, or a caught exception, yields null.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class TrackingService {



    public String getTracking(int nUserid,String MapType,int TimeZone) {

        // The device id used below comes from the last InsuranceInfo entry that parseUserInfo
        // read, or keeps its default if none was read.
        UserInfoService userinfo = new UserInfoService();
        String userinfoStr = userinfo.getUserInfo(nUserid);

        UserInfoData userInfoData = JsonParser.parseUserInfo(userinfoStr);

        if (userInfoData.state == 1) {
            SoapClient soapClient = new SoapClient("GetTracking");
            soapClient.addIntProperty("DeviceID", userInfoData.deviceId);
            soapClient.addStringProperty("MapType", MapType);
            soapClient.addIntProperty("TimeZone", TimeZone);

            try {
                return soapClient.call();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
