/*
 * Presents a FHIR R4 Observation as a meal record whose water intake is held as a component rather
 * than as the main value. Each constructor fixes the code type before setData forwards it.
 * setWaterIntakeValue writes the component through setComponent as a double, and
 * getWaterIntakeValue reads it back by the same component code.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationMeal extends PHRObservation {

    public PHRObservationMeal() {
        phrCodeType = CodeType.meal;
    }

    public PHRObservationMeal(Observation observation) {
        // The base class takes the Observation first, and the meal code then replaces any code
        // type it set.
        super(observation);
        phrCodeType = CodeType.meal;
    }

    public PHRObservationMeal(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Must come before setData, which forwards phrCodeType.
        phrCodeType = CodeType.meal;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationMeal setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationMeal setWaterIntakeValue(double waterIntakeValue) {
        // Uses setComponent, keyed by the water-intake component code that the getter reads.
        setComponent(ComponentCodeType.waterIntake, ComponentQuantityType.waterIntake, waterIntakeValue);
        return this;
    }

    public double getWaterIntakeValue() {
        return getComponentValueDouble(ComponentCodeType.waterIntake);
    }
}
