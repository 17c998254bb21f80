/*
 * Hands out the home-screen fragments by tab position and keeps each one in a process-wide
 * SparseArray, so repeated requests for a position return the same instance.
 */
package com.bralator.bralator.util;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.bralator.bralator.ui.fragment.home.CommodityFragment;
import com.bralator.bralator.ui.fragment.home.MessageFragment;
import com.bralator.bralator.ui.fragment.home.OnlineOptionFragment;
import com.bralator.bralator.ui.fragment.home.PersonalFragment;

public class FactoryManager {

    private static SparseArray<Fragment> sparseArray;

    public static Fragment getFragment(int position) {
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        Fragment fragment = sparseArray.get(position);
        if (fragment == null) {
            // Positions 0, 1, 3 and 4 get their own fragment classes; any other position, such as
            // 2, gets a TestFragment carrying that number.
            switch (position) {
                case 0:
                    fragment = new OnlineOptionFragment();
                    break;
                case 1:
                    fragment = new CommodityFragment();
                    break;
                case 3:
                    fragment = new MessageFragment();
                    break;
                case 4:
                    fragment = new PersonalFragment();
                    break;
                default:
                    fragment = TestFragment.getInstance(position);
                    break;
            }
            // TestFragment instances are cached too, so calling getFragment(2) twice yields one
            // object.
            sparseArray.put(position, fragment);
        }
        return fragment;
    }
}
