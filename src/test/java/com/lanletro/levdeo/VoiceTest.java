package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
        new SpeechRecognizerListener(activity).onResult(new RecognizerResult(
                "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"" + words + "\"}]}]}"), true);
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

    /** "冷风" is also a cooling keyword, but the heating rule's "冷" comes first and wins. */
    @Test
    public void phraseWithColdHeatsBeforeAnyCoolingRule() {
        hear("冷风");
        TestSupport.waitFor(() -> "01,15,30".equals(TestSupport.commands(userId).cmd0304));
        assertTrue(spoken().contains("空调制热"));
        assertFalse(spoken().contains("空调制冷"));
    }

    @Test
    public void unknownPhraseIsAnsweredInvalidAndSendsNothing() {
        hear("今天星期几");
        assertEquals(List.of("无效指令"), spoken());
        // a sent command shows its progress dialog at once
        assertFalse(activity.progressDialog.isShowing());
    }
}
