/*
 * Holds a FHIR R4 Type, or an empty placeholder.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Type;

@DatatypeDef(name = "PHRType")
public class PHRType{

	Type type;
	
	public PHRType() {
		// The anonymous subclass fills in the abstract typedCopy so that an empty Type can exist.
		type = new Type() {
			
			@Override
			protected Type typedCopy() {
				return null;
			}
		};
    }

    public PHRType(Type type) {
        this.type = type;
    }
    
    public Type getType() {
    	return type;
    }
}
