/*
 * Wraps a patient communication entry, a language concept plus a preferred flag, either newly
 * created or supplied by the caller and then shared. Reads go straight to the component. Each
 * setter prints and swallows any exception, so a failed write keeps the earlier value and tells
 * the caller nothing.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Patient;

@DatatypeDef(name = "PHRCommunication")
public class PHRCommunication {
   private Patient.PatientCommunicationComponent communicationComponent;

   public PHRCommunication() {
      communicationComponent = new Patient.PatientCommunicationComponent();

   }

   public PHRCommunication(Patient.PatientCommunicationComponent communicationComponent) {
      this.communicationComponent = communicationComponent;
   }

   public CodeableConcept getLanguage() {
      return communicationComponent.getLanguage();
   }

   public void setLanguage(CodeableConcept language) {
      try {
         communicationComponent.setLanguage(language);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Boolean getPreferred() {
      return communicationComponent.getPreferred();
   }

   public void setPreferred(Boolean preferred) {
      try {
         communicationComponent.setPreferred(preferred);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
