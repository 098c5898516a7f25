package com.cyridex.redwood.sdk.fhir.base;

import org.hl7.fhir.r4.model.Bundle;

/**
 * A Bundle that takes over the values of a received bundle; a null bundle leaves it empty.
 */
public class PHRBundle extends Bundle {

    public PHRBundle() {
        super();
    }

    public PHRBundle(Bundle bundle) {
        super();
        if (bundle != null) bundle.copyValues(this);
    }

    public Bundle getBundle() {
        return this;
    }
}
