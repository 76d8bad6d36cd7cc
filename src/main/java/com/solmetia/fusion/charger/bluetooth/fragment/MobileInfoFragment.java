/*
 * Displays the battery charge percentage and a charging or charged icon. onAttach registers a
 * receiver for battery-change broadcasts, and onDestroy unregisters it. onCreateView binds the
 * views, reads the current sticky battery intent once and shows the percentage. After that, each
 * broadcast with a charging or discharging status rewrites the text and icon, while other statuses
 * leave them as they were.
 */
package com.solmetia.fusion.charger.bluetooth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetia.fusion.charger.bluetooth.R;

public class MobileInfoFragment extends Fragment {
    /**
     * Set only from getLocalBat: true for charging, false for not charging, and unchanged for any
     * other status.
     */
    private boolean isChargedActivated;
    private ImageView batteryChargingIv;
    private TextView textView2;
    private Context _context;
    private MyBatteryBroadcastReceiver myBatteryBroadcastReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _context = context;


        // Registered on the attach context and removed in onDestroy, so the same context must stay
        // in _context for the two calls to match.
        myBatteryBroadcastReceiver = new MyBatteryBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        _context.registerReceiver(myBatteryBroadcastReceiver, intentFilter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mobile_info, container, false);


        findViews(view);

        getLocalBat();

        if (getBatteryLevel() != null) {
            textView2.setText(getBatteryLevel());
        }
        return view;
    }

    private void findViews(View view) {

        textView2 = view.findViewById(R.id.textView2);
        batteryChargingIv = view.findViewById(R.id.imageView2);

    }

    public void getLocalBat() {
        // Passing a null receiver registers nothing and returns the last sticky battery intent, or
        // null; each read below falls back to a default when it is null.
        Intent intent = this._context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = 0;
        if (intent != null) {
            level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
        }
        double scale = 0;
        if (intent != null) {
            scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
        }

        double Percentage = 0;
        // Guards against missing extras, which arrive as -1, and against dividing by a zero scale.
        if (level >= 0 && scale > 0) {
            Percentage = level / scale;
        }
        int status = 0;
        if (intent != null) {
            status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1);
        }

        if (status == android.os.BatteryManager.BATTERY_STATUS_CHARGING) {
            isChargedActivated = true;


        } else if (status == android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            isChargedActivated = false;

        }

    }

    public String getBatteryLevel() {
        Intent batteryIntent = this._context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
        double Percentage = -1;
        // Casts scale to double so the division is not integer division: level 57 on scale 200
        // gives 0.285, which the int cast below truncates to "28". With missing extras, Percentage
        // stays -1 and the result is "-100".
        if (level >= 0 && scale > 0) {
            Percentage = level / (double) scale;
        }
        return String.valueOf((int) (Percentage * 100));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _context.unregisterReceiver(myBatteryBroadcastReceiver);
    }


    private class MyBatteryBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {


            // A null action is skipped before the comparison, and only ACTION_BATTERY_CHANGED is
            // handled.
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                int status = 0;
                if (intent != null) {
                    status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1);
                }
                // Full and not-charging statuses fall through both branches, so the display keeps
                // its previous text and icon.
                if (status == android.os.BatteryManager.BATTERY_STATUS_CHARGING) {
                    int level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
                    double Percentage = -1;
                    if (level >= 0 && scale > 0) {
                        Percentage = level / (double) scale;
                    }
                    textView2.setText(String.valueOf((int) (Percentage * 100)) + "% Charging");
                    batteryChargingIv.setBackgroundResource(R.mipmap.ic_battery_charging);
                } else if (status == android.os.BatteryManager.BATTERY_STATUS_DISCHARGING) {
                    int level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
                    double Percentage = -1;
                    if (level >= 0 && scale > 0) {
                        Percentage = level / (double) scale;
                    }
                    textView2.setText(String.valueOf((int) (Percentage * 100)) + "% Charged");
                    batteryChargingIv.setBackgroundResource(R.mipmap.ic_battery_charged);
                }
            }
        }
    }


}
