package com.brarotro.micoe.applibrary.base;

import android.os.Bundle;

/**
 * A stack of fragments shown one at a time in one container.
 */
public interface FragmentStackManager<T> {

    /**
     * Shows fragment on top; hideBefore keeps the fragment below (hidden) instead of removing it.
     */
    void addFragment(T fragment, boolean hideBefore);

    /**
     * As addFragment, setting args as the fragment's arguments first when not null.
     */
    void addFragmentForResult(T fragment, Bundle args, boolean hideBefore);

    /**
     * Returns false when there is nothing to go back to.
     */
    boolean popFragmentOnBackStack();

    /**
     * As popFragmentOnBackStack, handing message to the fragment that comes back on top.
     */
    boolean popFragmentOnResult(Bundle message);
}
