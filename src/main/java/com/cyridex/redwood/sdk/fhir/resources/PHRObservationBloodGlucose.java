/*
 * Presents a FHIR R4 Observation as a blood glucose record whose readings are held in components
 * rather than in a single value. Level, test type and measurement time are each written with
 * addComponent under their own component code. The two enums supply the long codes that are stored
 * for test type and measurement time. The getters read those longs back and map them to enum
 * constants, falling back to NONE. Each constructor fixes the code type before setData forwards
 * it.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationBloodGlucose extends PHRObservation {

    /**
     * Test-type codes stored as component values; each constant pairs a long code with a Korean
     * display label, and NONE uses -1.
     */
    public enum TestType {
        WHOLE_BLOOD(90001L, "전혈")
        , PLASMA(90002L, "혈장")
        , SERUM(90003L, "혈청")
        , NONE(-1, "미지정")
        ;

        private long value;
        private String name;

        TestType(long value, String name) {
            this.value = value;
            this.name = name;
        }

        public long getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Measurement-time codes stored the same way as TestType, with -1 for NONE.
     */
    public enum MeasurementTime {
        FASTING(80001L, "공복")
        , AFTER_MEAL(80002L, "식후")
        , BEFORE_MEAL(80011L, "식전")
        , GENERAL(80012L, "평상시")
        , BEFORE_SLEEP(80013L, "취침전")
        , NONE(-1L, "미지정")
        ;

        private long value;
        private String name;

        MeasurementTime(long value, String name) {
            this.value = value;
            this.name = name;
        }

        public long getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public PHRObservationBloodGlucose() {
        phrCodeType = CodeType.bloodGlucose;
    }

    public PHRObservationBloodGlucose(Observation observation) {
        super(observation);
        phrCodeType = CodeType.bloodGlucose;
    }

    public PHRObservationBloodGlucose(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned first because setData passes phrCodeType on to the base class.
        phrCodeType = CodeType.bloodGlucose;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationBloodGlucose setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationBloodGlucose setBloodSugarLevelValue(long bloodSugarLevel) {
        addComponent(ComponentCodeType.bloodSugarLevel, ComponentQuantityType.bloodSugarLevel, bloodSugarLevel);
        return this;
    }

    public PHRObservationBloodGlucose setTestTypeValue(TestType testType) {
        // Stores the enum's long code, not its label; a null argument throws NullPointerException
        // at getValue().
        addComponent(ComponentCodeType.testType, ComponentQuantityType.testType, testType.getValue());
        return this;
    }

    public PHRObservationBloodGlucose setMeasurementTimeValue(MeasurementTime measurementTime) {
        addComponent(ComponentCodeType.measurementTime, ComponentQuantityType.measurementTime, measurementTime.getValue());
        return this;
    }

    public long getBloodSugarLevelValue() {
        return getComponentValueLong(ComponentCodeType.bloodSugarLevel);
    }

    /**
     * Compares the stored long with each constant's code in turn, so 90002 returns PLASMA. NONE is
     * never compared, so -1 or an unlisted code such as 12345 falls through to NONE.
     */
    public TestType getTestTypeValue() {
        long testTypeValue = getComponentValueLong(ComponentCodeType.testType);

        if (testTypeValue == TestType.WHOLE_BLOOD.getValue()) {
            return TestType.WHOLE_BLOOD;
        } else if (testTypeValue == TestType.PLASMA.getValue()) {
            return TestType.PLASMA;
        } else if (testTypeValue == TestType.SERUM.getValue()) {
            return TestType.SERUM;
        }
        return TestType.NONE;
    }

    /**
     * Same lookup as getTestTypeValue over the five timed constants: 80011 yields BEFORE_MEAL, and
     * any other code, including -1, yields NONE. A new MeasurementTime constant is returned only
     * if a branch for it is added here.
     */
    public MeasurementTime getMeasurementTimeValue() {
        long measurementTimeValue = getComponentValueLong(ComponentCodeType.measurementTime);

        if (measurementTimeValue == MeasurementTime.FASTING.getValue()) {
            return MeasurementTime.FASTING;
        } else if (measurementTimeValue == MeasurementTime.AFTER_MEAL.getValue()) {
            return MeasurementTime.AFTER_MEAL;
        } else if (measurementTimeValue == MeasurementTime.BEFORE_MEAL.getValue()) {
            return MeasurementTime.BEFORE_MEAL;
        } else if (measurementTimeValue == MeasurementTime.GENERAL.getValue()) {
            return MeasurementTime.GENERAL;
        } else if (measurementTimeValue == MeasurementTime.BEFORE_SLEEP.getValue()) {
            return MeasurementTime.BEFORE_SLEEP;
        }
        return MeasurementTime.NONE;
    }
}
