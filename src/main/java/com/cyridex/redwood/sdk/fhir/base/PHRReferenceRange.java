/*
 * Exposes one FHIR R4 Observation reference range through plain getters and setters, each passing
 * straight through to the single wrapped component, so edits appear at once in whatever
 * Observation holds it; the setters print any exception and do not rethrow it.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.SimpleQuantity;

@DatatypeDef(name = "PHRReferenceRange")
public class PHRReferenceRange {

	Observation.ObservationReferenceRangeComponent referenceRange;

	public PHRReferenceRange() {
		this.referenceRange = new Observation.ObservationReferenceRangeComponent();
	}

	public PHRReferenceRange(Observation.ObservationReferenceRangeComponent referenceRange) {
		// Keeps the caller's component itself rather than a copy of it.
		this.referenceRange = referenceRange;
	}

	public Quantity getLow() {
		return referenceRange.getLow();
	}
	
	/**
	 * Takes a SimpleQuantity even though getLow returns the wider Quantity; setHigh works the same
	 * way.
	 */
	public void setLow(SimpleQuantity low) {
		try{
			referenceRange.setLow(low);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Quantity getHigh() {
		return referenceRange.getHigh();
	}
	
	public void setHigh(SimpleQuantity high) {
		try{
			referenceRange.setHigh(high);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public CodeableConcept getType() {
		return referenceRange.getType();
	}
	
	public void setType(CodeableConcept type) {
		try{
			referenceRange.setType(type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public CodeableConcept getAppliesTo() {
		// HAPI adds an empty entry when appliesTo is empty, so this read can grow the list.
		return referenceRange.getAppliesToFirstRep();
	}
	
	public void setAppliesTo(CodeableConcept appliesTo) {
		try{
			// Replaces all existing appliesTo entries with this one; the ArrayList keeps the list
			// growable, since Arrays.asList on its own is fixed-size.
			List<CodeableConcept> list = new ArrayList<>(Arrays.asList(appliesTo));
			referenceRange.setAppliesTo(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Range getAge() {
		return referenceRange.getAge();
	}
	
	public void setAge(Range age) {
		try{
			referenceRange.setAge(age);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getText() {
		return referenceRange.getText();
	}
	
	public void setText(String text) {
		try{
			referenceRange.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
