/*
 * Extends the R4 Encounter with enums that map class and type choices onto preset codings, and
 * with setters that build the subject, period and service provider from plain values. A static
 * reader pulls every Encounter out of a PHRBundle and copies each into a new PHREncounter. String
 * parsers cut bare ids out of reference strings and return "NULL" when they cannot.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;

import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.base.PHRBundle;
import com.cyridex.redwood.sdk.fhir.constants.PHRCodeableConceptConst;
import com.cyridex.redwood.sdk.fhir.constants.PHRCodingConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Reference;

public class PHREncounter extends Encounter {
	
	/**
	 * Each constant keeps only the first Coding from its PHRCodingConst list, fetched once when
	 * the enum is initialized, so setClass hands the same Coding object to every encounter.
	 */
	public enum EncounterClass {
		ambulatory(PHRCodingConst.ambulatory),		//외래
		emergency(PHRCodingConst.emergency);		//응급	
		
		private Coding encounterClass;
		
		EncounterClass(PHRCodingConst cc){
			this.encounterClass = cc.getCodingList().get(0);
		}
		
		public Coding getEncounterClass() {
			return this.encounterClass;
		}
	}
	
	public enum EncounterType {
		Dispensing(PHRCodeableConceptConst.Dispensing),	//의약품 구입 및 분배
		outpatientClinic(PHRCodeableConceptConst.outpatientClinic);	//외래 관리

		private List<CodeableConcept> encounterType;
		
		/**
		 * Takes one or more concept constants and turns each into a CodeableConcept once, at enum
		 * initialization, keeping their order.
		 */
		EncounterType(PHRCodeableConceptConst... type){
			this.encounterType = Arrays.asList(type).stream()
					.map(e->e.getCodeableConcept())
					.collect(Collectors.toList());
		}
		
		public List<CodeableConcept> getEncounterType() {
			return this.encounterType;
		}
	}
	
	public PHREncounter() {
		super();
	}
	
	//Encounter로부터 PHREncounter 객체 생성
	public PHREncounter(Encounter org) {
		org.copyValues(this);
	}
	
	public void setPhrSubject(String subjectId) {
		String subjectRef = subjectId;
		if(!subjectId.contains("Patient/")) subjectRef="Patient/"+subjectId;
		Reference subj = new Reference();
		subj.setReference(subjectRef);
		setSubject(subj);
	}
	
	public void setClass(EncounterClass encounterClass) {
		this.setClass_(encounterClass.getEncounterClass());
	}
	
	public void setType(EncounterType et) {
		// Copies the enum's list so later changes to this encounter's type list do not alter the
		// constant, although the CodeableConcept objects inside are still the enum's own.
		this.setType(new ArrayList<>(et.getEncounterType()));
	}
	
	
	public void setPeriod(Date begin, Date finish) {
		this.setPeriod(new PHRPeriod(begin, finish));
	}
	
	/**
	 * The reference carries only display text, with no target resource.
	 */
	public void setServiceProviderDisplay(String org) {
		Reference r = new Reference();
		r.setDisplay(org);
		this.setServiceProvider(r);
	}
	
	//번들로부터 Encounter 리스트 추출
	public static ArrayList<PHREncounter> getEncounterList(PHRBundle bundle) {
		ArrayList<PHREncounter> ret = new ArrayList<>();
		try {
			Bundle bundleObj = bundle.getBundle();
			// Reads the bundle through the runtime definitions from FHIRManager.getCtx(): first
			// the "entry" child of Bundle, then the "resource" child of each entry element.
			BaseRuntimeChildDefinition entryChildDefinition = FHIRManager.getCtx().getResourceDefinition(bundleObj).getChildByName("entry");
			List<IBase> entries = entryChildDefinition.getAccessor().getValues(bundleObj);
			BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChildDefinition.getChildByName("entry");
			BaseRuntimeChildDefinition resourceChildDefinition = entryChildElem.getChildByName("resource");
			for(IBase entry : entries) {
				List<IBase> resourceObjs = resourceChildDefinition.getAccessor().getValues(entry);
				for(IBase resourceObj : resourceObjs) {
					Class<?> cl = resourceObj.getClass();
					// isAssignableFrom also accepts Encounter subclasses; every other resource
					// type is skipped, and each match is wrapped by the copy constructor.
					if(Encounter.class.isAssignableFrom(cl)) {
						Encounter obj = (Encounter)resourceObj;
						ret.add(new PHREncounter(obj));
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/******************************************************************************************
	 * protected 
	 ******************************************************************************************/
	protected String getIdNumber(String idRef) {
		String ret = "NULL";
		try {
			String[] arrRef = idRef.split("Encounter/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	protected String getPatientIdNumber(String idRef) {
		String ret = "NULL";
		try {
			String[] arrRef = idRef.split("Patient/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	protected String getEncounterIdNumber(String idRef) {
		String ret = "NULL";
		try {
			// Splits on the same marker as getIdNumber, so both return the same id for any input.
			String[] arrRef = idRef.split("Encounter/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	protected EncounterStatus getEncounterStatus(String encounterStatus) {
		EncounterStatus ret = null;
		 try {
			 // Lowercases before the lookup, so "FINISHED" gives FINISHED; an unknown code raises
			 // FHIRException, which is caught and yields null, while a null argument throws
			 // NullPointerException.
			 ret = EncounterStatus.fromCode(encounterStatus.toLowerCase());
		 } catch(FHIRException ex) {
			 ex.printStackTrace();
		 }
		 return ret;
	}
}
