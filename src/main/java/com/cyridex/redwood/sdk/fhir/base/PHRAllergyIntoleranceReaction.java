/*
 * Wraps a newly created FHIR R4 allergy reaction component and maps each property to the
 * component's own accessors. Manifestation and note repeat in the component but are handled here
 * as single values: the setters replace the whole list with one item and the getters return only
 * the first.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(name = "PHRAllergyIntoleranceReaction")
public class PHRAllergyIntoleranceReaction {
   private AllergyIntolerance.AllergyIntoleranceReactionComponent reaction;

   public PHRAllergyIntoleranceReaction() {
      reaction = new AllergyIntolerance.AllergyIntoleranceReactionComponent();
   }

   public CodeableConcept getSubstance() {
      return reaction.getSubstance();
   }

   public void setSubstance(CodeableConcept substance) {
      reaction.setSubstance(substance);
   }

   /**
    * getManifestationFirstRep adds an empty CodeableConcept when the list is empty, so a read can
    * leave an entry behind in the component.
    */
   public CodeableConcept getManifestation() {
      return reaction.getManifestationFirstRep();
   }

   public void setManifestation(CodeableConcept manifestation) {
      // Arrays.asList yields a fixed-size one-element list that replaces all earlier
      // manifestations; a null argument becomes a list holding null.
      List<CodeableConcept> manifestations = Arrays.asList(manifestation);
      reaction.setManifestation(manifestations);
   }

   public String getDescription() {
      return reaction.getDescription();
   }

   public void setDescription(String description) {
      reaction.setDescription(description);
   }

   public Date getOnset() {
      return reaction.getOnset();
   }

   public void setOnset(Date onset) {
      reaction.setOnset(onset);
   }

   public AllergyIntolerance.AllergyIntoleranceSeverity getSeverity() {
      return reaction.getSeverity();
   }

   public void setSeverity(AllergyIntolerance.AllergyIntoleranceSeverity severity) {
      reaction.setSeverity(severity);
   }

   public CodeableConcept getExposureRoute() {
      return reaction.getExposureRoute();
   }

   public void setExposureRoute(CodeableConcept exposureRoute) {
      reaction.setExposureRoute(exposureRoute);
   }

   public Annotation getNote() {
      return reaction.getNoteFirstRep();
   }

   public void setNote(Annotation note) {
      // Same pattern as manifestation: any earlier notes are discarded and only this one
      // annotation is kept.
      List<Annotation> annotations = Arrays.asList(note);
      reaction.setNote(annotations);
   }
}
