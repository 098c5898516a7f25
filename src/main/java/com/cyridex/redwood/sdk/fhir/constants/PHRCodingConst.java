/*
 * Maps each health-data concept to a fixed list of FHIR Coding objects and finds constants by
 * code. Each enum constant passes one or two Codings to the varargs constructor, which wraps them
 * in a list that getCodingList returns. fromCode scans the constants in declaration order and
 * returns the first whose list holds the given code. anyMatch tests whether incoming Codings share
 * a code with one constant and ignores the system. Several constants share codes, so declaration
 * order decides what fromCode returns. The lists are built once when the enum loads and are shared
 * by every caller.
 */
package com.cyridex.redwood.sdk.fhir.constants;

import com.cyridex.redwood.sdk.common.PhrSdk;

import java.util.Arrays;
import java.util.List;

import org.hl7.fhir.r4.model.Coding;

public enum PHRCodingConst {
    /**
     * The first five constants carry one Coding each in the SYSTEM_METHOD system, with the code
     * equal to the display, so fromCode("googleFit") returns googleFit.
     */
    samsungHealth(new Coding( CodingConstants.SYSTEM_METHOD, "samsungHealth", "samsungHealth")),
    googleFit(new Coding( CodingConstants.SYSTEM_METHOD, "googleFit", "googleFit")),
    appleHealth(new Coding( CodingConstants.SYSTEM_METHOD, "appleHealth", "appleHealth")),
    nhis(new Coding( CodingConstants.SYSTEM_METHOD, "nhis", "nhis")),
    /**
     * getClientId() is called while the enum class initializes, so myApp keeps the client id
     * present at that moment and later changes are not reflected; if that id equals one of the
     * four codes above, fromCode returns the earlier constant instead.
     */
    myApp(new Coding(CodingConstants.SYSTEM_METHOD, PhrSdk.getClientId(), PhrSdk.getClientId())),

    /**
     * Each two-coding constant lists its SYSTEM_KOSTOM Coding first and its SYSTEM_SNOMED Coding
     * second, both with the same display, and getCodingList keeps that order, so index 0 is the
     * KOSTOM coding for every such constant.
     */
    step(new Coding(CodingConstants.SYSTEM_KOSTOM, "H01818711", "step"),
         new Coding(CodingConstants.SYSTEM_SNOMED, "870595007", "step")),
    meal(new Coding(CodingConstants.SYSTEM_KOSTOM, "H02958816", "meal"),
         new Coding(CodingConstants.SYSTEM_SNOMED, "225388007", "meal")),
    height(new Coding(CodingConstants.SYSTEM_KOSTOM, "H02144884", "height"),
           new Coding(CodingConstants.SYSTEM_SNOMED, "50373000", "height")),
    weight(new Coding(CodingConstants.SYSTEM_KOSTOM, "H02129477", "weight"),
           new Coding(CodingConstants.SYSTEM_SNOMED, "363808001", "weight")),
    bodyMassIndex(new Coding(CodingConstants.SYSTEM_KOSTOM, "H02133091", "bodyMassIndex"),
                  new Coding(CodingConstants.SYSTEM_SNOMED, "60621009", "bodyMassIndex")),
    triglyceride(new Coding(CodingConstants.SYSTEM_KOSTOM, "H01743353", "triglyceride"),
                 new Coding(CodingConstants.SYSTEM_SNOMED, "85600001", "triglyceride")),
    /**
     * heartRateValue reuses both of these codes, and heartRate is declared first, so fromCode
     * returns heartRate for either "H00724342" or "364075005".
     */
    heartRate(new Coding(CodingConstants.SYSTEM_KOSTOM, "H00724342", "heartRate"),
              new Coding(CodingConstants.SYSTEM_SNOMED, "364075005", "heartRate")),

    bodyComposition(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03023790","bodyComposition"),
                    new Coding(CodingConstants.SYSTEM_SNOMED,"68592003","bodyComposition")),
    hipCircumference(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00762867","hipCircumference"),
                     new Coding(CodingConstants.SYSTEM_SNOMED,"284472007","hipCircumference")),
    waistCircumference(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03570922","waistCircumference"),
                       new Coding(CodingConstants.SYSTEM_SNOMED,"276361009","waistCircumference")),
    bloodGlucose(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00191593","bloodGlucose"),
                 new Coding(CodingConstants.SYSTEM_SNOMED,"67079006","bloodGlucose")),
    bloodPressure(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00114309","bloodPressure"),
                  new Coding(CodingConstants.SYSTEM_SNOMED,"75367002","bloodPressure")),
    /**
     * From here several constants build their SYSTEM_SNOMED Coding with an empty code, so code
     * matching for them goes through the KOSTOM code alone.
     */
    visualAcuity(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00035832","visualAcuity"),
                 new Coding(CodingConstants.SYSTEM_SNOMED,"","visualAcuity")),
    auditoryAcuity(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00143445","auditoryAcuity"),
                   new Coding(CodingConstants.SYSTEM_SNOMED,"","auditoryAcuity")),
    urineProteins(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01410456","urineProteins"),
                  new Coding(CodingConstants.SYSTEM_SNOMED,"","urineProteins")),
    hemoglobin(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00744245","hemoglobin"),
               new Coding(CodingConstants.SYSTEM_SNOMED,"","hemoglobin")),
    totalCholesterolQuantification(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03101805","totalCholesterolQuantification"),
                                   new Coding(CodingConstants.SYSTEM_SNOMED,"","totalCholesterolQuantification")),
    hdlCholesterol(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00296529","hdlCholesterol"),
                   new Coding(CodingConstants.SYSTEM_SNOMED,"","hdlCholesterol")),
    ldlCholesterol(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00296627","ldlCholesterol"),
                   new Coding(CodingConstants.SYSTEM_SNOMED,"","ldlCholesterol")),
    creatinine(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00406717","creatinine"),
               new Coding(CodingConstants.SYSTEM_SNOMED,"","creatinine")),
    gfr(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00705313","gfr"),
        new Coding(CodingConstants.SYSTEM_SNOMED,"","gfr")),
    ast(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00126747","ast"),
        new Coding(CodingConstants.SYSTEM_SNOMED,"","ast")),
    alt(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00055986","alt"),
        new Coding(CodingConstants.SYSTEM_SNOMED,"","alt")),
    /**
     * The constant is named rGtp but both displays read "r-gpt", the same as DISPLAY_rGtp, so a
     * lookup by display text must use that spelling rather than name().
     */
    rGtp(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00685905","r-gpt"),
         new Coding(CodingConstants.SYSTEM_SNOMED,"","r-gpt")),
    thoracicDisease(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03573053","thoracicDisease"),
                    new Coding(CodingConstants.SYSTEM_SNOMED,"","thoracicDisease")),
    osteoporosis(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01204060","osteoporosis"),
                 new Coding(CodingConstants.SYSTEM_SNOMED,"","osteoporosis")),
    healthExaminationResult(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00732888","healthExaminationResult"),
                            new Coding(CodingConstants.SYSTEM_SNOMED,"","healthExaminationResult")),
    /**
     * stepCount shares SNOMED code "870595007" with step, so fromCode("870595007") returns step,
     * and a list holding that SNOMED Coding makes anyMatch true for both constants; only the
     * KOSTOM codes tell them apart.
     */
    stepCount(new Coding(CodingConstants.SYSTEM_KOSTOM,"H02138505","stepCount"),
            new Coding(CodingConstants.SYSTEM_SNOMED,"870595007","stepCount")),
    waterIntake(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01819912","waterIntake"),
                new Coding(CodingConstants.SYSTEM_SNOMED,"11713004","waterIntake")),
    /**
     * Both codes here equal heartRate's, so fromCode can never return heartRateValue; only
     * anyMatch or a direct reference reaches it.
     */
    heartRateValue(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00724342","heartRateValue"),
                      new Coding(CodingConstants.SYSTEM_SNOMED,"364075005","heartRateValue")),
    percentageBodyFat(new Coding(CodingConstants.SYSTEM_KOSTOM,"H02164271","percentageBodyFat"),
                      new Coding(CodingConstants.SYSTEM_SNOMED,"363810004","percentageBodyFat")),
    bloodSugarLevel(new Coding(CodingConstants.SYSTEM_KOSTOM,"H02170303","bloodSugarLevel"),
                    new Coding(CodingConstants.SYSTEM_SNOMED,"166900001","bloodSugarLevel")),
    testType(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01685101","testType"),
             new Coding(CodingConstants.SYSTEM_SNOMED,"246246002","testType")),
    measurementTime(new Coding(CodingConstants.SYSTEM_KOSTOM,"H02180281","measurementTime"),
                    new Coding(CodingConstants.SYSTEM_SNOMED,"762642007","measurementTime")),
    sbp(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03019145","sbp"),
        new Coding(CodingConstants.SYSTEM_SNOMED,"271649006","sbp")),
    dbp(new Coding(CodingConstants.SYSTEM_KOSTOM,"H02171908","dbp"),
        new Coding(CodingConstants.SYSTEM_SNOMED,"271650006","dbp")),
    leftVisualAcuity(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01110489","leftVisualAcuity"),
                     new Coding(CodingConstants.SYSTEM_SNOMED,"","leftVisualAcuity")),
    rightVisualAcuity(new Coding(CodingConstants.SYSTEM_KOSTOM,"H03570935","rightVisualAcuity"),
                      new Coding(CodingConstants.SYSTEM_SNOMED,"","rightVisualAcuity")),
    asleep(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01580238","asleep"),
           new Coding(CodingConstants.SYSTEM_SNOMED,"248220008","asleep")),
    awake(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00149280","awake"),
          new Coding(CodingConstants.SYSTEM_SNOMED,"248218005","awake")),
    Dispensing(new Coding(CodingConstants.SYSTEM_KOSTOM,"H00483520","Dispensing"),
               new Coding(CodingConstants.SYSTEM_SNOMED,"","Dispensing")),
    outpatientClinic(new Coding(CodingConstants.SYSTEM_KOSTOM,"H01252341","outpatientClinic"),
                     new Coding(CodingConstants.SYSTEM_SNOMED,"","outpatientClinic")),
    /**
     * The encounter-class constants carry a single Coding in SYSTEM_ENCOUNTER_CLASS and have no
     * KOSTOM or SNOMED pair, so getCodingList returns a one-element list for them.
     */
    ambulatory(new Coding(CodingConstants.SYSTEM_ENCOUNTER_CLASS, "AMB", "ambulatory")),
    emergency(new Coding(CodingConstants.SYSTEM_ENCOUNTER_CLASS, "EMER", "emergency")),

    /**
     * The name DiagnosticReport differs from its display "health checkUp", which equals
     * DISPLAY_DiagnosticReport.
     */
    DiagnosticReport(new Coding(CodingConstants.SYSTEM_KOSTOM, "H03025804", "health checkUp"),
                     new Coding(CodingConstants.SYSTEM_SNOMED, "", "health checkUp"))
    ; // END

    // Held in a nested class so the enum constants can refer to them during initialization
    private static class CodingConstants {
        // SYSTEM_TYPE
        public static final String SYSTEM_METHOD = "android";
        /**
         * The enum uses SYSTEM_KOSTOM and SYSTEM_SNOMED for the paired constants, SYSTEM_METHOD
         * for the first five constants and SYSTEM_ENCOUNTER_CLASS for ambulatory and emergency.
         */
        public static final String SYSTEM_KOSTOM = "https://www.hins.or.kr";
        public static final String SYSTEM_SNOMED = "http://snomed.info/sct";
        public static final String SYSTEM_ENCOUNTER_CLASS = "http://terminology.hl7.org/CodeSystem/v3-ActCode";

        // Observation 유형
        public static final String DISPLAY_step = "step";
        public static final String DISPLAY_meal = "meal";
        public static final String DISPLAY_height = "height";
        public static final String DISPLAY_weight = "weight";
        public static final String DISPLAY_bodyMassIndex = "bodyMassIndex";
        public static final String DISPLAY_triglyceride = "triglyceride";
        public static final String DISPLAY_heartRate = "heartRate";

        public static final String DISPLAY_bodyComposition="bodyComposition";
        public static final String DISPLAY_hipCircumference="hipCircumference";
        public static final String DISPLAY_waistCircumference="waistCircumference";
        public static final String DISPLAY_bloodGlucose = "bloodGlucose";
        public static final String DISPLAY_bloodPressure = "bloodPressure";
        public static final String DISPLAY_visualAcuity = "visualAcuity";
        public static final String DISPLAY_auditoryAcuity = "auditoryAcuity";
        public static final String DISPLAY_urineProteins = "urineProteins";
        public static final String DISPLAY_hemoglobin = "hemoglobin";
        public static final String DISPLAY_totalCholesterolQuantification = "totalCholesterolQuantification";
        public static final String DISPLAY_hdlCholesterol = "hdlCholesterol";
        public static final String DISPLAY_ldlCholesterol = "ldlCholesterol";
        public static final String DISPLAY_creatinine = "creatinine";
        public static final String DISPLAY_gfr = "gfr";
        public static final String DISPLAY_ast = "ast";
        public static final String DISPLAY_alt = "alt";
        public static final String DISPLAY_rGtp = "r-gpt";
        public static final String DISPLAY_thoracicDisease = "thoracicDisease";
        public static final String DISPLAY_osteoporosis = "osteoporosis";
        public static final String DISPLAY_healthExaminationResult = "healthExaminationResult";
        public static final String DISPLAY_stepCount = "stepCount";
        public static final String DISPLAY_waterIntake = "waterIntake";
        public static final String DISPLAY_heartRateValue = "heartRateValue";
        public static final String DISPLAY_percentageBodyFat = "percentageBodyFat";
        public static final String DISPLAY_bloodSugarLevel = "bloodSugarLevel";
        public static final String DISPLAY_testType = "testType";
        public static final String DISPLAY_measurementTime = "measurementTime";
        public static final String DISPLAY_sbp = "sbp";
        public static final String DISPLAY_dbp = "dbp";
        public static final String DISPLAY_leftVisualAcuity = "leftVisualAcuity";
        public static final String DISPLAY_rightVisualAcuity = "rightVisualAcuity";
        public static final String DISPLAY_asleep = "asleep";
        public static final String DISPLAY_awake = "awake";
        public static final String DISPLAY_Dispensing = "Dispensing";
        public static final String DISPLAY_outpatientClinic = "outpatientClinic";

        // health checkup
        public static final String DISPLAY_DiagnosticReport = "health checkUp";
    }

    /**
     * This is a fixed-size list from Arrays.asList over the constructor's varargs array, so add or
     * remove throws UnsupportedOperationException. Calls to set, and any change to a Coding in it,
     * reach every user of the constant.
     */
    private List<Coding> codingList;

    /**
     * Takes one Coding for method and encounter-class constants and two for the paired constants,
     * and the list keeps the argument order.
     */
    PHRCodingConst(Coding... codings) {
        this.codingList = Arrays.asList(codings);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits a Coding from it, for
     * example with setDisplay, changes that constant for the whole process.
     */
    public List<Coding> getCodingList() {
        return this.codingList;
    }

    /**
     * A case-sensitive linear search: it walks the constants in declaration order, compares each
     * Coding's getCode() with code using equals, stops at the first hit and returns null when
     * nothing matches. Example: fromCode("H00724342") reaches heartRate before heartRateValue and
     * returns heartRate.
     */
    public static PHRCodingConst fromCode(String code) {
        return Arrays.stream(PHRCodingConst.values())
                .filter(phrcc -> phrcc.codingList.stream().anyMatch(coding -> coding.getCode().equals(code)))
                .findFirst().orElse(null);
    }

    /**
     * True when at least one incoming coding has the same code as any coding of this constant; the
     * system is not compared. An empty list gives false. An incoming coding whose getCode() is
     * null, such as the empty SNOMED coding of another component, matches nothing.
     */
    public boolean anyMatch(List<Coding> codings) {
        // Nested streams compare each incoming code with each of this constant's codes, so the
        // work is the incoming size times the list size. Because heartRate and heartRateValue hold
        // the same codes, the same input makes anyMatch true for both.
        return codings.stream()
                .anyMatch(coding ->
                        codingList.stream().anyMatch(coding2 -> coding.getCode() != null && coding.getCode().equals(coding2.getCode()))
                );
    }
}
