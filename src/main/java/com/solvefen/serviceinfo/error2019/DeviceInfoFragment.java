/*
 * Inflates its layout and writes the build's model, manufacturer and release version into three
 * text views before returning the view.
 */
package com.solvefen.serviceinfo.error2019;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The main screen's device info: model, manufacturer and Android version.
 */
public class DeviceInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here would add it twice.
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);
        ((TextView) view.findViewById(R.id.tv_model)).setText(Build.MODEL);
        ((TextView) view.findViewById(R.id.tv_manufacturer)).setText(Build.MANUFACTURER);
        ((TextView) view.findViewById(R.id.tv_version)).setText(Build.VERSION.RELEASE);
        return view;
    }
}
