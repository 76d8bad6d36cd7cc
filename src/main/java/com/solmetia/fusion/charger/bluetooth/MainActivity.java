/*
 * Each navigation tap builds a fresh fragment and puts it in the container in place of the one
 * showing, so a screen's fields start over every time it is reopened. A first launch adds Home the
 * same way. All screen changes go through showFragment, which only schedules the swap, so the new
 * screen appears once the main thread runs pending work.
 */
package com.solmetia.fusion.charger.bluetooth;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.solmetia.fusion.charger.bluetooth.fragment.HomeFragment;
import com.solmetia.fusion.charger.bluetooth.fragment.MobileInfoFragment;
import com.solmetia.fusion.charger.bluetooth.fragment.WebServerFragment;

/**
 * Launcher screen: the bottom navigation swaps Home, Mobile info and Web server; it opens on Home.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        showFragment(new HomeFragment());
                        return true;
                    case R.id.navigation_mobile_info:
                        showFragment(new MobileInfoFragment());
                        return true;
                    case R.id.navigation_web_server:
                        showFragment(new WebServerFragment());
                        return true;
                }
                // An unknown item id returns false, so the bar leaves that item unselected and the
                // current screen stays.
                return false;
            }
        });

        // After a recreation the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment sits in the container before adding the new one.
        // commit runs later on the main thread, which is why tests idle the looper before reading
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
