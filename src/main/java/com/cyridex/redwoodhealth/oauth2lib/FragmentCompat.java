/*
 * Holds a fragment from either the platform or the androidx framework as one Object, so
 * DialogFragmentController can keep its dialog in a single field.
 */
package com.cyridex.redwoodhealth.oauth2lib;

/**
 * Wraps either an android.app.Fragment or an androidx.fragment.app.Fragment.
 */
class FragmentCompat {

    private final Object fragment;

    FragmentCompat(android.app.Fragment fragment) {
        this.fragment = fragment;
    }

    FragmentCompat(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    Object getFragment() {
        return fragment;
    }
}
