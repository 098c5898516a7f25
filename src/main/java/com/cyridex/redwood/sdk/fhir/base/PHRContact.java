/*
 * Adapts a patient contact component to single-valued getters and setters. Relationship and
 * telecom repeat in FHIR, but here each setter replaces its list with one item and each getter
 * returns the first, creating an empty one if the list is empty. The period is read as separate
 * start and end dates and set from both at once. Every setter prints and swallows exceptions, so
 * failures never reach the caller.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(name = "PHRContact")
public class PHRContact {
   private Patient.ContactComponent contactComponent;

   public PHRContact() {
      contactComponent = new Patient.ContactComponent();
   }

   /**
    * Shares the given component, so changes made here appear in whatever patient holds it.
    */
   public PHRContact(Patient.ContactComponent contactComponent) {
      this.contactComponent = contactComponent;
   }

   public CodeableConcept getRelationship() {
      return contactComponent.getRelationshipFirstRep();
   }

   /**
    * Wraps the argument in a mutable one-element list that replaces every earlier relationship; a
    * null argument yields a list holding null.
    */
   public void setRelactionship(CodeableConcept relationship) {
      try {
         List<CodeableConcept> relationships = new ArrayList<>(Arrays.asList(relationship));

         contactComponent.setRelationship(relationships);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public HumanName getName() {
      return contactComponent.getName();
   }

   public void setName(HumanName name) {
      try {
         contactComponent.setName(name);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public ContactPoint getTelecom() {
      return contactComponent.getTelecomFirstRep();
   }

   /**
    * Same replacement as relationships: a contact with a phone and an email keeps only this one
    * point afterwards.
    */
   public void setTelecom(ContactPoint contactPoint) {
      try {
         List<ContactPoint> contactPoints = new ArrayList<>(Arrays.asList(contactPoint));
         contactComponent.setTelecom(contactPoints);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Address getAddress() {
      return contactComponent.getAddress();
   }

   public void setAddress(Address address) {
      try {
         contactComponent.setAddress(address);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Enumerations.AdministrativeGender getGender() {
      return contactComponent.getGender();
   }

   public void setGender(Enumerations.AdministrativeGender gender) {
      try {
         contactComponent.setGender(gender);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Reference getOrganization() {
      return contactComponent.getOrganization();
   }

   public void setOrganization(Reference reference) {
      try {
         contactComponent.setOrganization(reference);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * HAPI creates an empty Period on first access, so with no period set both period getters
    * return null instead of throwing.
    */
   public Date getPeriodStart() {
      return contactComponent.getPeriod().getStart();
   }

   public Date getPeriodEnd() {
      return contactComponent.getPeriod().getEnd();
   }

   /**
    * Builds a new Period on each call, so setting only a start discards an earlier end; either
    * date may be null.
    */
   public void setPeriod(Date startDate, Date endDate) {
      try {
         Period period = new Period();
         period.setStart(startDate);
         period.setEnd(endDate);

         contactComponent.setPeriod(period);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
