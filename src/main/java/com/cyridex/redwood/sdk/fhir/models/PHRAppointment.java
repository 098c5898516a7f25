/*
 * Flattens an HL7 FHIR R4 Appointment into a serializable bean with one value per field. The
 * resource constructor copies the status as its display string. It keeps only the first entry of
 * repeating elements such as service type, specialty, supporting information, slot, participant
 * and requested period. Service category, reason and incoming referral are filled only through
 * setters. Text accessors wrap plain strings in text-only CodeableConcepts, and
 * getAppointmentStatus turns a status string back into the FHIR enum. The protected helpers
 * extract the id segment from paths, falling back to the string NULL.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;
import java.util.Date;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Reference;

public class PHRAppointment implements Serializable {
    private String appointmentId = null;

    /**
     * Holds the status display text copied by the constructor, not the FHIR enum or its code.
     */
    private String status;

    private CodeableConcept serviceCategory;

    private CodeableConcept serviceType;

    private CodeableConcept specialty;

    private CodeableConcept appointmentType;

    private CodeableConcept reason;

    private Integer priority;

    private String description;

    private Reference supportingInformation;

    private Date start;

    private Date end;

    private Integer minutesDuration;

    private Reference slot;

    private Date created;

    private String comment;

    private Reference incomingReferral;

    private Appointment.AppointmentParticipantComponent participant;

    private Period requestedPeriod;

    public PHRAppointment() {
    }

    public PHRAppointment(Appointment resource) {
        // getDisplay gives the human-readable label, such as Booked for the booked status.
        if (resource.getStatus() != null) this.setStatus(resource.getStatus().getDisplay());

        if(resource.getId() != null)
            setAppointmentId(getIdNumber(resource.getId()));
        // HAPI list getters are not null, so this check passes. getServiceTypeFirstRep adds an
        // empty CodeableConcept to the resource when the list is empty, and specialty behaves the
        // same way.
        if (resource.getServiceType() != null) this.serviceType = resource.getServiceTypeFirstRep();
        if (resource.getSpecialty() != null) this.specialty = resource.getSpecialtyFirstRep();
        if (resource.getAppointmentType() != null) this.appointmentType = resource.getAppointmentType();
        // Copied without a check because HAPI's getPriority returns a primitive int, which is 0
        // when the element is absent and is autoboxed here.
        this.priority = resource.getPriority();
        if (resource.getDescription() != null) this.description = resource.getDescription();
        if (resource.getSupportingInformation() != null)
            this.supportingInformation = resource.getSupportingInformationFirstRep();
        if (resource.getStart() != null) this.start = resource.getStart();
        if (resource.getEnd() != null) this.end = resource.getEnd();
        // Handled like priority: a primitive int that is autoboxed and is 0 when absent.
        this.minutesDuration = resource.getMinutesDuration();
        if (resource.getSlotFirstRep() != null) this.slot = resource.getSlotFirstRep();
        if (resource.getCreated() != null) this.created = resource.getCreated();
        if (resource.getComment() != null) this.comment = resource.getComment();
        if (resource.getParticipantFirstRep() != null) this.participant = resource.getParticipantFirstRep();
        if (resource.getRequestedPeriodFirstRep() != null) this.requestedPeriod = resource.getRequestedPeriodFirstRep();
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CodeableConcept getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(CodeableConcept serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    /**
     * Throws NullPointerException when serviceCategory has not been set, since the constructor
     * never fills it.
     */
    public String getServiceCategoryText() {
        return this.serviceCategory.getText();
    }

    /**
     * Replaces any existing concept with a new one that holds only text, so codings set earlier
     * through setServiceCategory are dropped.
     */
    public void setServiceCategoryText(String serviceCategory) {
        CodeableConcept code = new CodeableConcept();
        code.setText(serviceCategory);

        setServiceCategory(code);
    }

    public CodeableConcept getServiceType() {
        return serviceType;
    }

    /**
     * Protected, so callers outside the package and its subclasses set the service type through
     * setServiceTypeText.
     */
    protected void setServiceType(CodeableConcept serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Reads only the concept's text. A concept copied from a resource may carry codings but no
     * text, and then this returns null.
     */
    public String getServiceTypeText() {
        return this.serviceType.getText();
    }

    public void setServiceTypeText(String serviceType) {
        CodeableConcept code = new CodeableConcept();
        code.setText(serviceType);

        setServiceType(code);
    }

    public CodeableConcept getSpecialty() {
        return specialty;
    }

    public void setSpecialty(CodeableConcept specialty) {
        this.specialty = specialty;
    }

    public CodeableConcept getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(CodeableConcept appointmentType) {
        this.appointmentType = appointmentType;
    }

    public CodeableConcept getReason() {
        return reason;
    }

    public void setReason(CodeableConcept reason) {
        this.reason = reason;
    }

    /**
     * Needs reason set first, because the constructor leaves it null.
     */
    public String getReasonText() {
        return this.reason.getText();
    }

    /**
     * Builds a text-only concept the same way as setServiceCategoryText, discarding any earlier
     * codings.
     */
    public void setReasonText(String reason) {
        CodeableConcept code = new CodeableConcept();
        code.setText(reason);

        setReason(code);
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Reference getSupportingInformation() {
        return supportingInformation;
    }

    public void setSupportingInformation(Reference supportingInformation) {
        this.supportingInformation = supportingInformation;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Integer getMinutesDuration() {
        return minutesDuration;
    }

    public void setMinutesDuration(Integer minutesDuration) {
        this.minutesDuration = minutesDuration;
    }

    public Reference getSlot() {
        return slot;
    }

    public void setSlot(Reference slot) {
        this.slot = slot;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Reference getIncomingReferral() {
        return incomingReferral;
    }

    public void setIncomingReferral(Reference incomingReferral) {
        this.incomingReferral = incomingReferral;
    }

    public Appointment.AppointmentParticipantComponent getParticipant() {
        return participant;
    }

    public void setParticipant(Appointment.AppointmentParticipantComponent participant) {
        this.participant = participant;
    }

    public Period getRequestedPeriod() {
        return requestedPeriod;
    }

    public void setRequestedPeriod(Period requestedPeriod) {
        this.requestedPeriod = requestedPeriod;
    }





    /**
     * Extracts the segment after Appointment/, so Appointment/77/_history/3 gives 77. Without the
     * marker, indexing [1] throws and the string NULL is returned.
     */
    protected String getIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Appointment/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same extraction pattern for Patient/ paths.
     */
    protected String getPatientIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Patient/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same extraction pattern for Encounter/ paths.
     */
    protected String getEncounterIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Encounter/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Lowercases before lookup, so the display text Booked held in status maps to BOOKED. An
     * unknown code is printed and yields null. A null argument throws NullPointerException, which
     * the FHIRException catch does not cover.
     */
    public Appointment.AppointmentStatus getAppointmentStatus(String status) {
        Appointment.AppointmentStatus res = null;

        try {
            res = Appointment.AppointmentStatus.fromCode(status.toLowerCase());
        } catch (FHIRException e) {
            e.printStackTrace();
        }

        return res;
    }
}
