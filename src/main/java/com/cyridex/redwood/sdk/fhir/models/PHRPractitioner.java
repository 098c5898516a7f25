/*
 * Copies a FHIR R4 Practitioner into a serializable bean that holds its id part, its first name,
 * its gender and its first address. The no-argument constructor and the setters build one by hand.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;

import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Practitioner;

/**
 * Flattened view of an R4 Practitioner: id, first name, gender and first address.
 */
public class PHRPractitioner implements Serializable {
    private String pratitionerId;
    private HumanName name;
    private Enumerations.AdministrativeGender gender;
    private Address address;

    public PHRPractitioner() {
    }

    /**
     * Only the id part of the id element is kept, so a full or versioned id is cut down to the
     * bare id. Name and address stay null when the Practitioner has none. Gender is copied as it
     * is and may be null.
     */
    public PHRPractitioner(Practitioner practitioner) {
        if (practitioner.getId() != null) setPratitionerId(practitioner.getIdElement().getIdPart());
        if (practitioner.hasName()) setName(practitioner.getNameFirstRep());
        setGender(practitioner.getGender());
        if (practitioner.hasAddress()) setAddress(practitioner.getAddressFirstRep());
    }

    public String getPratitionerId() { return pratitionerId; }
    public void setPratitionerId(String pratitionerId) { this.pratitionerId = pratitionerId; }
    public HumanName getName() { return name; }
    public void setName(HumanName name) { this.name = name; }
    public Enumerations.AdministrativeGender getGender() { return gender; }
    public void setGender(Enumerations.AdministrativeGender gender) { this.gender = gender; }
    /**
     * Returns the same field as getGender under a second name, so either getter gives the same
     * value.
     */
    public Enumerations.AdministrativeGender getAdministrativeGender() { return gender; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
}
