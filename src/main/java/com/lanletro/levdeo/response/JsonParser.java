/*
 * Turns the JSON text returned by the SOAP services into data objects. Every method starts from a
 * fresh object or list and fills what it can. On any exception it prints the trace and returns
 * whatever was filled so far, so callers never see an exception. Callers must tell failure from
 * real data by defaults such as -1, 0 or an empty list. Array-based methods either keep only the
 * first element, let later elements overwrite earlier ones, or collect one object per element.
 */
package com.lanletro.levdeo.response;

import com.lanletro.levdeo.data.BaseInfoData;
import com.lanletro.levdeo.data.CarInfoLD2Data;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.data.DetectionInfoData;
import com.lanletro.levdeo.data.DeviceRtlInfoData;
import com.lanletro.levdeo.data.UserInfoData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParser {

    //解析返回状态
    public static int parseState(String json) {
        // -1 is returned only when the text is not a JSON object. A parsable object without
        // "state" gives 0, because optInt defaults to 0. For example, {"state":1} gives 1, {}
        // gives 0, and unparsable text gives -1.
        int state = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            state = jsonObject.optInt("state");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    //返回用户ID
    public static int parseUserId(String json) {
        int userId = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // userInfo is fetched as a string and parsed a second time, which fits a reply where
            // the user object is embedded as JSON text.
            String userInfoText = jsonObject.getString("userInfo");
            JSONObject userInfo=new JSONObject(userInfoText);
            // A missing userInfo or userID, or an id that is not an integer, throws and leaves the
            // result at -1.
            userId = userInfo.getInt("userID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    //解析用户信息
    public static UserInfoData parseUserInfo(String json) {
        UserInfoData userInfoData = new UserInfoData();
        try {
            // State is parsed first, on its own, so it is set even if the InsuranceInfo part later
            // throws. Unparsable text therefore yields state -1 with every other field at its
            // default.
            userInfoData.state = parseState(json);

            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("InsuranceInfo")) {
                JSONArray jsonArray = jsonObject.getJSONArray("InsuranceInfo");
                // Each entry overwrites the same fields, so with several entries the last one
                // wins. An empty array leaves all of them at their defaults.
                for (int i = 0; i < jsonArray.length(); ++i) {

                    // Elements are read with getString and parsed again, so each entry is expected
                    // as JSON text.
                    JSONObject userInfo = new JSONObject(jsonArray.getString(i));
                    // DeviceID uses optInt and becomes 0 when absent. Every other field uses
                    // getString, so one missing key throws and leaves this entry's earlier fields
                    // assigned and its later fields unset.
                    userInfoData.deviceId = userInfo.optInt("DeviceID");
                    userInfoData.userPhone = userInfo.getString("UserPhone");
                    userInfoData.serialNumber = userInfo.getString("Serialnumber");
                    userInfoData.carModel = userInfo.getString("CarModel");
                    userInfoData.buyDate = userInfo.getString("BuyDate");
                    userInfoData.frameNumber = userInfo.getString("FrameNumber");
                    userInfoData.insuranceCompany = userInfo.getString("InsuranceCompany");
                    userInfoData.insuranceNumber = userInfo.getString("InsuranceNumber");
                    userInfoData.insuranceStart = userInfo.getString("InsuranceStartTime");
                    userInfoData.insuranceEnd = userInfo.getString("InsuranceEndTime");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoData;
    }

    //解析设备列表
    public static BaseInfoData parseDevice(String json) {

        BaseInfoData baseInfoData = new BaseInfoData();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Without an "arr" key, or with an empty array, the BaseInfoData defaults come back
            // unchanged. Callers compare deviceId with -1 to detect this.
            if (jsonObject.has("arr")) {
                JSONArray jsonArray = jsonObject.getJSONArray("arr");
                for (int i = 0; i < jsonArray.length(); ++i) {

                    JSONObject deviceInfo = new JSONObject(jsonArray.getString(i));
                    // optInt gives 0 for a missing status, id or model, so an entry without id
                    // yields deviceId 0, not -1, and callers will send 0.
                    baseInfoData.status = deviceInfo.optInt("status");
                    baseInfoData.deviceId = deviceInfo.optInt("id");
                    baseInfoData.model = deviceInfo.optInt("model");
                    // The break makes only the first array element count; the loop acts as a check
                    // for a non-empty array.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseInfoData;

    }

    //解析设备定位信息
    public static DeviceRtlInfoData parseDeviceRtlInfo(String json) {

        DeviceRtlInfoData deviceRtlInfoData = new DeviceRtlInfoData();

        try {
            JSONObject jsonObject = new JSONObject(json);

            // Fields are read from the top level of the object, not from an array. Status defaults
            // to 0 through optInt, while a missing deviceUtcDate throws before latitude, longitude
            // and speed are set.
            deviceRtlInfoData.status = jsonObject.optInt("status");
            deviceRtlInfoData.deviceUtcDate = jsonObject.getString("deviceUtcDate");
            deviceRtlInfoData.latitude = jsonObject.getString("latitude");
            deviceRtlInfoData.longitude = jsonObject.getString("longitude");
            deviceRtlInfoData.speed = jsonObject.getString("speed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceRtlInfoData;
    }


    //解析命令信息
    public static CommandInfoData parseCommandInfo(String json) {
        CommandInfoData commandInfoData = new CommandInfoData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("arr")) {
                JSONArray jsonArray = jsonObject.getJSONArray("arr");
                // Each element's "id" is matched against fixed codes, and its cmdvalue goes into
                // the field named after that code. Unlisted ids are ignored, and a repeated id
                // keeps its last value.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject command = new JSONObject(jsonArray.getString(i));
                    // The comparison is exact text, so leading zeros matter: "301" matches none of
                    // the codes.
                    String id = command.getString("id");
                    // A matched element without cmdvalue throws and ends the whole loop, leaving
                    // later commands unset.
                    if ("0301".equals(id)) {
                        commandInfoData.cmd0301 = command.getString("cmdvalue");
                    } else if ("0302".equals(id)) {
                        commandInfoData.cmd0302 = command.getString("cmdvalue");
                    } else if ("0303".equals(id)) {
                        commandInfoData.cmd0303 = command.getString("cmdvalue");
                    } else if ("0304".equals(id)) {
                        commandInfoData.cmd0304 = command.getString("cmdvalue");
                    } else if ("0305".equals(id)) {
                        commandInfoData.cmd0305 = command.getString("cmdvalue");
                    } else if ("0306".equals(id)) {
                        commandInfoData.cmd0306 = command.getString("cmdvalue");
                    } else if ("0307".equals(id)) {
                        commandInfoData.cmd0307 = command.getString("cmdvalue");
                    } else if ("0308".equals(id)) {
                        commandInfoData.cmd0308 = command.getString("cmdvalue");
                    } else if ("0309".equals(id)) {
                        commandInfoData.cmd0309 = command.getString("cmdvalue");
                    } else if ("0201".equals(id)) {
                        commandInfoData.cmd0201 = command.getString("cmdvalue");
                    } else if ("0202".equals(id)) {
                        commandInfoData.cmd0202 = command.getString("cmdvalue");
                    } else if ("0203".equals(id)) {
                        commandInfoData.cmd0203 = command.getString("cmdvalue");
                    } else if ("0204".equals(id)) {
                        commandInfoData.cmd0204 = command.getString("cmdvalue");
                    } else if ("0205".equals(id)) {
                        commandInfoData.cmd0205 = command.getString("cmdvalue");
                    } else if ("0206".equals(id)) {
                        commandInfoData.cmd0206 = command.getString("cmdvalue");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commandInfoData;
    }

    //解析检测信息
    public static ArrayList<DetectionInfoData> parseDetectionInfoList(String json) {
        ArrayList<DetectionInfoData> detectionInfoDataList = new ArrayList<DetectionInfoData>();

        try {
            JSONObject jsonObject = new JSONObject(json);

            // One DetectionInfoData is built and added per CarInfo element, in array order. A
            // missing CarInfo key gives an empty list.
            if (jsonObject.has("CarInfo")) {
                JSONArray jsonArray = jsonObject.getJSONArray("CarInfo");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    DetectionInfoData detectionInfoData = new DetectionInfoData();
                    JSONObject detail = new JSONObject(jsonArray.getString(i));
                    // All 23 fields use getString, so an element lacking any one key throws before
                    // it is added. That element and every element after it are dropped, while
                    // earlier ones stay in the returned list.
                    detectionInfoData.gpsFault = detail.getString("GPSFault");
                    detectionInfoData.controlProgram = detail.getString("ControlProgram");
                    detectionInfoData.zlcdFault = detail.getString("ZLCDFault");
                    detectionInfoData.zjcqwxhFault = detail.getString("ZJCQWXHFault");
                    detectionInfoData.kzqwdg = detail.getString("KZQWDG");
                    detectionInfoData.djwdg = detail.getString("DJWDG");
                    detectionInfoData.djwdcgqFault = detail.getString("DJWDCGQFault");
                    detectionInfoData.motorEncoder = detail.getString("MotorEncoder");
                    detectionInfoData.brakeSwitch = detail.getString("BrakeSwitch");
                    detectionInfoData.batteryVoltageSlow = detail.getString("BatteryVoltageSlow");
                    detectionInfoData.mainJcqglFault = detail.getString("MainJCQGLFault");
                    detectionInfoData.batteryVoltageHeight = detail.getString("BatteryVoltageHeight");
                    detectionInfoData.controllerOverCurrent = detail.getString("KongZhiQiGuoLiu");
                    detectionInfoData.controllerOverVoltage = detail.getString("KongZhiQiGuoYa");
                    detectionInfoData.mainCircuitBreak = detail.getString("ZhuHuiLuDuanDian");
                    detectionInfoData.batteryUnderVoltage = detail.getString("DianCiZuQianYa");
                    detectionInfoData.batteryOverVoltage = detail.getString("DianCiZuGuoYa");
                    detectionInfoData.motorOverheat = detail.getString("DianJiGuoRe");
                    detectionInfoData.acceleratorFault = detail.getString("JiaSuQiGuZhang");
                    detectionInfoData.chargerTemperature = detail.getString("ChongDianJiWenDu");
                    detectionInfoData.chargerInputVoltage = detail.getString("ChongDianJiShuRuDianYa");
                    detectionInfoData.chargerOutputShort = detail.getString("ChongDianJiShuChuDuanLu");
                    detectionInfoData.bmsFault = detail.getString("BMSGuZhang");
                    detectionInfoDataList.add(detectionInfoData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return detectionInfoDataList;
    }

    //解析车辆参数信息
    public static ArrayList<CarInfoLD2Data> parseCarInfoLD2List(String json) {

        ArrayList<CarInfoLD2Data> carInfoLD2DataList = new ArrayList<CarInfoLD2Data>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // The list comes from the "values" array; without that key the result is an empty
            // list, not null.
            if (jsonObject.has("values")) {
                JSONArray jsonArray = jsonObject.getJSONArray("values");

                for (int i = 0; i < jsonArray.length(); ++i) {
                    CarInfoLD2Data carInfoLD2Data = new CarInfoLD2Data();
                    JSONObject info = new JSONObject(jsonArray.getString(i));
                    // DeviceID uses optInt and defaults to 0. The other fourteen fields are
                    // required strings, and a missing one drops this element and all later ones.
                    carInfoLD2Data.deviceId = info.optInt("DeviceID");
                    carInfoLD2Data.modelCheck = info.getString("ModelCheck");
                    carInfoLD2Data.running = info.getString("Running");
                    carInfoLD2Data.faultCode = info.getString("FaultCode");
                    carInfoLD2Data.lowPower = info.getString("LowPower");
                    carInfoLD2Data.xjMileage = info.getString("XJMileage");
                    carInfoLD2Data.clockOrOnClock = info.getString("ClockOrOnClock");
                    carInfoLD2Data.mileage = info.getString("Mileage");
                    carInfoLD2Data.fuel100km = info.getString("Fuel100KM");
                    carInfoLD2Data.xhMileage = info.getString("XHMileage");
                    carInfoLD2Data.soc = info.getString("SOC");
                    carInfoLD2Data.dczCurrent = info.getString("DCZCurrent");
                    carInfoLD2Data.dczVoltage = info.getString("DCZVoltage");
                    carInfoLD2Data.speed = info.getString("Speed");
                    carInfoLD2Data.sumConsumePower = info.getString("SumConsumePower");

                    carInfoLD2DataList.add(carInfoLD2Data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carInfoLD2DataList;
    }

    //解析识别文字
    public static String parseRecognitionText(String json) {
        // Concatenates, for each element of ws, the w text of the first candidate in its cw array.
        // For example, {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} gives "hello".
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {

                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate is taken. An empty cw array throws, and the text
                // gathered so far is returned.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

}
