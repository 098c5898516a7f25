/*
 * Wraps the HAPI FHIR R4 Observation with chainable setters and typed getters for personal health
 * records. Enums map each measurement kind, component kind, unit and source method to a
 * CodeableConcept or Quantity built once when the enum loads. Setters put those into the resource,
 * and getters read a value back only when the stored coding matches the enum asked for. setData
 * fills id, identifier, code, subject, times and method in one call, and subclasses fix
 * phrCodeType before calling it. Static helpers pull Observation entries out of a Bundle into new
 * PHRObservation objects and turn Quantity, Attachment or string values into text.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.context.FhirContext;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.base.PHRBundle;
import com.cyridex.redwood.sdk.fhir.constants.PHRCodeableConceptConst;
import com.cyridex.redwood.sdk.fhir.constants.PHRQuantityConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;

public class PHRObservation extends Observation {

    /**
     * 밀리초 까지 나오는 시간 포맷 (yyyy-MM-dd.HHmmss.SSS)
     */
    public static SimpleDateFormat millisDateFormat = new SimpleDateFormat("yyyy-MM-dd.HHmmss.SSS");

    /**
     * 일자만 나오는 날짜 포맷 (yyyy-MM-dd)
     */
    public static SimpleDateFormat dailyDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * New observations start with status FINAL. The two static formats get PhrSdk.COMMON_TIME_ZONE
     * here, so they carry that zone from the first no-arg construction on, for every user of these
     * formats.
     */
    public PHRObservation() {
        super();
        setStatus(ObservationStatus.FINAL);
        millisDateFormat.setTimeZone(PhrSdk.COMMON_TIME_ZONE);
        dailyDateFormat.setTimeZone(PhrSdk.COMMON_TIME_ZONE);
    }

    /**
     * Copies the fields of an existing Observation into this one through copyValues, so status
     * comes from the source rather than being forced to FINAL; phrCodeType stays null unless a
     * subclass sets it afterwards.
     */
    public PHRObservation(Observation observation) {
        super();
        observation.copyValues(this);
    }

    /**
     * Measurement kinds for the top-level code. Each constant caches the CodeableConcept of its
     * PHRCodeableConceptConst when the enum loads, and getCode returns that same object on every
     * call.
     */
    public enum CodeType {
        step(PHRCodeableConceptConst.step),
        meal(PHRCodeableConceptConst.meal),
        height(PHRCodeableConceptConst.height),
        weight(PHRCodeableConceptConst.weight),
        bodyMassIndex(PHRCodeableConceptConst.bodyMassIndex),
        triglyceride(PHRCodeableConceptConst.triglyceride),
        heartRate(PHRCodeableConceptConst.heartRate),
        bodyComposition(PHRCodeableConceptConst.bodyComposition),
        hipCircumference(PHRCodeableConceptConst.hipCircumference),
        waistCircumference(PHRCodeableConceptConst.waistCircumference),
        bloodGlucose(PHRCodeableConceptConst.bloodGlucose),
        bloodPressure(PHRCodeableConceptConst.bloodPressure),
        visualAcuity(PHRCodeableConceptConst.visualAcuity),
        auditoryAcuity(PHRCodeableConceptConst.auditoryAcuity),
        urineProteins(PHRCodeableConceptConst.urineProteins),
        hemoglobin(PHRCodeableConceptConst.hemoglobin),
        totalCholesterolQuantification(PHRCodeableConceptConst.totalCholesterolQuantification),
        hdlCholesterol(PHRCodeableConceptConst.hdlCholesterol),
        ldlCholesterol(PHRCodeableConceptConst.ldlCholesterol),
        creatinine(PHRCodeableConceptConst.creatinine),
        gfr(PHRCodeableConceptConst.gfr),
        ast(PHRCodeableConceptConst.ast),
        alt(PHRCodeableConceptConst.alt),
        rGtp(PHRCodeableConceptConst.rGtp),
        thoracicDisease(PHRCodeableConceptConst.thoracicDisease),
        osteoporosis(PHRCodeableConceptConst.osteoporosis),
        healthExaminationResult(PHRCodeableConceptConst.healthExaminationResult);

        private PHRCodeableConceptConst phrCodeableConceptConst;
        private CodeableConcept code;

        CodeType(PHRCodeableConceptConst phrCodeableConceptConst) {
            this.phrCodeableConceptConst = phrCodeableConceptConst;
            this.code = phrCodeableConceptConst.getCodeableConcept();
        }

        public CodeableConcept getCode() {
            return code;
        }

        /**
         * The typed getters call this to check that the observation's codings belong to this kind
         * before they read a value.
         */
        public boolean anyMatch(List<Coding> codingList) {
            return phrCodeableConceptConst.anyMatch(codingList);
        }
    }

    /**
     * Returns the kind a subclass constructor fixed; on a plain PHRObservation nothing sets it, so
     * it is null.
     */
    public CodeType getPhrCode() {
        return phrCodeType;
    }

    /**
     * Subclass constructors assign it before calling setData, because setData passes it on as the
     * code and as input to a generated id.
     */
    protected CodeType phrCodeType;

    /**
     * Codes for entries in the component list, cached like CodeType;
     * getComponent(ComponentCodeType) uses anyMatch to find the first component with a matching
     * coding.
     */
    public enum ComponentCodeType {
        stepCount(PHRCodeableConceptConst.stepCount),
        waterIntake(PHRCodeableConceptConst.waterIntake),
        heartRateValue(PHRCodeableConceptConst.heartRateValue),
        percentageBodyFat(PHRCodeableConceptConst.percentageBodyFat),
        bloodSugarLevel(PHRCodeableConceptConst.bloodSugarLevel),
        testType(PHRCodeableConceptConst.testType),
        measurementTime(PHRCodeableConceptConst.measurementTime),
        sbp(PHRCodeableConceptConst.sbp),
        dbp(PHRCodeableConceptConst.dbp),
        leftVisualAcuity(PHRCodeableConceptConst.leftVisualAcuity),
        rightVisualAcuity(PHRCodeableConceptConst.rightVisualAcuity),
        asleep(PHRCodeableConceptConst.asleep),
        awake(PHRCodeableConceptConst.awake),
        ;

        private PHRCodeableConceptConst phrCodeableConceptConst;
        private CodeableConcept componentCode;

        ComponentCodeType(PHRCodeableConceptConst phrCodeableConceptConst) {
            this.phrCodeableConceptConst = phrCodeableConceptConst;
            this.componentCode = phrCodeableConceptConst.getCodeableConcept();
        }


        public CodeableConcept getComponentCode() {
            return componentCode;
        }

        public boolean anyMatch(List<Coding> codingList) {
            return phrCodeableConceptConst.anyMatch(codingList);
        }
    }

    /**
     * Each constant holds one Quantity built at enum load; getQuantity() hands out that shared
     * instance, getQuantity(value) a copy of it carrying the value.
     */
    public enum QuantityType {
        height(PHRQuantityConst.height),
        weight(PHRQuantityConst.weight),
        bodyMassIndex(PHRQuantityConst.bodyMassIndex),
        hipCircumference(PHRQuantityConst.hipCircumference),
        waistCircumference(PHRQuantityConst.waistCircumference),
        triglyceride(PHRQuantityConst.triglyceride),
        hemoglobin(PHRQuantityConst.hemoglobin),
        totalCholesterolQuantification(PHRQuantityConst.totalCholesterolQuantification),
        hdlCholesterol(PHRQuantityConst.hdlCholesterol),
        ldlCholesterol(PHRQuantityConst.ldlCholesterol),
        creatinine(PHRQuantityConst.creatinine),
        gfr(PHRQuantityConst.gfr),
        ast(PHRQuantityConst.ast),
        alt(PHRQuantityConst.alt),
        rGtp(PHRQuantityConst.rGtp),
        ;

        private Quantity quantity;

        QuantityType(PHRQuantityConst phrQuantityConst) {
            this.quantity = phrQuantityConst.getQuantity();
        }

        public Quantity getQuantity() {
            return quantity;
        }

        /**
         * Returns a copy of the constant's Quantity with the value set; the shared one stays
         * unchanged. If the constant has no Quantity, the value is dropped and null is returned.
         */
        public Quantity getQuantity(long value) {
            return quantity != null ? quantity.copy().setValue(value) : null;
        }

        public Quantity getQuantity(double value) {
            return quantity != null ? quantity.copy().setValue(value) : null;
        }
    }

    /**
     * One Quantity per constant as in QuantityType, used for component values.
     */
    public enum ComponentQuantityType {
        stepCount(PHRQuantityConst.stepCount),
        waterIntake(PHRQuantityConst.waterIntake),
        bmi(PHRQuantityConst.bmi),
        heartRateValue(PHRQuantityConst.heartRateValue),
        percentageBodyFat(PHRQuantityConst.percentageBodyFat),
        bloodSugarLevel(PHRQuantityConst.bloodSugarLevel),
        testType(PHRQuantityConst.testType),
        measurementTime(PHRQuantityConst.measurementTime),
        sbp(PHRQuantityConst.sbp),
        dbp(PHRQuantityConst.dbp),
        leftVisualAcuity(PHRQuantityConst.leftVisualAcuity),
        rightVisualAcuity(PHRQuantityConst.rightVisualAcuity),

        ;

        private Quantity quantity;

        ComponentQuantityType(PHRQuantityConst phrQuantityConst) {
            this.quantity = phrQuantityConst.getQuantity();
        }


        public Quantity getQuantity() {
            return quantity;
        }

        /**
         * Returns a copy with the value set; returns null, ignoring the value, when the
         * constant has none.
         */
        public Quantity getQuantity(long value) {
            return quantity != null ? quantity.copy().setValue(value) : null;
        }

        public Quantity getQuantity(double value) {
            return quantity != null ? quantity.copy().setValue(value) : null;
        }
    }

    /**
     * Source of the measurement, stored as the observation's method by setPhrMethod; each constant
     * caches its CodeableConcept at enum load.
     */
    public enum MethodType {
        samsungHealth(PHRCodeableConceptConst.samsungHealth),
        googleFit(PHRCodeableConceptConst.googleFit),
        appleHealth(PHRCodeableConceptConst.appleHealth),
        nhis(PHRCodeableConceptConst.nhis),
        myApp(PHRCodeableConceptConst.myApp),
        ;
        private CodeableConcept method;

        MethodType(PHRCodeableConceptConst phrCodeableConceptConst) {
            this.method = phrCodeableConceptConst.getCodeableConcept();
        }

        public CodeableConcept getMethod() {
            return method;
        }
    }

    /**
     * Replaces the whole identifier list with a list holding one identifier, so a second call
     * drops the first identifier instead of adding to it.
     */
    public PHRObservation setPhrIdentifier(String systemUrl, String value) {
        List<Identifier> identifierList = new ArrayList<>();
        Identifier phrIdentifier = new Identifier();
        phrIdentifier.setSystem(systemUrl);
        phrIdentifier.setValue(value);
        identifierList.add(phrIdentifier);
        this.setIdentifier(identifierList);
        return this;
    }

    /**
     * Passes the enum's cached CodeableConcept to setCode; no copy is made here.
     */
    public PHRObservation setPhrCode(CodeType phrCodeType) {
        this.setCode(phrCodeType.getCode());
        return this;
    }

    /**
     * Prefixes bare ids so the reference names a Patient: "123" becomes "Patient/123", while
     * "Patient/123" is kept as is. The test is contains, so any string with "Patient/" anywhere
     * passes through unchanged, and a null argument fails on the contains call.
     */
    public PHRObservation setPhrSubject(String patientRef) {
        if (!patientRef.contains("Patient/")) {
            patientRef = "Patient/" + patientRef;
        }
        Reference ref = new Reference();
        ref.setReference(patientRef);
        this.setSubject(ref);
        return this;
    }

    /**
     * Wraps the date in a DateTimeType tied to PhrSdk.COMMON_TIME_ZONE, so its text form uses that
     * zone and not the device default.
     */
    public PHRObservation setEffectiveDateTime(Date date) {
        this.setEffective(new DateTimeType(date, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
        return this;
    }

    /**
     * effective holds one form at a time, so this period replaces a date set by
     * setEffectiveDateTime, and the reverse holds too.
     */
    public PHRObservation setEffectivePeriod(Date start, Date end) {
        this.setEffective(new PHRPeriod(start, end));
        return this;
    }

    /**
     * Reads only the dateTime form written by setEffectiveDateTime; a period set by
     * setEffectivePeriod is not read here.
     */
    public Date getEffectiveDate() {
        return (Date) this.getEffectiveDateTimeType().getValue();
    }

    public PHRObservation setPhrMethod(MethodType methodType) {
        this.setMethod(methodType.getMethod());
        return this;
    }

    /**
     * An Observation holds one value at a time, so this string replaces any Quantity or other
     * value set before.
     */
    public PHRObservation setValue(String string) {
        this.setValue(new StringType(string));
        return this;
    }

    /**
     * The stored value is a copy of the enum's Quantity carrying the value.
     */
    public PHRObservation setValue(QuantityType quantityType, double value) {
        this.setValue(quantityType.getQuantity(value));
        return this;
    }

    /**
     * Long counterpart of the double overload; for a constant whose Quantity is null, null is
     * passed on as the value.
     */
    public PHRObservation setValue(QuantityType quantityType, long value) {
        this.setValue(quantityType.getQuantity(value));
        return this;
    }

    /**
     * Builds a component without attaching it; the setComponent and addComponent overloads decide
     * whether it replaces the list or joins it.
     */
    public ObservationComponentComponent makeObservationComponent(ComponentCodeType codeType, String string) {
        ObservationComponentComponent component = new ObservationComponentComponent();
        component.setCode(codeType.getComponentCode());
        component.setValue(new StringType(string));
        return component;
    }

    public ObservationComponentComponent makeObservationComponent(ComponentCodeType codeType, Quantity quantity) {
        ObservationComponentComponent component = new ObservationComponentComponent();
        component.setCode(codeType.getComponentCode());
        component.setValue(quantity);
        return component;
    }

    /**
     * Clears the list before adding, so the observation ends with exactly this one component; the
     * addComponent overloads keep existing ones.
     */
    public PHRObservation setComponent(ObservationComponentComponent component) {
        this.getComponent().clear();
        this.getComponent().add(component);
        setComponent(this.getComponent());
        return this;
    }

    public PHRObservation setComponent(ComponentCodeType codeType, String string) {
        setComponent(makeObservationComponent(codeType, string));
        return this;
    }

    public PHRObservation setComponent(ComponentCodeType codeType, Quantity quantity) {
        setComponent(makeObservationComponent(codeType, quantity));
        return this;
    }

    /**
     * The code enum and the quantity enum are chosen separately, and nothing pairs them:
     * setComponent(ComponentCodeType.sbp, ComponentQuantityType.sbp, 120) gives one component
     * coded sbp whose value is a copy of the sbp Quantity holding 120.
     */
    public PHRObservation setComponent(ComponentCodeType codeType, ComponentQuantityType componentQuantityType, double value) {
        setComponent(codeType, componentQuantityType.getQuantity(value));
        return this;
    }

    public PHRObservation setComponent(ComponentCodeType codeType, ComponentQuantityType componentQuantityType, long value) {
        setComponent(codeType, componentQuantityType.getQuantity(value));
        return this;
    }

    /**
     * Appends through Observation.addComponent and leaves existing components in place, so one
     * observation can carry, for example, both an sbp and a dbp component.
     */
    public PHRObservation addComponent(ComponentCodeType codeType, String string) {
        addComponent(makeObservationComponent(codeType, string));
        return this;
    }

    public PHRObservation addComponent(ComponentCodeType codeType, Quantity quantity) {
        addComponent(makeObservationComponent(codeType, quantity));
        return this;
    }

    /**
     * Same pairing of code and quantity as the matching setComponent overload, but the component
     * is appended.
     */
    public PHRObservation addComponent(ComponentCodeType codeType, ComponentQuantityType componentQuantityType, double value) {
        addComponent(codeType, componentQuantityType.getQuantity(value));
        return this;
    }

    public PHRObservation addComponent(ComponentCodeType codeType, ComponentQuantityType componentQuantityType, long value) {
        addComponent(codeType, componentQuantityType.getQuantity(value));
        return this;
    }

    /**
     * Walks the bundle through the FhirContext runtime definitions: the entry child of the Bundle,
     * then the resource child of each entry. Only resources assignable to Observation are kept,
     * each wrapped in a new PHRObservation. An empty bundle gives an empty list; an exception is
     * printed and the entries gathered before it are returned, so the result is never null.
     */
    public static ArrayList<PHRObservation> getPHRObservationListFromBundle(Bundle bundle) {
        ArrayList<PHRObservation> phrObservationList = new ArrayList<>();
        try {
            FhirContext ctx = FHIRManager.getCtx();
            BaseRuntimeChildDefinition entryDef = ctx.getResourceDefinition(bundle).getChildByName("entry");
            List<IBase> entryList = entryDef.getAccessor().getValues(bundle);
            // Takes the definition of the entry element itself, which is needed to reach its
            // resource child; the cast expects entry to be a composite element.
            BaseRuntimeElementCompositeDefinition<?> entryListItemDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition resourceDef = entryListItemDef.getChildByName("resource");

            for (IBase base : entryList) {
                for (IBase entryBase : resourceDef.getAccessor().getValues(base)) {
                    // isAssignableFrom also accepts Observation subclasses, so entries that are
                    // already PHRObservation objects are collected too.
                    if (Observation.class.isAssignableFrom(entryBase.getClass()))
                        phrObservationList.add(new PHRObservation((Observation) entryBase));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phrObservationList;
    }

    /**
     * Returns the string value only when the observation's code has a coding matching codeType;
     * otherwise it returns null without looking at the value.
     */
    public String getValueString(CodeType codeType) {
        if (codeType.anyMatch(this.getCode().getCoding())) {
            return this.getValueStringType().getValueAsString();
        } else {
            return null;
        }
    }

    /**
     * Null when no stored coding matches, for example when the code holds only the codings of a
     * different kind.
     */
    public Quantity getValueQuantity(CodeType codeType) {
        if (codeType.anyMatch(this.getCode().getCoding())) {
            return this.getValueQuantity();
        } else {
            return null;
        }
    }

    /**
     * BigDecimal.longValue drops the fraction, so a stored 72.9 reads as 72; null when the kind
     * does not match.
     */
    public Long getValueLong(CodeType codeType) {
        Quantity quantity = getValueQuantity(codeType);
        return quantity != null ? quantity.getValue().longValue() : null;
    }

    /**
     * Keeps the fraction, so 72.9 reads as 72.9 within double precision.
     */
    public Double getValueDouble(CodeType codeType) {
        Quantity quantity = getValueQuantity(codeType);
        return quantity != null ? quantity.getValue().doubleValue() : null;
    }

    /**
     * Linear scan that returns the first component whose code matches; a later component with the
     * same code is never returned, and null means none matched.
     */
    public ObservationComponentComponent getComponent(ComponentCodeType codeType) {

        for (ObservationComponentComponent component : this.getComponent()) {
            if (codeType.anyMatch(component.getCode().getCoding())) {
                return component;
            }
        }
        return null;
    }

    /**
     * Null when no component matches codeType.
     */
    public String getComponentValueString(ComponentCodeType codeType) {
        ObservationComponentComponent component = getComponent(codeType);
        return component != null ? component.getValueStringType().getValueAsString() : null;
    }

    public Quantity getComponentValueQuantity(ComponentCodeType codeType) {
        ObservationComponentComponent component = getComponent(codeType);
        return component != null ? component.getValueQuantity() : null;
    }

    /**
     * Same truncation as getValueLong: a component value of 120.6 reads as 120.
     */
    public Long getComponentValueLong(ComponentCodeType codeType) {
        Quantity quantity = getComponentValueQuantity(codeType);
        return quantity != null ? quantity.getValue().longValue() : null;
    }

    public Double getComponentValueDouble(ComponentCodeType codeType) {
        Quantity quantity = getComponentValueQuantity(codeType);
        return quantity != null ? quantity.getValue().doubleValue() : null;
    }

    /**
     * Fills the resource in one call. A null id leaves the current id alone, an empty id asks
     * FHIRUtils.makeObservationId for one built from the code, format, subject, effective date and
     * method, and any other id is used as given. The identifier always takes PhrSdk.getClientId()
     * as its system and replaces existing identifiers; subjectId goes through setPhrSubject, so it
     * must not be null.
     */
    public void setData(String id, CodeType codeType, SimpleDateFormat simpleDateFormat, String identifier, String subjectId, Date effectiveDate, Date issuedDate, MethodType methodType) {
        if (id != null) {
            if (id.isEmpty()) {
                setId(FHIRUtils.makeObservationId(codeType, simpleDateFormat, subjectId, effectiveDate, methodType));
            } else {
                setId(id);
            }
        }

        setPhrIdentifier(PhrSdk.getClientId(), identifier);
        setPhrCode(codeType);
        setPhrSubject(subjectId);
        setEffectiveDateTime(effectiveDate);
        setIssued(issuedDate);
        setPhrMethod(methodType);
    }

    /**
     * 혈액검사 결과 리스트 받아오기
     */
    public static ArrayList<PHRObservation> getDiagnosticReportList(PHRBundle phrBundle) {
        ArrayList<PHRObservation> phrObservationList = new ArrayList<>();
        try {
            FhirContext ctx = FHIRManager.getCtx();
            BaseRuntimeChildDefinition entryDef = ctx.getResourceDefinition(phrBundle.getBundle()).getChildByName("entry");
            List<IBase> entryList = entryDef.getAccessor().getValues(phrBundle.getBundle());
            BaseRuntimeElementCompositeDefinition<?> entryListItemDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition resourceDef = entryListItemDef.getChildByName("resource");

            for (IBase base : entryList) {
                for (IBase entryBase : resourceDef.getAccessor().getValues(base)) {
                    if (Observation.class.isAssignableFrom(entryBase.getClass()))
                        phrObservationList.add(new PHRObservation((Observation) entryBase));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phrObservationList;
    }

    /**
     * 진료내역 리스트 받아오기
     */
    public static ArrayList<PHRObservation> getEncounterList(PHRBundle phrBundle) {
        ArrayList<PHRObservation> phrObservationList = new ArrayList<>();
        try {
            FhirContext ctx = FHIRManager.getCtx();
            BaseRuntimeChildDefinition entryDef = ctx.getResourceDefinition(phrBundle.getBundle()).getChildByName("entry");
            List<IBase> entryList = entryDef.getAccessor().getValues(phrBundle.getBundle());
            BaseRuntimeElementCompositeDefinition<?> entryListItemDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition resourceDef = entryListItemDef.getChildByName("resource");

            for (IBase base : entryList) {
                for (IBase entryBase : resourceDef.getAccessor().getValues(base)) {
                    if (Observation.class.isAssignableFrom(entryBase.getClass()))
                        phrObservationList.add(new PHRObservation((Observation) entryBase));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phrObservationList;
    }

    /**
     * Checks the value type in the order Quantity, Attachment, StringType and returns null for
     * anything else, including no value. A Quantity of 72.5 with unit "U/L" gives "72.5 U/L"; with
     * no unit it gives "72.5 " with a trailing space.
     */
    public  static String getStringValue(PHRObservation observation) {
        if (PHRObservation.isQuantityValue(observation.getValue())) {
            String valStr = observation.getValueQuantity().getValue().toString();
            String unitStr = observation.getValueQuantity().getUnit();
            return valStr + " "+ (unitStr == null ? "" : unitStr);

        } else if (PHRObservation.isAttachmentValue(observation.getValue())) {
            return observation.getAttachmentValue();

        } else if (PHRObservation.isStringTypeValue(observation.getValue())) {
            return observation.getStrigTypeValue();
        }
        return null;
    }

    /**
     * Same text conversion for any Type, such as a component value; attachment bytes are decoded
     * with the platform default charset, and a null argument fails every instanceof check and
     * gives null.
     */
    public static String getComponentStringValue(Type type) {
        if (PHRObservation.isQuantityValue(type)) {
            Quantity quantity = (Quantity) type;
            String valStr = quantity.getValue().toString();
            String unitStr = quantity.getUnit();
            return valStr+ " "+ (unitStr == null ? "" : unitStr);
        } else if (PHRObservation.isAttachmentValue(type)) {
            Attachment attachment = (Attachment) type;
            return new String(attachment.getData());
        } else if (PHRObservation.isStringTypeValue(type)) {
            StringType stringType = (StringType) type;
            return stringType.getValue();
        }
        return null;
    }

    /**
     * Null when there is no value; any non-null value is cast to StringType, so callers check
     * isStringTypeValue first, as getStringValue does.
     */
    public String getStrigTypeValue() {
        if(this.getValue() != null) {
            StringType stringType = (StringType) this.getValue();
            return stringType.getValue();
        } else {
            return null;
        }
    }

    /**
     * Expects an Attachment value that holds data; its bytes become text in the platform default
     * charset.
     */
    public String getAttachmentValue() {
        Attachment attachment = (Attachment) this.getValue();
        return new String(attachment.getData());
    }

    /**
     * Reads the given Type, not this observation's value, and the caller must pass a StringType.
     */
    public String getStrigTypeValue(Type type) {
        StringType stringType = (StringType) type;
        return stringType.getValue();
    }

    /**
     * instanceof is false for null, so a missing value gives false here and in the two checks
     * below rather than an exception.
     */
    public static Boolean isQuantityValue(Type type) {
        if (type instanceof Quantity) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean isAttachmentValue(Type type) {
        if (type instanceof Attachment) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean isStringTypeValue(Type type) {
        if (type instanceof StringType) {
            return true;
        } else {
            return false;
        }
    }
}
