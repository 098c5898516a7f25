/*
 * Holds a new FHIR R4 Annotation created in the constructor and passes its time and text straight
 * through to it; no constructor takes an existing Annotation and no getter returns the wrapped
 * one.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Date;

import org.hl7.fhir.r4.model.Annotation;

@DatatypeDef(name = "PHRAnnotation")
public class PHRAnnotation {
   private Annotation annotation;

   public PHRAnnotation() {
      annotation = new Annotation();
   }

   public Date getTime() {
      return annotation.getTime();
   }

   public void setTime(Date time) {
      annotation.setTime(time);
   }

   public String getText() {
      return annotation.getText();
   }

   public void setText(String text) {
      annotation.setText(text);
   }
}
