/*
 * Holds a flattened, serializable copy of a FHIR R4 ImagingStudy. The constructor copies the id,
 * start time, the two counts and the description. From each repeating element (basedOn,
 * interpreter, endpoint, procedureCode, series) it keeps only the first entry. uid, accession,
 * identifier, modalityList, context, patient, procedureReference and reason stay null until their
 * setters are called. Resource ids are reduced to their bare number by the protected split
 * helpers, which return the text "NULL" instead of throwing when parsing fails. Patient id and
 * start date each have a string-based accessor pair that works on the same field as the object
 * accessors.
 */
package com.cyridex.redwood.sdk.fhir.models;

import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.Reference;

/**
 * Every setter stores its argument as given, without validation or copying, so a caller that later
 * changes a passed FHIR object also changes what this model holds.
 */
public class PHRImagingStudy implements Serializable {

    private String uid;
    private Identifier accession;
    private Identifier identifier;
    /**
     * Stays null when the source resource had no id, and holds the text "NULL" when the
     * constructor could not parse the id it had.
     */
    private String imagingStudyId = null;
    private Coding modalityList;
    private Reference context;
    private Reference basedOn;
    private Reference referrer;
    private Reference interpreter;
    private Reference endpoint;
    private Integer numberOfSeries;
    private Integer numberOfInstances;
    private Reference procedureReference;
    private CodeableConcept procedureCode;
    private CodeableConcept reason;
    private String description;
    /**
     * Only the first series of the source study is kept; the constructor drops any later series.
     */
    private ImagingStudy.ImagingStudySeriesComponent series;


    private Reference patient;
    /**
     * Backing field for both getStarted and getStartedText, so writing through either accessor is
     * visible through the other.
     */
    private Date started;

    public PHRImagingStudy()    {

    }

    /**
     * The given study must not be null, since its getters are called directly. Elements are copied
     * one by one, each behind a null check, except the two counts.
     */
    public PHRImagingStudy(ImagingStudy imagingStudy) {
        if(imagingStudy.getId() != null)    {
            // The raw id is parsed down to its number, e.g. "ImagingStudy/42/_history/3" becomes
            // "42". An id without the "ImagingStudy/" marker yields "NULL".
            setImagingStudyId(getIdNumber(imagingStudy.getId()));
        }

        if(imagingStudy.getStarted() != null)   {
            setStarted(imagingStudy.getStarted());
        }

        if(imagingStudy.getBasedOnFirstRep() != null)   {
            setBasedOn(imagingStudy.getBasedOnFirstRep());
        }

        if(imagingStudy.getReferrer() != null)  {
            setReferrer(imagingStudy.getReferrer());
        }

        if(imagingStudy.getInterpreterFirstRep() != null)   {
            setInterpreter(imagingStudy.getInterpreterFirstRep());
        }

        if(imagingStudy.getEndpointFirstRep() != null)  {
            setEndpoint(imagingStudy.getEndpointFirstRep());
        }

        // Both counts are copied without a null check, so whatever the source reports is stored as
        // is.
        setNumberOfSeries(imagingStudy.getNumberOfSeries());
        setNumberOfInstances(imagingStudy.getNumberOfInstances());

        if(imagingStudy.getProcedureCodeFirstRep() != null) {
            setProcedureCode(imagingStudy.getProcedureCodeFirstRep());
        }

        if(imagingStudy.getDescription() != null)   {
            setDescription(imagingStudy.getDescription());
        }

        if(imagingStudy.getSeriesFirstRep() != null)    {
            setSeries(imagingStudy.getSeriesFirstRep());
        }
    }

    public String getImagingStudyId() {
        return imagingStudyId;
    }

    public void setImagingStudyId(String imagingStudyId) {
        this.imagingStudyId = imagingStudyId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Identifier getAccession() {
        return accession;
    }

    public void setAccession(Identifier accession) {
        this.accession = accession;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public Coding getModalityList()  {
        return modalityList;
    }

    public void setModalityList(Coding modalityList) {
        this.modalityList = modalityList;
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
     * prefers over the reference string. A later setPatient call replaces the whole Reference and
     * so discards this id.
     */
    public void setPatientId(String patientId)  {
        try {
            if(patient == null) patient = new Reference();
            patient.setId(patientId);
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }

    public Reference getContext() {
        return context;
    }

    public void setContext(Reference context) {
        this.context = context;
    }

    public Date getStarted()   {
        return started;
    }

    public void setStarted(Date started)    {
        this.started = started;
    }

    /**
     * Returns null when started is not set. A new
     * formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    public String getStartedText()    {
        if(started == null) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(PHRUtils.DATE_FORMAT);
        return sdf.format(started);
    }

    /**
     * Parses with the same PHRUtils.DATE_FORMAT pattern that getStartedText formats with, so its
     * output can be written back, though anything finer than that pattern is lost. On a string
     * that fails to parse, the exception is printed and started keeps its previous value, because
     * the assignment only runs after a successful parse.
     */
    public void setStartedText(String text) {
        try {
            this.started = new SimpleDateFormat(PHRUtils.DATE_FORMAT).parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Reference getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(Reference basedOn)   {
        this.basedOn = basedOn;
    }

    public Reference getReferrer() {
        return referrer;
    }

    public void setReferrer(Reference referrer) {
        this.referrer = referrer;
    }

    public Reference getInterpreter() {
        return interpreter;
    }

    public void setInterpreter(Reference interpreter) {
        this.interpreter = interpreter;
    }

    public Reference getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Reference endpoint) {
        this.endpoint = endpoint;
    }

    public Integer getNumberOfSeries() {
        return numberOfSeries;
    }

    public void setNumberOfSeries(Integer numberOfSeries) {
        this.numberOfSeries = numberOfSeries;
    }

    public Integer getNumberOfInstances() {
        return numberOfInstances;
    }

    public void setNumberOfInstances(Integer numberOfInstances) {
        this.numberOfInstances = numberOfInstances;
    }

    public Reference getProcedureReference() {
        return procedureReference;
    }

    public void setProcedureReference(Reference procedureReference) {
        this.procedureReference = procedureReference;
    }

    public CodeableConcept getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(CodeableConcept procedureCode) {
        this.procedureCode = procedureCode;
    }

    public CodeableConcept getReason() {
        return reason;
    }

    public void setReason(CodeableConcept reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImagingStudy.ImagingStudySeriesComponent getSeries() {
        return series;
    }

    public void setSeries(ImagingStudy.ImagingStudySeriesComponent series) {
        this.series = series;
    }

    /**
     * Takes the segment after the "ImagingStudy/" marker and cuts it at the next slash, e.g.
     * "ImagingStudy/42/_history/3" gives "42" and "ImagingStudy/42" gives "42". Without the
     * marker, split returns a single element and indexing [1] throws. That exception, like the one
     * from a null argument, is printed, and the method returns the string "NULL" rather than null.
     */
    protected String getIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String imgId = ownId.split("ImagingStudy/")[1];
            String patId = imgId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same parsing as getIdNumber but keyed on "Encounter/", e.g. "Encounter/7/_history/1" gives
     * "7". It falls back to "NULL" in the same way.
     */
    protected String getEncounterIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String encId = ownId.split("Encounter/")[1];
            String patId = encId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }

}
