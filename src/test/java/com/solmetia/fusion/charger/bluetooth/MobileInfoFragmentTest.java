/*
 * Checks how the mobile info screen reacts to battery broadcasts. At first its label shows the
 * bare level. A charging status adds "Charging" and the charging icon, and a discharging status
 * adds "Charged" and the charged icon. A full status changes nothing.
 */
package com.solmetia.fusion.charger.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileInfoFragmentTest {

    private View openMobileInfo() {
        // Sending the sticky intent before launch makes 45 the level the screen finds when it
        // opens.
        Screens.battery(BatteryManager.BATTERY_STATUS_FULL, 45);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Screens.open(activity, R.id.navigation_mobile_info);
    }

    @Test
    public void showsLevelThenChargingAndChargedStates() {
        View view = openMobileInfo();
        TextView label = view.findViewById(R.id.textView2);
        ImageView icon = view.findViewById(R.id.imageView2);
        assertEquals("45", label.getText().toString());

        Screens.battery(BatteryManager.BATTERY_STATUS_CHARGING, 50);
        assertEquals("50% Charging", label.getText().toString());
        // The icon is checked by the resource its background drawable was created from.
        assertEquals(R.mipmap.ic_battery_charging, shadowOf(icon.getBackground()).getCreatedFromResId());

        Screens.battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 49);
        assertEquals("49% Charged", label.getText().toString());
        assertEquals(R.mipmap.ic_battery_charged, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void fullStatusLeavesTheLabel() {
        TextView label = openMobileInfo().findViewById(R.id.textView2);
        Screens.battery(BatteryManager.BATTERY_STATUS_FULL, 60);
        assertEquals("45", label.getText().toString());
    }
}
