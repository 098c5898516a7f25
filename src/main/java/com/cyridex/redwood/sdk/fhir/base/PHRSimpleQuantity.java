/*
 * Wraps a FHIR R4 SimpleQuantity so its value moves in and out as a String, while unit, system and
 * code pass straight through; a failing setter prints the error and leaves the quantity unchanged.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.math.BigDecimal;

import org.hl7.fhir.r4.model.SimpleQuantity;

@DatatypeDef(name = "PHRSimpleQuantity")
public class PHRSimpleQuantity {

	private SimpleQuantity simpleQuantity;

	public PHRSimpleQuantity() {
		this.simpleQuantity = new SimpleQuantity();
	}

	public PHRSimpleQuantity(SimpleQuantity simpleQuantity) {
		this.simpleQuantity = simpleQuantity;
	}

	public String getValue() {
		BigDecimal value = simpleQuantity.getValue();
		// toPlainString avoids exponent form, so a stored 1E+2 reads back as "100".
		return value == null ? null : value.toPlainString();
	}
	
	public void setValue(String value) {
		try{
			// Parsing keeps the given scale, so "12.50" stays 12.50; text such as "abc" throws
			// NumberFormatException, which is caught below.
			BigDecimal bd = new BigDecimal(value);
			simpleQuantity.setValue(bd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getUnit() {
		return simpleQuantity.getUnit();
	}
	
	public void setUnit(String unit) {
		try{
			simpleQuantity.setUnit(unit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getSystem() {
		return simpleQuantity.getSystem();
	}
	
	public void setSystem(String system) {
		try{
			simpleQuantity.setSystem(system);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getCode() {
		return simpleQuantity.getCode();
	}
	
	public void setCode(String code) {
		try{
			simpleQuantity.setCode(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
