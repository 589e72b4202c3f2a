/*
 * Checks that JsonParser turns each service answer into the right data object. The first test
 * registers a user, fetches every kind of answer through the request services and compares the
 * parsed fields with known values. The second feeds a "NetworkError" string and null to every
 * parser and expects the defaults, and also expects an empty device list for an unknown user.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanletro.levdeo.data.BaseInfoData;
import com.lanletro.levdeo.data.CarInfoLD2Data;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.data.DetectionInfoData;
import com.lanletro.levdeo.data.DeviceRtlInfoData;
import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.request.CarInfoService;
import com.lanletro.levdeo.request.CommandSetService;
import com.lanletro.levdeo.request.DeviceListService;
import com.lanletro.levdeo.request.GatewayCommandService;
import com.lanletro.levdeo.request.OneClickDetectionService;
import com.lanletro.levdeo.request.TrackingService;
import com.lanletro.levdeo.request.UserInfoService;
import com.lanletro.levdeo.response.JsonParser;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    @Test
    public void goodAnswersFillTheData() throws Exception {
        int userId = TestSupport.registerAndLogIn();
        // The id comes from the userID inside userInfo.
        assertEquals(7, JsonParser.parseUserId("{\"state\":0,\"userInfo\":{\"userID\":7}}"));

        UserInfoData user = JsonParser.parseUserInfo(new UserInfoService().getUserInfo(userId));
        // The list follows the order of the asserted fields, not the JSON; state 1 and device id
        // 101 belong to the registered user.
        assertEquals(Arrays.asList(1, 101, "13800138000", TestSupport.IMEI, "LD-1", "2026-1-2",
                "VIN0001", "平安保险", "P-42", "2026-1-3", "2027-1-2"),
                Arrays.asList(user.state, user.deviceId, user.userPhone, user.serialNumber,
                        user.carModel, user.buyDate, user.frameNumber, user.insuranceCompany,
                        user.insuranceNumber, user.insuranceStart, user.insuranceEnd));

        BaseInfoData device = JsonParser.parseDevice(
                new DeviceListService().getDeviceList(userId, 0, "baidu"));
        // The device id equals the user's 101 from above.
        assertEquals(Arrays.asList(101, 1, 256),
                Arrays.asList(device.deviceId, device.status, device.model));

        DeviceRtlInfoData place = JsonParser.parseDeviceRtlInfo(
                new TrackingService().getTracking(userId, "baidu", 8));
        // Coordinates and speed come back as strings and are kept as text.
        assertEquals(Arrays.asList(1, "36.6650", "117.0200", "0"),
                Arrays.asList(place.status, place.latitude, place.longitude, place.speed));
        // Only the date's presence is checked.
        assertTrue(place.deviceUtcDate.length() > 0);

        String carAnswer = new CarInfoService().getCarInfo(userId, 0, "baidu");
        // A successful answer has state 0.
        assertEquals(0, JsonParser.parseState(carAnswer));
        // These are the first car's figures; the same values appear in InfoTest's energy items.
        CarInfoLD2Data car = JsonParser.parseCarInfoLD2List(carAnswer).get(0);
        assertEquals(Arrays.asList(101, "5000", "3456", "7.8", "142", "76", "72", "12.5"),
                Arrays.asList(car.deviceId, car.xjMileage, car.mileage, car.fuel100km,
                        car.xhMileage, car.soc, car.dczVoltage, car.sumConsumePower));

        new GatewayCommandService().sendCommand(userId, 0, "baidu", "0307", "60");
        // Two codes are sent first so that the command set has values to return.
        new GatewayCommandService().sendCommand(userId, 0, "baidu", "0205", "1");
        CommandInfoData commands = JsonParser.parseCommandInfo(
                new CommandSetService().getCommandSet(userId, 0, "baidu", "zh-cn"));
        // Codes that were never sent read back as "".
        assertEquals(Arrays.asList("60", "1", "", ""), Arrays.asList(commands.cmd0307,
                commands.cmd0205, commands.cmd0308, commands.cmd0204));

        // The stand-in's answer, each of the eleven newer values made distinct.
        JSONObject detection = new JSONObject(
                new OneClickDetectionService().getOneClickDetection(userId, 0, "baidu"));
        List<String> keys = Arrays.asList("KongZhiQiGuoLiu", "KongZhiQiGuoYa", "ZhuHuiLuDuanDian",
                "DianCiZuQianYa", "DianCiZuGuoYa", "DianJiGuoRe", "JiaSuQiGuZhang",
                "ChongDianJiWenDu", "ChongDianJiShuRuDianYa", "ChongDianJiShuChuDuanLu", "BMSGuZhang");
        for (String key : keys) {
            // Writing each key's own name as its value reveals which field reads which key.
            detection.getJSONArray("CarInfo").getJSONObject(0).put(key, key);
        }
        DetectionInfoData checks = JsonParser
                .parseDetectionInfoList(detection.toString()).get(0);
        // The eleven keys map, in order, to controllerOverCurrent through bmsFault.
        assertEquals(keys, Arrays.asList(checks.controllerOverCurrent, checks.controllerOverVoltage,
                checks.mainCircuitBreak, checks.batteryUnderVoltage, checks.batteryOverVoltage,
                checks.motorOverheat, checks.acceleratorFault, checks.chargerTemperature,
                checks.chargerInputVoltage, checks.chargerOutputShort, checks.bmsFault));
        // A field outside the eleven keeps the answer's original value.
        assertEquals("1", checks.djwdg);

        // Words from every ws[].cw[].w are joined in order: "开" then "车门".
        assertEquals("开车门", JsonParser.parseRecognitionText(
                "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"开\"}]},{\"cw\":[{\"w\":\"车门\"}]}]}"));
    }

    @Test
    public void failedAnswersGiveTheDefaults() {
        // A non-JSON string and null must both give the same defaults.
        for (String answer : new String[] { "NetworkError", null }) {
            // -1 marks a failure for both the state and the user id.
            assertEquals(-1, JsonParser.parseState(answer));
            assertEquals(-1, JsonParser.parseUserId(answer));
            UserInfoData user = JsonParser.parseUserInfo(answer);
            assertEquals(Arrays.asList(-1, "", "", ""),
                    Arrays.asList(user.state, user.userPhone, user.insuranceStart, user.insuranceEnd));
            assertEquals(-1, JsonParser.parseDevice(answer).deviceId);
            DeviceRtlInfoData place = JsonParser.parseDeviceRtlInfo(answer);
            // Unlike state, the position's status stays 0, and its strings stay "".
            assertEquals(Arrays.asList(0, "", ""),
                    Arrays.asList(place.status, place.latitude, place.longitude));
            assertEquals("", JsonParser.parseCommandInfo(answer).cmd0205);
            // The list parsers return empty lists, not null.
            assertTrue(JsonParser.parseDetectionInfoList(answer).isEmpty());
            assertTrue(JsonParser.parseCarInfoLD2List(answer).isEmpty());
            // The recognition text falls back to "".
            assertEquals("", JsonParser.parseRecognitionText(answer));
        }
        // A user with no car: the device list is empty, so no DeviceID is sent.
        assertEquals(-1, JsonParser.parseDevice(
                new DeviceListService().getDeviceList(99, 0, "baidu")).deviceId);
    }
}
