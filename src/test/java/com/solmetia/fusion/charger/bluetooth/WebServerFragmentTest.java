/*
 * Checks that the web server screen builds its address from the WiFi connection's IP plus port
 * 8080, underlines the whole address with a single span, and shows fixed email and password lines.
 */
package com.solmetia.fusion.charger.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class WebServerFragmentTest {

    @Test
    public void showsAddressFromWifiIpWithLoginLines() throws Exception {
        // The connection info is set on the WifiManager before launch, so the screen reads this IP
        // when it is opened.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View view = Screens.open(activity, R.id.navigation_web_server);
        CharSequence address = ((TextView) view.findViewById(R.id.ip_tv)).getText();
        assertEquals("http://127.0.0.1:8080", address.toString());
        // Exactly one underline span overlaps the text, so the address is styled once rather than
        // in pieces.
        assertEquals(1, ((Spanned) address).getSpans(0, address.length(), UnderlineSpan.class).length);
        // The email and password lines are fixed labels followed by fixed values.
        assertEquals("Email: owner@panel.example", ((TextView) view.findViewById(R.id.email)).getText().toString());
        assertEquals("Password: YOUR_PASSWORD", ((TextView) view.findViewById(R.id.password)).getText().toString());
    }
}
