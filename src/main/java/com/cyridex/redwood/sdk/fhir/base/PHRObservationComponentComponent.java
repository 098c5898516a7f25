/*
 * Wraps one Observation component, the code-and-value pair of which an Observation can carry
 * several, and converts lists between wrapped and raw form. A value can be set from a raw FHIR
 * Type, a plain string, or the PHRQuantity and PHRPeriod wrappers, whose typedCopy hands over the
 * library object they hold. The constructor and both list converters share component objects
 * rather than copying them, so a component edited in one form is also changed in the other. Every
 * setter prints exceptions instead of throwing them.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;

@DatatypeDef(
        name = "PHRReferenceRange"
)
public class PHRObservationComponentComponent {

    Observation.ObservationComponentComponent component;

    public PHRObservationComponentComponent() {
        this.component = new Observation.ObservationComponentComponent();
    }

    public PHRObservationComponentComponent(Observation.ObservationComponentComponent component) {
        this.component = component;
    }

    /*
     * START - Value
     */
    public Type getValue() {
        return this.component.getValue();
    }
    /**
     * Each value setter replaces the single value slot, so the last call wins whatever its type.
     */
    public void _setValue(Type value) {
        try {
            this.component.setValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setValue(String value) {
        try {
            // The string is stored as a FHIR string value and is not parsed as a number or
            // quantity.
            StringType stringType = new StringType(value);
            this.component.setValue(stringType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setValue(PHRQuantity quantity) {
        try {
            // typedCopy returns the wrapper's own Quantity, so changing the PHRQuantity after this
            // call also changes the stored value. A null argument throws NullPointerException,
            // which is caught and printed.
            this.component.setValue(quantity.typedCopy());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setValue(PHRPeriod period) {
        try {
            this.component.setValue(period.typedCopy());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Value
     */

    /*
     * START - Interpretation
     */
    protected void _setInterpretation(CodeableConcept value) {

    }

    public void setInterpretation(PHRCodeableConcept codeableConcept) {

    }
    /*
     * END - Interpretation
     */

    /*
     * START - Code
     */
    /**
     * Getter (property: code)
     * @return
     */
    public CodeableConcept getCode() {
        return this.component.getCode();
    }

    public void _setCode(CodeableConcept code) {
        try {
            this.component.setCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCode(PHRCodeableConcept codeableConcept) {
        try {
            this.component.setCode(codeableConcept.getCodeableConcept());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Code
     */

    /**
     * Convert the observation component list
     * @param componentComponents
     * @return
     */
    public static List<Observation.ObservationComponentComponent> convertList(List<PHRObservationComponentComponent> componentComponents) {
        List<Observation.ObservationComponentComponent> component_list = new ArrayList<Observation.ObservationComponentComponent>();
        // Keeps the input order. A null list throws NullPointerException, and so does a null
        // element when its field is read.
        for(int i = 0; i < componentComponents.size(); i++) {
            component_list.add(componentComponents.get(i).component);
        }
        return component_list;
    }

    /**
     * _Convert the observation component list
     * @param components
     * @return
     */
    public static List<PHRObservationComponentComponent> _convertList(List<Observation.ObservationComponentComponent> components) {
        List<PHRObservationComponentComponent> phr_component_list = new ArrayList<PHRObservationComponentComponent>();
        for(int i = 0; i < components.size(); i++) {
            // Each raw component is wrapped, not copied, so edits made through the result reach
            // the original components.
            phr_component_list.add(new PHRObservationComponentComponent(components.get(i)));
        }
        return phr_component_list;
    }


}
