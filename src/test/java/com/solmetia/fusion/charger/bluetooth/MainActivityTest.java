/*
 * Checks that the activity starts on Home and that each bottom navigation item puts its own
 * fragment in the container, including going back to Home.
 */
package com.solmetia.fusion.charger.bluetooth;

import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;

import com.solmetia.fusion.charger.bluetooth.fragment.HomeFragment;
import com.solmetia.fusion.charger.bluetooth.fragment.MobileInfoFragment;
import com.solmetia.fusion.charger.bluetooth.fragment.WebServerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndReachesEachScreen() {
        // The sticky battery intent is sent before launch, so any screen that reads battery state
        // finds one when it opens.
        Screens.battery(BatteryManager.BATTERY_STATUS_FULL, 100);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.current(activity) instanceof HomeFragment);

        Screens.open(activity, R.id.navigation_mobile_info);
        assertTrue(Screens.current(activity) instanceof MobileInfoFragment);
        Screens.open(activity, R.id.navigation_web_server);
        assertTrue(Screens.current(activity) instanceof WebServerFragment);
        Screens.open(activity, R.id.navigation_home);
        assertTrue(Screens.current(activity) instanceof HomeFragment);
    }
}
