/*
 * Shows a stored max and min value pair and lets the user edit it through a dialog. onAttach keeps
 * the context, and onCreateView binds the views, seeds defaults of 99 and 93 when neither key is
 * stored, and displays the pair. The floating button opens the dialog. Its submit handler
 * validates both inputs, writes them under the keys "max" and "min", refreshes the labels and
 * closes the dialog only on success. An ad helper loads an interstitial and shows it once loading
 * completes.
 */
package com.solmetia.fusion.charger.bluetooth.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solmetia.fusion.charger.bluetooth.R;
import com.solmetia.fusion.charger.bluetooth.utils.SharedPref;

public class HomeFragment extends Fragment {
    private Context _Context;
    private FloatingActionButton fab;
    private TextView max_tv, min_tv;
    private Button addblt_bt;
    private EditText addMinEt, addMaxEt;
    private String addmax, addMin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        fab = view.findViewById(R.id.fab);
        max_tv = view.findViewById(R.id.max_et);
        min_tv = view.findViewById(R.id.min_et);

        // The dialog this button opens uses _Context, which onAttach has already set because
        // attach runs before view creation.
        setFloatingActionButton();

        SharedPref.init(_Context);

        // Must run before viewData so that a first launch displays the seeded defaults.
        addMinMaxValue();


        viewData();
        return view;
    }


    private void viewData() {
        String maxVal = SharedPref.read("max", null);
        String minVal = SharedPref.read("min", null);

        // The labels change only when both keys are stored; if just one exists, the previous text
        // stays.
        if (maxVal != null && minVal != null) {
            max_tv.setText(maxVal);
            min_tv.setText(minVal);
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _Context = context;
    }


    private void setFloatingActionButton() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMaxMinAlert();
            }
        });

    }

    private void addMaxMinAlert() {
        LayoutInflater li = LayoutInflater.from(_Context);
        View promptView = li.inflate(R.layout.add_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(_Context);
        builder.setView(promptView);


        // Kept as fields so the submit listener below can read what was typed into this dialog.
        addMinEt = promptView.findViewById(R.id.add_min_et);
        addMaxEt = promptView.findViewById(R.id.add_max_et);

        builder.setCancelable(false).setPositiveButton("submit", new DialogInterface.OnClickListener() {
            // Left empty; the button needs a listener to appear, and the real handler replaces it
            // after show().
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Overridden after show() so the dialog stays open when validation fails
        Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        theButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                addMin = addMinEt.getText().toString();
                addmax = addMaxEt.getText().toString();


                // Double.parseDouble inside validate throws on non-numeric text such as "abc"; the
                // exception is swallowed here, so nothing is saved and the dialog stays open.
                try {
                    if (validate(addmax, addMin, addMaxEt, addMinEt)) {

                        // Both values are stored as the raw typed strings, not as parsed numbers.
                        SharedPref.write("max", addmax);
                        SharedPref.write("min", addMin);

                        viewData();
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    private boolean validate(String max, String min, EditText maxEt, EditText minEt) {
        boolean isValid = true;

        // Every rule is checked even after one fails, so several error dialogs can appear at once.
        // The gap must exceed 5: max 99 and min 93 gives 6 and passes, while max 98 and min 93
        // gives 5 and fails.
        if (!max.equals("") && !min.equals("") && Double.parseDouble(max) - Double.parseDouble(min) <= 5) {
            isValid = false;
            showDialog(_Context, "Difference of Min and Max should be Greater than 5");
        }
        // Compares the text exactly, so only the strings "0" and "100" are rejected here; "00" or
        // "100.0" pass this rule.
        if (min.equals("0") || min.equals("100")) {
            isValid = false;
            showDialog(_Context, "Min cannot be zero or 100");

        }


        if (max.equals("0") || max.equals("100")) {
            isValid = false;
            showDialog(_Context, "Max cannot be zero or 100");

        }
        if (!min.equals("") && !max.equals("") && Double.parseDouble(max) < Double.parseDouble(min)) {
            isValid = false;
            showDialog(_Context, "Max cannot be less than Min");

        }

        // An empty field gets an inline error on the field itself rather than a dialog; when both
        // are empty, min is checked last and ends up holding focus.
        if (max.equals("") || max.length() == 0) {
            maxEt.setError("Please type valid Number");
            maxEt.requestFocus();
            isValid = false;

        } else {
            maxEt.setError(null);
        }

        if (min.equals("") || min.length() == 0) {
            minEt.setError("Please type valid Number");
            minEt.requestFocus();
            isValid = false;
        } else {
            minEt.setError(null);
        }


        return isValid;
    }


    /**
     * Uses the framework AlertDialog rather than the support one, with a single dismiss button
     * labelled by the platform's "no" string.
     */
    public static void showDialog(Context context, String error) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(error)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    private void addMinMaxValue() {

        String maxVal = SharedPref.read("max", null);
        String minVal = SharedPref.read("min", null);

        // Defaults are written only when neither key exists, so values the user has saved are not
        // overwritten here.
        if (maxVal == null && minVal == null) {
            SharedPref.write("max", "99");
            SharedPref.write("min", "93");
        }
    }


    private void showAds() {
        final InterstitialAd mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.ads_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad only after loading finishes, inside the load callback.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }


}
