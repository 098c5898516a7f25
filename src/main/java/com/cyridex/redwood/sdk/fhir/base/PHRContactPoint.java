/*
 * Wraps a FHIR R4 ContactPoint and lets callers set its system and use either as enums or as text
 * codes, which are lowercased and looked up before being stored. All setters print and swallow
 * exceptions, so bad input leaves the old value. The static converter unwraps a list of these
 * wrappers into the plain ContactPoint list that FHIR setters take.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Period;

@DatatypeDef(name = "PHRContactPoint")
public class PHRContactPoint implements Serializable
{

   private ContactPoint contactPoint;

   public PHRContactPoint() {
      this.contactPoint = new ContactPoint();
   }

   public PHRContactPoint(ContactPoint point) {
      this.contactPoint = point;
   }

   public ContactPoint getContactPoint() {
      return this.contactPoint;
   }

   public ContactPoint.ContactPointSystem getSystem() {
      return this.contactPoint.getSystem();
   }

   public void setSystem(ContactPoint.ContactPointSystem system) {
      try {
         this.contactPoint.setSystem(system);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Lowercases before fromCode, so "PHONE" and "Phone" both give PHONE. An unknown code makes
    * fromCode throw and a null value throws on toLowerCase; in both cases the system stays
    * unchanged.
    */
   public void setSystem(String value) {
      try {
         ContactPoint.ContactPointSystem system = ContactPoint.ContactPointSystem.fromCode(value.toLowerCase());
         this.contactPoint.setSystem(system);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public String getValue() {
      return this.contactPoint.getValue();
   }

   public void setValue(String value) {
      try {
         this.contactPoint.setValue(value);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public ContactPoint.ContactPointUse getUse() {
      return this.contactPoint.getUse();
   }

   public void setUse(ContactPoint.ContactPointUse use) {
      try {
         this.contactPoint.setUse(use);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same lookup for use: "Work" maps to WORK, while a value that is not a ContactPointUse code
    * leaves the use as it was.
    */
   public void setUse(String value) {
      try {
         ContactPoint.ContactPointUse use = ContactPoint.ContactPointUse.fromCode(value.toLowerCase());
         this.contactPoint.setUse(use);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public int getRank() {
      return this.contactPoint.getRank();
   }

   public void setRank(int rank) {
      try {
         this.contactPoint.setRank(rank);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Date getPeriodStart() {
      return this.contactPoint.getPeriod().getStart();
   }

   public Date getPeriodEnd() {
      return this.contactPoint.getPeriod().getEnd();
   }

   /**
    * Replaces any earlier period with a new one built from the two dates.
    */
   public void setPeriod(Date start, Date end) {
      try {
         Period period = new Period();
         period.setStart(start);
         period.setEnd(end);
         this.contactPoint.setPeriod(period);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Returns the wrapped ContactPoint objects themselves, in the same order. An empty list gives
    * an empty list and a null list throws NullPointerException.
    */
   public static List<ContactPoint> convertContactPointList(List<PHRContactPoint> contactPoint) {
      List<ContactPoint> contactPoints = new ArrayList<>();

      for(int i = 0; i < contactPoint.size(); ++i) {
         contactPoints.add(contactPoint.get(i).getContactPoint());
      }

      return contactPoints;
   }
}
