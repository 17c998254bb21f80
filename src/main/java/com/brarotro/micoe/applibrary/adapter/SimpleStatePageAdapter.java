/*
 * A FragmentStatePagerAdapter with a fixed page count that gets each page's fragment and title
 * from a Callback. With no callback set, it falls back to null fragments and the superclass title.
 */
package com.brarotro.micoe.applibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SimpleStatePageAdapter extends FragmentStatePagerAdapter {

    private final int count;
    private Callback callback;

    public SimpleStatePageAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class destroys off-screen fragments and keeps only their saved state. The
        // callback may therefore be asked again for a position the user returns to.
        return callback != null ? callback.onRequestFragment(position) : null;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        Fragment onRequestFragment(int position);

        String onRequestTitle(int position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return callback != null ? callback.onRequestTitle(position) : super.getPageTitle(position);
    }

}
