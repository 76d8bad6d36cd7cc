/*
 * Shows the device's Wi-Fi address as an underlined URL on port 8080, along with fixed login
 * labels. The address is read from WifiManager each time the view is created.
 */
package com.solmetia.fusion.charger.bluetooth.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmetia.fusion.charger.bluetooth.R;

public class WebServerFragment extends Fragment {
    public static final String HTTP = "<u>http://";
    public static final String PORT = ":8080</u>";
    private TextView ip_tv, emailTv, passwordTv;
    private String ip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_web_server, container, false);


        ip_tv = view.findViewById(R.id.ip_tv);
        emailTv = view.findViewById(R.id.email);
        passwordTv = view.findViewById(R.id.password);


        emailTv.setText("Email: " + "owner@panel.example");
        passwordTv.setText("Password: " + "YOUR_PASSWORD");
        // HTTP and PORT carry the opening and closing underline tags, so Html.fromHtml renders the
        // whole URL underlined.
        ip_tv.setText(Html.fromHtml(HTTP + getIp(getActivity()) + PORT));


        return view;
    }


    private String getIp(Activity activity) {
        try {
            WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The connection info holds the address as an int, which Formatter turns into dotted
            // form. On any exception, the previous value of ip is returned, which is null on first
            // use and which concatenation renders as "null".
            ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        } catch (Exception e) {

        }

        return ip;
    }

}
