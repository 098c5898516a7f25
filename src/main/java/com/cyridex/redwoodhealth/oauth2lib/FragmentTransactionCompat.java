/*
 * Holds exactly one of a framework or an androidx fragment transaction and forwards calls to
 * whichever was supplied, so a FragmentCompat can be removed without the caller knowing which
 * fragment API is in use.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Wraps either an android.app.FragmentTransaction or an androidx.fragment.app.FragmentTransaction
 * */
class FragmentTransactionCompat {

    /**
     * Set only by the android.app constructor; it is null when an androidx transaction is wrapped.
     */
    private final android.app.FragmentTransaction supportFragmentTransaction;
    private final androidx.fragment.app.FragmentTransaction nativeFragmentTransaction;

    FragmentTransactionCompat(android.app.FragmentTransaction fragmentTransaction) {
        this.supportFragmentTransaction = fragmentTransaction;
        this.nativeFragmentTransaction = null;
    }

    FragmentTransactionCompat(androidx.fragment.app.FragmentTransaction fragmentTransaction) {
        this.nativeFragmentTransaction = fragmentTransaction;
        this.supportFragmentTransaction = null;
    }

    /**
     * Returns the one non-null transaction as an Object, which callers cast back to its real type.
     */
    Object getFragmentTransaction() {
        return supportFragmentTransaction == null ? nativeFragmentTransaction : supportFragmentTransaction;
    }

    FragmentTransactionCompat remove(FragmentCompat fragment) {
        if (supportFragmentTransaction != null) {
            // The cast assumes the FragmentCompat wraps the same fragment API as this transaction;
            // a mismatch throws ClassCastException.
            supportFragmentTransaction.remove((Fragment) fragment.getFragment());
        } else {
            nativeFragmentTransaction.remove((androidx.fragment.app.Fragment) fragment.getFragment());
        }
        return this;
    }

}
