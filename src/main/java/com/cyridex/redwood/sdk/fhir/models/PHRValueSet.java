/*
 * Copies a FHIR R4 ValueSet into a serializable bean: its metadata, its first contact, use context
 * and jurisdiction, and its compose and expansion parts. It also converts status between the enum
 * and its code text. The constructor fills the fields once from the source, and the getters and
 * setters then read or replace them with no further checks. getValueSetStatus turns text into a
 * status enum and getStatusText does the reverse for the stored status, so status can round-trip
 * through text.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;
import java.util.Date;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.UsageContext;
import org.hl7.fhir.r4.model.ValueSet;

/**
 * Flattened view of an R4 ValueSet; list elements keep their first entry.
 */
public class PHRValueSet implements Serializable {
    private String valueSetId;
    private String url;
    private String version;
    private String name;
    private String title;
    private Enumerations.PublicationStatus status;
    /**
     * A Boolean rather than a boolean, so an absent flag stays null and is not confused with
     * false.
     */
    private Boolean experimental;
    private Date date;
    private String publisher;
    private ContactDetail contact;
    private String description;
    private UsageContext useContext;
    private CodeableConcept jurisdiction;
    private String purpose;
    private String copyright;
    private ValueSet.ValueSetComposeComponent compose;
    private ValueSet.ValueSetExpansionComponent expansion;

    public PHRValueSet() {
    }

    /**
     * The plain string, enum and date getters of the ValueSet return null for absent elements, so
     * those fields are copied directly. Experimental, the list elements and compose/expansion sit
     * behind has-checks. For those, the HAPI getters would return false, add an empty list entry,
     * or create an empty component.
     */
    public PHRValueSet(ValueSet v) {
        if (v.getId() != null) valueSetId = v.getIdElement().getIdPart();
        url = v.getUrl();
        version = v.getVersion();
        name = v.getName();
        title = v.getTitle();
        status = v.getStatus();
        // Without this check, getExperimental would return false for a ValueSet that never states
        // the flag.
        if (v.hasExperimental()) experimental = v.getExperimental();
        date = v.getDate();
        publisher = v.getPublisher();
        if (v.hasContact()) contact = v.getContactFirstRep();
        description = v.getDescription();
        if (v.hasUseContext()) useContext = v.getUseContextFirstRep();
        if (v.hasJurisdiction()) jurisdiction = v.getJurisdictionFirstRep();
        purpose = v.getPurpose();
        copyright = v.getCopyright();
        // Compose and expansion are kept whole, with all their includes, excludes and expansion
        // entries, not cut to a first entry.
        if (v.hasCompose()) compose = v.getCompose();
        if (v.hasExpansion()) expansion = v.getExpansion();
    }

    /** Lower-cases the code first; an unknown code gives null. */
    public Enumerations.PublicationStatus getValueSetStatus(String text) {
        // Neither reads nor changes this bean's status. For example, "Active" becomes "active" and
        // gives ACTIVE. The text must not be null, since toLowerCase runs before fromCode and only
        // FHIRException is caught.
        try {
            return Enumerations.PublicationStatus.fromCode(text.toLowerCase());
        } catch (FHIRException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null status gives null text instead of throwing; ACTIVE gives "active".
     */
    public String getStatusText() { return status == null ? null : status.toCode(); }
    public String getValueSetId() { return valueSetId; }
    public void setValueSetId(String valueSetId) { this.valueSetId = valueSetId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Enumerations.PublicationStatus getStatus() { return status; }
    public void setStatus(Enumerations.PublicationStatus status) { this.status = status; }
    public Boolean getExperimental() { return experimental; }
    public void setExperimental(Boolean experimental) { this.experimental = experimental; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public String getPublisher() { return publisher; }
    public void setPublisher(String publisher) { this.publisher = publisher; }
    public ContactDetail getContact() { return contact; }
    public void setContact(ContactDetail contact) { this.contact = contact; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public UsageContext getUseContext() { return useContext; }
    public void setUseContext(UsageContext useContext) { this.useContext = useContext; }
    public CodeableConcept getJurisdiction() { return jurisdiction; }
    public void setJurisdiction(CodeableConcept jurisdiction) { this.jurisdiction = jurisdiction; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
    public String getCopyright() { return copyright; }
    public void setCopyright(String copyright) { this.copyright = copyright; }
    public ValueSet.ValueSetComposeComponent getCompose() { return compose; }
    public void setCompose(ValueSet.ValueSetComposeComponent compose) { this.compose = compose; }
    public ValueSet.ValueSetExpansionComponent getExpansion() { return expansion; }
    public void setExpansion(ValueSet.ValueSetExpansionComponent expansion) { this.expansion = expansion; }
}
