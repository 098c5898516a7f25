/*
 * Wraps a FHIR R4 ContactPoint, turning its system and use enums into FHIR code strings and back,
 * and splitting its period into start and end dates. Each setter prints any exception and keeps
 * the previous value.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Date;

import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointSystem;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointUse;
import org.hl7.fhir.r4.model.Period;

@DatatypeDef(name = "PHRTelecom")
public class PHRTelecom {

	private ContactPoint contactPoint;

	public PHRTelecom() {
		this.contactPoint = new ContactPoint();
	}

	public PHRTelecom(PHRContactPoint contactPoint) {
		// Uses the ContactPoint that the given PHRContactPoint returns, without copying it here.
		this.contactPoint = contactPoint.getContactPoint();
	}

	public String getSystem() {
		// Returns the code that setSystem expects (for example "phone"), or null when no system is set.
		return contactPoint.hasSystem() ? contactPoint.getSystem().toCode() : null;
	}
	
	public void setSystem(String system) {
		try{
			// fromCode throws on a code it does not know, and the catch below then leaves the old
			// system in place.
			ContactPointSystem sys = ContactPointSystem.fromCode(system);
			contactPoint.setSystem(sys);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getValue() {
		return contactPoint.getValue();
	}
	
	public void setValue(String value) {
		try{
			contactPoint.setValue(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getUse() {
		return contactPoint.hasUse() ? contactPoint.getUse().toCode() : null;
	}
	
	public void setUse(String use) {
		try{
			ContactPointUse contactPointUse = ContactPointUse.fromCode(use);
			contactPoint.setUse(contactPointUse);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * HAPI returns an int here, so an unset rank reads as 0 rather than null.
	 */
	public Integer getRank() {
		return contactPoint.getRank();
	}
	
	public void setRank(Integer rank) {
		try{
			contactPoint.setRank(rank);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Date getPeriodStart() {
		// HAPI creates an empty Period on read, so with no period set this returns null instead of
		// failing.
		return contactPoint.getPeriod().getStart();
	}
	
	public Date getPeriodEnd() {
		return contactPoint.getPeriod().getEnd();
	}
	
	public void setPeriod(Date start, Date end) {
		try{
			// Builds a fresh Period that replaces the old one, so both bounds change together; a
			// null date leaves that side open.
			Period period = new Period();
			period.setStart(start);
			period.setEnd(end);
			contactPoint.setPeriod(period);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
