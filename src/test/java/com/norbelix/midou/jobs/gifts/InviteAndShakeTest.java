/*
 * Covers the invitation entry of the main menu and the shake screen. The invitation test presses
 * the QQ share button in the dialog the menu item opens, then reads the share that the Tencent
 * class records in its static lastShare. The shake test registers a fake accelerometer with
 * Robolectric's sensor manager and starts ShakeActivity. It feeds the activity two readings, then
 * advances main-looper time to see the search end with a toast and the sensor listened to again.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.ShakeActivity;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Invite friends by sharing the app's page; shake to find people. */
public class InviteAndShakeTest extends GiftsBase {

    @Test
    public void invitationSharesTheAppsPage() throws Exception {
        // Cleared first, so a share left by another test cannot satisfy the assertion below.
        Tencent.lastShare = null;
        menu(R.id.invitation);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.shareToQQ);
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("/huaer/move/shareHuaer.html"));
    }

    @Test
    public void shakeSearchesThenTellsNoOneWasFound() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the activity is built, so the activity finds an accelerometer
        // when it sets up.
        shadow.addSensor(accelerometer);
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        Field sounds = ShakeActivity.class.getDeclaredField("soundIds"); // they load off the main thread
        sounds.setAccessible(true);
        // Reads the private map by reflection and waits for three loaded sounds before shaking.
        waitFor("sounds", () -> ((Map<?, ?>) sounds.get(shake)).size() == 3);

        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 0}).build());
        Thread.sleep(100); // the detector reads the wall clock
        // A jump from 0 to 60 on the x axis, 100 ms after the first reading, is the shake. It
        // opens the searching dialog and leaves no listener registered.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {60, 0, 0}).build());
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        assertTrue(shadow.getListeners().isEmpty());

        // Two seconds of looper time run the search's delayed end: the dialog closes, the toast
        // shows and a listener is registered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(searching.isShowing());
        assertEquals("抱歉，暂时没有找到\n在同一时刻摇一摇的人。\n再试一次吧！", ShadowToast.getTextOfLatestToast());
        assertFalse(shadow.getListeners().isEmpty());
    }

}
