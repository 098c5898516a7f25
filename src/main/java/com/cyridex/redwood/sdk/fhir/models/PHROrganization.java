/*
 * Holds a serializable subset of a FHIR R4 Organization. The constructor copies the id part of the
 * resource id, the active flag, the name and the first alias, plus the first type, telecom,
 * address, contact and endpoint. identifier is left for its setter. The address can be set from a
 * raw FHIR Address (the protected overload the constructor uses) or from a PHRAddress.
 * getAddressFirstToString renders the held address as one space-separated string. getIdNumber here
 * lets parse failures propagate instead of returning a placeholder.
 */
package com.cyridex.redwood.sdk.fhir.models;

import com.cyridex.redwood.sdk.fhir.base.PHRAddress;

import java.io.Serializable;

import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.StringType;

public class PHROrganization implements Serializable {
    private String organizationId = null;
    private Identifier identifier;
    private Boolean active;
    private CodeableConcept type;
    private String name;
    private String alias;
    private ContactPoint telecom;
    private Address address;
    private Reference partOf;
    private Organization.OrganizationContactComponent contact;
    private Reference endpoint;

    public PHROrganization() {

    }

    public PHROrganization(Organization organization) {
        // set organization id
        if(organization.getId() != null)    {
            // The id part is read from the parsed id element rather than by string splitting, so
            // no "NULL" placeholder can arise here.
            this.setOrganizationId(organization.getIdElement().getIdPart());
        }

        // The active flag is copied without a check, whatever the source holds.
        setActive(organization.getActive());


        if(organization.getTypeFirstRep() != null) {
            setType(organization.getTypeFirstRep());
        }

        if(organization.getName() != null) {
            setName(organization.getName());
        }

        // An empty alias list leaves alias null; otherwise only the value of the first alias is
        // kept.
        if(organization.getAlias() != null && organization.getAlias().size() > 0)  {
            setAlias(organization.getAlias().get(0).getValue());
        }

        if(organization.getTelecomFirstRep() != null) {
            setTelecom(organization.getTelecomFirstRep());
        }

        if(organization.getAddressFirstRep() != null) {
            setAddress(organization.getAddressFirstRep());
        }

        if(organization.getPartOf() != null) {
            setPartOf(organization.getPartOf());
        }

        if(organization.getContactFirstRep() != null)   {
            setContact(organization.getContactFirstRep());
        }

        if(organization.getEndpointFirstRep() != null)  {
            setEndpoint(organization.getEndpointFirstRep());
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public CodeableConcept getType() { return type; }

    public void setType(CodeableConcept type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public ContactPoint getTelecom() {
        return telecom;
    }

    public void setTelecom(ContactPoint telecom) {
        this.telecom = telecom;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Stores a raw FHIR Address as given; this overload is the one the constructor uses.
     */
    protected void setAddress(Address address) {
        this.address = address;
    }
    /**
     * Stores the Address returned by the given PHRAddress's getAddress; a null argument throws
     * NullPointerException.
     */
    public void setAddress(PHRAddress address)  {
        this.address = address.getAddress();
    }

    public Reference getPartOf() {
        return partOf;
    }

    public void setPartOf(Reference partOf) {
        this.partOf = partOf;
    }

    public Organization.OrganizationContactComponent getContact() {
        return contact;
    }

    public void setContact(Organization.OrganizationContactComponent contact) {
        this.contact = contact;
    }

    public Reference getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Reference endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Nothing is caught here, so an id without "Organization/" throws
     * ArrayIndexOutOfBoundsException and a null id throws NullPointerException to the caller. E.g.
     * "Organization/12/_history/1" gives "12".
     */
    protected String getIdNumber(String ownId)  {
        String orgId = ownId.split("Organization/")[1];
        return orgId.split("/")[0];
    }

    /**
     * Requires an address to be set, otherwise current.getState() throws NullPointerException.
     * Appends state, city, district, each line and then the postal code in that order, each
     * prefixed by a space, so a non-empty result starts with a space. E.g. state CA, city
     * Springfield, line "1 Main St" and postal code 12345 give " CA Springfield 1 Main St 12345".
     * Unset parts are skipped, so an empty address yields "".
     */
    public String getAddressFirstToString() {
        String result = "";
        Address current = getAddress();
        if(current.getState() != null) {
            result += " " + current.getState();
        }
        if(current.getCity() != null) {
            result += " " + current.getCity();
        }
        if(current.getDistrict() != null)  {
            result += " " + current.getDistrict();
        }
        if(current.getLine() != null)  {
            // Appends each line's value, each prefixed by a space.
            for (StringType line : current.getLine()) {
                result += " " + line.getValue();
            }
        }
        if(current.getPostalCode() != null)  {
            result += " " + current.getPostalCode();
        }

        return result;
    }
}
