/*
 * Wraps a HAPI FHIR IParser so callers can turn pretty printing on or off, encode a resource to a
 * string and parse a string into a typed resource. The setting is changed on the wrapped parser
 * itself, so it stays in effect for later calls through any holder of that parser.
 */
package com.cyridex.redwood.sdk.fhir;

import ca.uhn.fhir.parser.IParser;

import org.hl7.fhir.instance.model.api.IBaseResource;

public class PHRParser {

    IParser parser;

    public PHRParser(IParser parser){
        this.parser = parser;
    }
    public PHRParser(IParser parser, boolean prettyPrint){
        this.parser = parser;
        setPrettyPrint(prettyPrint);
    }
    public IParser getParser(){
        return parser;
    }
    public void setPrettyPrint(Boolean flag){
        parser.setPrettyPrint(flag);
    }

    public String encodeResourceToString(IBaseResource theResource){
        return parser.encodeResourceToString(theResource);
    }
    /**
     * Any parse failure, including malformed input or a type mismatch, returns null instead of
     * throwing, so callers must check for null.
     */
    public <T extends IBaseResource> T parseResource(Class<T> theResourceType, String json){
        try{
            return parser.parseResource(theResourceType,json);
        }catch (Exception e){
            return null;
        }
    }
}
