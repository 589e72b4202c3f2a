package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.iflytek.cloud.RecognizerResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    private int userId;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        userId = TestSupport.registerAndLogIn();
        activity = MainScreen.open();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /** Delivers the speech service's recognition of words, as its dialog does. */
    private void hear(String words) {
        hear(1, words);
    }

    /** Delivers the sn-th piece of what the speech service recognized in one listening. */
    private void hear(int sn, String words) {
        new SpeechRecognizerListener(activity).onResult(new RecognizerResult("{\"sn\":" + sn
                + ",\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"" + words + "\"}]}]}"), true);
    }

    private static List<String> spoken() {
        List<String> texts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            texts.add(item.msg);
        }
        return texts;
    }

    @Test
    public void openDoorPhraseSendsTheDoorCommandAndIsSpokenBack() {
        hear("开车门");
        TestSupport.waitFor(() -> "1".equals(TestSupport.commands(userId).cmd0301));
        assertTrue(spoken().contains("开启门锁"));
    }

    @Test
    public void emergencyPhraseCallsThePolice() {
        hear("救命");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getData().toString());
    }

    @Test
    public void carPositionPhraseSwitchesBackToTheMapTab() {
        activity.findViewById(R.id.car_info_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hear("车辆位置");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager()
                .findFragmentById(R.id.main_fragment) instanceof AddressFragment);
        assertTrue(activity.findViewById(R.id.car_address_tab).isSelected());
        assertFalse(activity.findViewById(R.id.car_info_tab).isSelected());
    }

    /** The heating rule's "冷" comes first, yet leaves the cooling phrases to the cooling rules. */
    @Test
    public void coolingPhrasesCoolAndFeelingColdHeats() {
        hear("冷风");
        TestSupport.waitFor(() -> "11,15,16".equals(TestSupport.commands(userId).cmd0304));
        hear("关闭制冷");
        TestSupport.waitFor(() -> "10".equals(TestSupport.commands(userId).cmd0304));
        hear("有点冷");
        TestSupport.waitFor(() -> "01,15,30".equals(TestSupport.commands(userId).cmd0304));
        assertEquals(List.of("空调制冷", "空调制热"), spoken());
    }

    /** A new listening starts afresh: the pieces heard before it are not said again. */
    @Test
    public void eachListeningRunsOnlyWhatItHeard() {
        View voice = activity.findViewById(R.id.id_main_voice);
        voice.performClick();
        hear(1, "请");
        hear(2, "开门");
        TestSupport.waitFor(() -> "1".equals(TestSupport.commands(userId).cmd0301));
        voice.performClick();
        hear(1, "关车窗");
        TestSupport.waitFor(() -> "0".equals(TestSupport.commands(userId).cmd0302));
        assertEquals(List.of("无效指令", "开启门锁", "关闭车窗"), spoken());
    }

    @Test
    public void unknownPhraseIsAnsweredInvalidAndSendsNothing() {
        hear("今天星期几");
        assertEquals(List.of("无效指令"), spoken());
        // a sent command shows its progress dialog at once
        assertFalse(activity.progressDialog.isShowing());
    }
}
