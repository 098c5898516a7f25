/*
 * Copies an R4 CodeSystem into a serializable bean. The constructor reads the source once, storing
 * status as its code string, repeating elements as their first entry and absent values as null.
 * After that, each field has its own getter and setter. Two fields, hierarchyMeaning and content,
 * keep HAPI enum values instead of codes. getCodeSystemStatus uses none of the fields: it turns
 * any status text into the PublicationStatus enum.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;
import java.util.Date;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.UsageContext;
import org.hl7.fhir.r4.model.CodeSystem;

/**
 * Flattened view of an R4 CodeSystem; list elements keep their first entry.
 */
public class PHRCodeSystem implements Serializable {
    /**
     * Holds just the id part of the resource id, without the resource type or history version.
     */
    private String codeSystemId;
    private String url;
    private String version;
    private String name;
    private String title;
    private String status;
    private Boolean experimental;
    private Date date;
    private String publisher;
    private ContactDetail contact;
    private String description;
    private UsageContext useContext;
    private CodeableConcept jurisdiction;
    private String purpose;
    private String copyright;
    private Boolean caseSensitive;
    private String valueSet;
    /**
     * Stored as the HAPI enum, or null when the source has none.
     */
    private CodeSystem.CodeSystemHierarchyMeaning hierarchyMeaning;
    private Boolean compositional;
    /**
     * Filled from the source's versionNeeded flag.
     */
    private Boolean versionNeed;
    private CodeSystem.CodeSystemContentMode content;
    /**
     * The concept count, or null when absent rather than 0.
     */
    private Integer count;
    private CodeSystem.CodeSystemFilterComponent filter;
    private CodeSystem.PropertyComponent property;
    private CodeSystem.ConceptDefinitionComponent concept;

    public PHRCodeSystem() {
    }

    /**
     * A null source throws NullPointerException at the first line. Each has-guard keeps an absent
     * element null and stops HAPI's first-rep getters from adding an empty entry to the source.
     */
    public PHRCodeSystem(CodeSystem c) {
        if (c.getId() != null) codeSystemId = c.getIdElement().getIdPart();
        url = c.getUrl();
        version = c.getVersion();
        name = c.getName();
        title = c.getTitle();
        if (c.hasStatus()) status = c.getStatus().toCode();
        if (c.hasExperimental()) experimental = c.getExperimental();
        date = c.getDate();
        publisher = c.getPublisher();
        if (c.hasContact()) contact = c.getContactFirstRep();
        description = c.getDescription();
        if (c.hasUseContext()) useContext = c.getUseContextFirstRep();
        if (c.hasJurisdiction()) jurisdiction = c.getJurisdictionFirstRep();
        purpose = c.getPurpose();
        copyright = c.getCopyright();
        // Boolean flags are guarded so that absence stays null rather than false; compositional,
        // versionNeed and count follow the same rule.
        if (c.hasCaseSensitive()) caseSensitive = c.getCaseSensitive();
        valueSet = c.getValueSet();
        // Needs no guard because these enum getters return null when unset; the enum is kept as it
        // is.
        hierarchyMeaning = c.getHierarchyMeaning();
        if (c.hasCompositional()) compositional = c.getCompositional();
        if (c.hasVersionNeeded()) versionNeed = c.getVersionNeeded();
        content = c.getContent();
        if (c.hasCount()) count = c.getCount();
        // Only the first filter, property and concept survive; in a hierarchy, that first concept
        // still holds its own child concepts.
        if (c.hasFilter()) filter = c.getFilterFirstRep();
        if (c.hasProperty()) property = c.getPropertyFirstRep();
        if (c.hasConcept()) concept = c.getConceptFirstRep();
    }

    /** Lower-cases the code first; an unknown code gives null. */
    public Enumerations.PublicationStatus getCodeSystemStatus(String text) {
        // Works on any text passed in, not on this object's status, so Retired and RETIRED both
        // give RETIRED. A null text throws NullPointerException from toLowerCase, and that
        // exception is not caught here.
        try {
            return Enumerations.PublicationStatus.fromCode(text.toLowerCase());
        } catch (FHIRException e) {
            // An unknown code is reported on standard error before null is returned.
            e.printStackTrace();
            return null;
        }
    }

    public String getCodeSystemId() { return codeSystemId; }
    public void setCodeSystemId(String codeSystemId) { this.codeSystemId = codeSystemId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * The status code string; pass it to getCodeSystemStatus to get the enum.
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
    public Boolean getCaseSensitive() { return caseSensitive; }
    public void setCaseSensitive(Boolean caseSensitive) { this.caseSensitive = caseSensitive; }
    public String getValueSet() { return valueSet; }
    public void setValueSet(String valueSet) { this.valueSet = valueSet; }
    public CodeSystem.CodeSystemHierarchyMeaning getHierarchyMeaning() { return hierarchyMeaning; }
    public void setHierarchyMeaning(CodeSystem.CodeSystemHierarchyMeaning hierarchyMeaning) { this.hierarchyMeaning = hierarchyMeaning; }
    public Boolean getCompositional() { return compositional; }
    public void setCompositional(Boolean compositional) { this.compositional = compositional; }
    public Boolean getVersionNeed() { return versionNeed; }
    public void setVersionNeed(Boolean versionNeed) { this.versionNeed = versionNeed; }
    /**
     * The content mode enum as stored, such as COMPLETE or FRAGMENT.
     */
    public CodeSystem.CodeSystemContentMode getContent() { return content; }
    public void setContent(CodeSystem.CodeSystemContentMode content) { this.content = content; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public CodeSystem.CodeSystemFilterComponent getFilter() { return filter; }
    public void setFilter(CodeSystem.CodeSystemFilterComponent filter) { this.filter = filter; }
    public CodeSystem.PropertyComponent getProperty() { return property; }
    public void setProperty(CodeSystem.PropertyComponent property) { this.property = property; }
    public CodeSystem.ConceptDefinitionComponent getConcept() { return concept; }
    public void setConcept(CodeSystem.ConceptDefinitionComponent concept) { this.concept = concept; }
}
