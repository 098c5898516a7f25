/*
 * Supplies one prebuilt FHIR Quantity per measurement, holding a system, code and unit but no
 * value. The constructor builds each Quantity once when the enum loads, and getQuantity returns
 * that same instance every time, so all callers share its state. bmi and bodyMassIndex both exist
 * and carry identical units.
 */
package com.cyridex.redwood.sdk.fhir.constants;

import org.hl7.fhir.r4.model.Quantity;

public enum PHRQuantityConst {
    height(QuantityConstants.SYSTEM_UCUM, "cm", "cm"),
    weight(QuantityConstants.SYSTEM_UCUM, "kg", "kg"),
    hipCircumference(QuantityConstants.SYSTEM_UCUM, "cm", "cm"),
    waistCircumference(QuantityConstants.SYSTEM_UCUM, "cm", "cm"),
    triglyceride(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    hemoglobin(QuantityConstants.SYSTEM_UCUM, "g/dL", "g/dL"),
    totalCholesterolQuantification(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    hdlCholesterol(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    ldlCholesterol(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    creatinine(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    gfr(QuantityConstants.SYSTEM_UCUM, "mL/min", "mL/min"),
    ast(QuantityConstants.SYSTEM_UCUM, "U/L", "U/L"),
    alt(QuantityConstants.SYSTEM_UCUM, "U/L", "U/L"),
    rGtp(QuantityConstants.SYSTEM_UCUM, "U/L", "U/L"),
    /**
     * The code and unit here are a non-ASCII word rather than a unit symbol, although the system
     * is still SYSTEM_UCUM.
     */
    stepCount(QuantityConstants.SYSTEM_UCUM, "걸음", "걸음"),
    waterIntake(QuantityConstants.SYSTEM_UCUM, "ml", "ml"),
    bmi(QuantityConstants.SYSTEM_UCUM, "kg/m2", "kg/m2"),
    heartRateValue(QuantityConstants.SYSTEM_UCUM, "bpm", "bpm"),
    bodyMassIndex(QuantityConstants.SYSTEM_UCUM, "kg/m2", "kg/m2"),
    percentageBodyFat(QuantityConstants.SYSTEM_UCUM, "%", "%"),
    bloodSugarLevel(QuantityConstants.SYSTEM_UCUM, "mg/dL", "mg/dL"),
    /**
     * These two use a system other than SYSTEM_UCUM and are built with an empty code and unit.
     */
    testType("https://developer.samsung.com", "", ""),
    measurementTime("https://developer.samsung.com", "", ""),
    /**
     * For sbp and dbp the code is "mmHg" but the unit is "mm[Hg]", while the other constants use
     * the same string for both.
     */
    sbp(QuantityConstants.SYSTEM_UCUM, "mmHg", "mm[Hg]"),
    dbp(QuantityConstants.SYSTEM_UCUM, "mmHg", "mm[Hg]"),
    leftVisualAcuity(QuantityConstants.SYSTEM_UCUM, "", ""),
    rightVisualAcuity(QuantityConstants.SYSTEM_UCUM, "", "")
    ; // END

    // Held in a nested class so the enum constants can refer to it during initialization
    private static class QuantityConstants {
        public static final String SYSTEM_UCUM = "http://unitsofmeasure.org";
    }

    private Quantity quantity;

    PHRQuantityConst (String system, String code, String unit) {
        Quantity quantity = new Quantity();
        quantity.setSystem(system);
        quantity.setCode(code);
        quantity.setUnit(unit);
        this.quantity = quantity;
    }

    /**
     * Returns the stored instance, so setting a value on it changes what every later getQuantity
     * call returns.
     */
    public Quantity getQuantity() {
        return this.quantity;
    }
}
