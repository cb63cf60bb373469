/*
 * Replaces the fragment in the given container with a new GoogleMapFragment and returns it as an
 * IMap; the commit runs later, so map calls made at once do nothing.
 */
package com.garsavex.okcam.map;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MapFragmentFactory {
    public static IMap create(int containerId, FragmentManager fragmentManager){

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GoogleMapFragment fragment = GoogleMapFragment.newInstance();
        transaction.replace(containerId, fragment);
        transaction.commit();
        return fragment;
    }
}
