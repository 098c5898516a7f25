/*
 * Holds a flattened, serializable copy of a FHIR R4 Immunization. The constructor copies the
 * single-valued elements plus the first identifier, note and reaction, and stores the status as
 * its display text rather than as the enum. notGiven and doseQuantity are never filled by the
 * constructor and are only set through their setters. The resource id is reduced to its bare
 * number by getIdNumber, which yields the text "NULL" when the id cannot be parsed. Patient id and
 * date each have a string-based accessor pair that works on the same field as the object
 * accessors.
 */
package com.cyridex.redwood.sdk.fhir.models;

import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.SimpleQuantity;

public class PHRImmunization implements Serializable {
    /**
     * Stays null when the source had no id, and holds the text "NULL" when the id could not be
     * parsed.
     */
    private String immunizationId = null;
    private Identifier identifier;
    /**
     * Holds the display label of the FHIR status, not its code, so comparisons must use the
     * display wording.
     */
    private String status;
    private Boolean notGiven;
    private CodeableConcept vaccineCode;
    private Reference encounter;
    private Date date;
    private Reference patient;
    private Boolean primarySource;
    private CodeableConcept reportOrigin;
    private Reference location;
    private Reference manufacture;
    private String lotNumber;
    private Date expirationDate;
    private CodeableConcept site;
    private CodeableConcept route;
    private SimpleQuantity doseQuantity;
    private Annotation note;
    /**
     * Only the first reaction of the source is kept; the constructor drops any others.
     */
    private Immunization.ImmunizationReactionComponent reaction;

    public PHRImmunization() {

    }

    /**
     * The given immunization must not be null. Each element is copied behind a null check, except
     * vaccineCode and primarySource, which are copied as returned.
     */
    public PHRImmunization(Immunization immunization) {
        if(immunization.getId() != null)    {
            // The raw id is parsed down to its number, e.g. "Immunization/15/_history/2" becomes
            // "15". An id without the marker yields "NULL".
            setImmunizationId(getIdNumber(immunization.getId()));
        }

        if(immunization.getIdentifierFirstRep() != null)    {
            setIdentifier(immunization.getIdentifierFirstRep());
        }

        if(immunization.getStatus() != null)    {
            // getDisplay gives the human-readable label of the status enum; the enum value itself
            // is not kept.
            setStatus(immunization.getStatus().getDisplay());
        }

        setVaccineCode(immunization.getVaccineCode());

        if(immunization.getPatient() != null)   {
            setPatient(immunization.getPatient());
        }

        if(immunization.getEncounter() != null) {
            setEncounter(immunization.getEncounter());
        }

        setPrimarySource(immunization.getPrimarySource());

        if(immunization.getReportOrigin() != null)  {
            setReportOrigin(immunization.getReportOrigin());
        }

        if(immunization.getLocation() != null)  {
            setLocation(immunization.getLocation());
        }

        if(immunization.getManufacturer() != null)  {
            // The FHIR manufacturer reference is stored in the field named manufacture, so
            // getManufacture returns it.
            setManufacture(immunization.getManufacturer());
        }

        if(immunization.getLotNumber() != null) {
            setLotNumber(immunization.getLotNumber());
        }

        if(immunization.getExpirationDate() != null)    {
            setExpirationDate(immunization.getExpirationDate());
        }

        if(immunization.getSite() != null)  {
            setSite(immunization.getSite());
        }

        if(immunization.getRoute() != null) {
            setRoute(immunization.getRoute());
        }

        if(immunization.getNoteFirstRep() != null)  {
            setNote(immunization.getNoteFirstRep());
        }

        if(immunization.getReactionFirstRep() != null)  {
            setReaction(immunization.getReactionFirstRep());
        }
    }

    public String getImmunizationId() {
        return immunizationId;
    }

    public void setImmunizationId(String immunizationId) {
        this.immunizationId = immunizationId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public Reference getPatient() {
        return patient;
    }

    public void setPatient(Reference patient)   {
        this.patient = patient;
    }

    /**
     * Returns the id set through setPatientId, otherwise derives it from the reference string.
     * Returns null when no patient reference is held.
     */
    public String getPatientId()  {
        if(patient == null) return null;
        if(patient.getId() != null) return patient.getId();
        // Parsing of the reference string is delegated to FHIRUtils, so its handling of malformed
        // references applies here.
        return FHIRUtils.getPatientIdNumber(patient.getReference());
    }

    /**
     * Creates an empty Reference when none is held, then stores the id on it, which getPatientId
     * prefers over the reference string. A later setPatient call replaces the Reference and
     * discards this id.
     */
    public void setPatientId(String patientId)  {
        try {
            if(patient == null) patient = new Reference();
            patient.setId(patientId);
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getNotGiven() {
        return notGiven;
    }

    public void setNotGiven(Boolean notGiven) {
        this.notGiven = notGiven;
    }

    public CodeableConcept getVaccineCode() {
        return vaccineCode;
    }

    public void setVaccineCode(CodeableConcept vaccineCode) {
        this.vaccineCode = vaccineCode;
    }

    public Reference getEncounter() {
        return encounter;
    }

    public void setEncounter(Reference encounter) {
        this.encounter = encounter;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * date is set only through setDate or setDateText; null is returned while it is unset.
     * A new formatter is built on each call because SimpleDateFormat is not
     * thread-safe.
     */
    public String getDateText()    {
        if(date == null) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(PHRUtils.DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * Uses the same PHRUtils.DATE_FORMAT pattern as getDateText, so formatted text can be parsed
     * back. On a parse failure the exception is printed and date keeps its previous value, because
     * the assignment happens only after parse succeeds.
     */
    public void setDateText(String text) {
        try {
            this.date = new SimpleDateFormat(PHRUtils.DATE_FORMAT).parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getPrimarySource() {
        return primarySource;
    }

    public void setPrimarySource(Boolean primarySource) {
        this.primarySource = primarySource;
    }

    public CodeableConcept getReportOrigin() {
        return reportOrigin;
    }

    public void setReportOrigin(CodeableConcept reportOrigin) {
        this.reportOrigin = reportOrigin;
    }

    public Reference getLocation() {
        return location;
    }

    public void setLocation(Reference location) {
        this.location = location;
    }

    public Reference getManufacture() {
        return manufacture;
    }

    public void setManufacture(Reference manufacture) {
        this.manufacture = manufacture;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public CodeableConcept getSite() {
        return site;
    }

    public void setSite(CodeableConcept site) {
        this.site = site;
    }

    public CodeableConcept getRoute() {
        return route;
    }

    public void setRoute(CodeableConcept route) {
        this.route = route;
    }

    public SimpleQuantity getDoseQuantity() {
        return doseQuantity;
    }

    public void setDoseQuantity(SimpleQuantity doseQuantity) {
        this.doseQuantity = doseQuantity;
    }

    public Annotation getNote() {
        return note;
    }

    public void setNote(Annotation note) {
        this.note = note;
    }

    public Immunization.ImmunizationReactionComponent getReaction() {
        return reaction;
    }

    public void setReaction(Immunization.ImmunizationReactionComponent reaction) {
        this.reaction = reaction;
    }

    /**
     * Takes the segment after "Immunization/" and up to the next slash, e.g. "Immunization/15"
     * gives "15". A missing marker or a null id throws inside the try block, and the string "NULL"
     * is returned instead.
     */
    protected String getIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String immId = ownId.split("Immunization/")[1];
            String patId = immId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }

}
