/*
 * Builds a FHIR Quantity from a value, unit, system and code, and lets it be stored as an
 * Observation value through typedCopy.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.math.BigDecimal;

import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Type;

@DatatypeDef(
        name="PHRQuantity"
)
public class PHRQuantity extends Type {

    Quantity quantity;

    public PHRQuantity() {
        this.quantity = new Quantity();
    }

    public void setValue(BigDecimal value) {
        this.quantity.setValue(value);
    }

    /**
     * The long and double overloads let callers pass plain numbers, which the library stores as
     * decimals.
     */
    public void setValue(long value) {
        this.quantity.setValue(value);
    }

    public void setValue(double value) {
        this.quantity.setValue(value);
    }

    public void setSystem(String system) {
        this.quantity.setSystem(system);
    }

    public void setUnit(String unit) {
        this.quantity.setUnit(unit);
    }

    public void setCode(String code) {
        this.quantity.setCode(code);
    }

    /**
     * Hands over the held Quantity itself, so later setter calls still change the stored value.
     */
    @Override
    protected Type typedCopy() {
        return this.quantity;
    }
}
