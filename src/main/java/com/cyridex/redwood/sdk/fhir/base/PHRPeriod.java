/*
 * Wraps a FHIR Period so that a start and end date can be set and then handed over as an
 * Observation value.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Date;

import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Type;

@DatatypeDef(
        name="PHRPeriod"
)
public class PHRPeriod extends Type {

    Period period;

    public PHRPeriod() {
        this.period = new Period();
    }

    public Period getPeriod() {
        return this.period;
    }

    public void setStart(Date start) {
        this.period.setStart(start);
    }

    public void setEnd(Date end) {
        this.period.setEnd(end);
    }


    /**
     * Returns the held Period itself, so later setStart or setEnd calls still change the value
     * stored elsewhere.
     */
    @Override
    protected Type typedCopy() {
        return this.period;
    }
}
