/*
 * Presents a FHIR R4 Observation as a body composition record whose body fat percentage is kept as
 * a component under its own component code. Each constructor fixes the code type before setData
 * forwards it. setPercentageBodyFatValue adds the component as a double, and
 * getPercentageBodyFatValue reads it back by the same component code.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationBodyComposition extends PHRObservation {

    public PHRObservationBodyComposition() {
        phrCodeType = CodeType.bodyComposition;
    }

    public PHRObservationBodyComposition(Observation observation) {
        // super(observation) runs first, and the code type is then forced to body composition.
        super(observation);
        phrCodeType = CodeType.bodyComposition;
    }

    public PHRObservationBodyComposition(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned before setData, which forwards the field to the base class.
        phrCodeType = CodeType.bodyComposition;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationBodyComposition setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationBodyComposition setPercentageBodyFatValue(double percentageBodyFat) {
        addComponent(ComponentCodeType.percentageBodyFat, ComponentQuantityType.percentageBodyFat, percentageBodyFat);
        return this;
    }

    public double getPercentageBodyFatValue() {
        return getComponentValueDouble(ComponentCodeType.percentageBodyFat);
    }
}
