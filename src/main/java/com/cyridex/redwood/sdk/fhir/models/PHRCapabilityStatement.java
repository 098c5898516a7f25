/*
 * Copies an R4 CapabilityStatement into a serializable bean of plain values. The constructor reads
 * the source once: coded enums become their code strings and repeating elements are cut to their
 * first entry. Afterwards, each field is read and written independently through its getter and
 * setter. Fields whose source element is absent stay null, so null means "not present" rather than
 * a default value. The no-argument constructor and the setters let the bean be filled by hand or
 * by a serializer.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;
import java.util.Date;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.UsageContext;
import org.hl7.fhir.r4.model.CapabilityStatement;

/**
 * Flattened view of an R4 CapabilityStatement; list elements keep their first entry.
 */
public class PHRCapabilityStatement implements Serializable {
    /**
     * Holds only the logical id part, so CapabilityStatement/abc/_history/2 gives abc.
     */
    private String capabilityStatementId;
    private String url;
    private String version;
    private String name;
    private String title;
    private String status;
    private Boolean experimental;
    private Date date;
    private String publisher;
    /**
     * This and the other component fields hold the source's own HAPI element objects, not copies,
     * so changes made through them show in the source resource.
     */
    private ContactDetail contact;
    private String description;
    private UsageContext useContext;
    private CodeableConcept jurisdiction;
    private String purpose;
    private String copyright;
    private String kind;
    private CapabilityStatement.CapabilityStatementSoftwareComponent software;
    private CapabilityStatement.CapabilityStatementImplementationComponent implementation;
    private String fhirVersion;
    private String format;
    private String patchFormat;
    private CapabilityStatement.CapabilityStatementRestComponent rest;
    private CapabilityStatement.CapabilityStatementMessagingComponent messaging;
    private CapabilityStatement.CapabilityStatementDocumentComponent document;

    public PHRCapabilityStatement() {
    }

    /**
     * A null statement throws NullPointerException at the first line. The has-guards matter:
     * HAPI's get...FirstRep adds an empty element to an empty list, and enum getters return null
     * when unset. Without the guards, the constructor would change the source or fail on toCode.
     */
    public PHRCapabilityStatement(CapabilityStatement c) {
        if (c.getId() != null) capabilityStatementId = c.getIdElement().getIdPart();
        url = c.getUrl();
        version = c.getVersion();
        name = c.getName();
        title = c.getTitle();
        if (c.hasStatus()) status = c.getStatus().toCode();
        // Guarded so an absent flag stays null instead of becoming false.
        if (c.hasExperimental()) experimental = c.getExperimental();
        date = c.getDate();
        publisher = c.getPublisher();
        if (c.hasContact()) contact = c.getContactFirstRep();
        description = c.getDescription();
        if (c.hasUseContext()) useContext = c.getUseContextFirstRep();
        if (c.hasJurisdiction()) jurisdiction = c.getJurisdictionFirstRep();
        purpose = c.getPurpose();
        copyright = c.getCopyright();
        // Kind is stored as its code, such as instance; fhirVersion is handled the same way, such
        // as 4.0.1.
        if (c.hasKind()) kind = c.getKind().toCode();
        if (c.hasSoftware()) software = c.getSoftware();
        if (c.hasImplementation()) implementation = c.getImplementation();
        if (c.hasFhirVersion()) fhirVersion = c.getFhirVersion().toCode();
        // Only the first listed format survives, so [json, xml] keeps json; patchFormat works the
        // same way.
        if (c.hasFormat()) format = c.getFormat().get(0).getValue();
        if (c.hasPatchFormat()) patchFormat = c.getPatchFormat().get(0).getValue();
        // Only the first rest, messaging and document entry is kept; any later entries are
        // dropped.
        if (c.hasRest()) rest = c.getRestFirstRep();
        if (c.hasMessaging()) messaging = c.getMessagingFirstRep();
        if (c.hasDocument()) document = c.getDocumentFirstRep();
    }

    public String getCapabilityStatementId() { return capabilityStatementId; }
    public void setCapabilityStatementId(String capabilityStatementId) { this.capabilityStatementId = capabilityStatementId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * The code string as stored, such as active; setStatus accepts any string without checking it.
     */
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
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
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public CapabilityStatement.CapabilityStatementSoftwareComponent getSoftware() { return software; }
    public void setSoftware(CapabilityStatement.CapabilityStatementSoftwareComponent software) { this.software = software; }
    public CapabilityStatement.CapabilityStatementImplementationComponent getImplementation() { return implementation; }
    public void setImplementation(CapabilityStatement.CapabilityStatementImplementationComponent implementation) { this.implementation = implementation; }
    /**
     * Holds the version code string, not the HAPI enum.
     */
    public String getFhirVersion() { return fhirVersion; }
    public void setFhirVersion(String fhirVersion) { this.fhirVersion = fhirVersion; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getPatchFormat() { return patchFormat; }
    public void setPatchFormat(String patchFormat) { this.patchFormat = patchFormat; }
    /**
     * Holds only the first rest entry, so a statement declaring several exposes just one here.
     */
    public CapabilityStatement.CapabilityStatementRestComponent getRest() { return rest; }
    public void setRest(CapabilityStatement.CapabilityStatementRestComponent rest) { this.rest = rest; }
    public CapabilityStatement.CapabilityStatementMessagingComponent getMessaging() { return messaging; }
    public void setMessaging(CapabilityStatement.CapabilityStatementMessagingComponent messaging) { this.messaging = messaging; }
    public CapabilityStatement.CapabilityStatementDocumentComponent getDocument() { return document; }
    public void setDocument(CapabilityStatement.CapabilityStatementDocumentComponent document) { this.document = document; }
}
