/*
 * Realm-persisted index row describing one resource by type, a list of code strings and several
 * optional dates, with its own upload flag. Its resourceId key has the same name as the key of
 * ROFhirResource, but nothing in this class links the two rows. Any pairing of them, and keeping
 * both upload flags in step, happens in calling code.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class ROFhirResourceIndex extends RealmObject {
    /**
     * Primary key and required: one index row per resourceId, and that id is never null.
     */
    @PrimaryKey
    @Required
    private String resourceId;
    /**
     * Required, so a row cannot be saved while its type is null.
     */
    @Required
    private String resourceType;

    /**
     * On an object built with new and not yet saved to Realm, this stays null unless it is set.
     */
    private RealmList<String> codeList;

    private Date effective;
    private Date issued;
    private Date authoredOn;

    private Date localCreated;

    private Date periodStart;
    private Date periodEnd;

    //is uploaded
    private boolean isUploaded;

    public ROFhirResourceIndex() {
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public RealmList<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(RealmList<String> codeList) {
        this.codeList = codeList;
    }

    public Date getEffective() {
        return effective;
    }

    public void setEffective(Date effective) {
        this.effective = effective;
    }

    public Date getIssued() {
        return issued;
    }

    public void setIssued(Date issued) {
        this.issued = issued;
    }

    public Date getAuthoredOn() {
        return authoredOn;
    }

    public void setAuthoredOn(Date authoredOn) {
        this.authoredOn = authoredOn;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Date getLocalCreated() {
        return localCreated;
    }

    public void setLocalCreated(Date localCreated) {
        this.localCreated = localCreated;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
