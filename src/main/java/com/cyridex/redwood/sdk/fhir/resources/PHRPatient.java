/*
 * Extends the FHIR Patient with helpers that write and read name, phone, email, guardian contact
 * and marital status. Marital status is a CodeableConcept holding the caller's text plus a short
 * code on its first coding. Both the string-to-code and the code-to-display lookups pass through
 * the Korean helpers when FHIRManager.STRING_LOCALE is KR, which narrows them to married and
 * unmarried. Telecom readers keep the last matching entry, and guardian readers look only at the
 * first contact.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import com.cyridex.redwood.sdk.fhir.FHIRManager;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Patient;

/**
 * PHR Patient Class
 */
public class PHRPatient extends Patient {
	public PHRPatient() {
	}

	public PHRPatient(Patient patient) {
		// Copies the given patient's values into this new instance through the library's
		// copyValues.
		patient.copyValues(this);
	}

	/**
	 * Replaces the whole name list with one name that has only its text set, so any earlier names
	 * are dropped.
	 */
	public PHRPatient setHumanName(String name) {
		HumanName humanName = new HumanName();
		humanName.setText(name);
		List<HumanName> nameList = new ArrayList<>();
		nameList.add(humanName);
		setName(nameList);

		return this;
	}

	/**
	 * Replaces the whole telecom list, so an email added before this call is lost and setPhone
	 * should come before addEmail. The phone gets rank 1 and each email rank 2.
	 */
	public PHRPatient setPhone(String phone) {
		ContactPoint contactPoint = new ContactPoint();
		contactPoint.setRank(1);
		contactPoint.setSystem(ContactPoint.ContactPointSystem.PHONE);
		contactPoint.setValue(phone);
		List<ContactPoint> contactPointList = new ArrayList<>();
		contactPointList.add(contactPoint);
		setTelecom(contactPointList);

		return this;
	}

	public PHRPatient addEmail(String theEmail) {
		ContactPoint contactPoint = new ContactPoint();
		contactPoint.setRank(2);
		contactPoint.setSystem(ContactPoint.ContactPointSystem.EMAIL);
		contactPoint.setValue(theEmail);
		addTelecom(contactPoint);

		return this;
	}

	/**
	 * Keeps the raw input as the concept text and puts the looked-up code on the first coding, so
	 * an unrecognised string leaves that code null. It returns void, so unlike the other setters
	 * it cannot be chained.
	 */
	public void setMaritalStatus(String theMaritalStatus) {
		CodeableConcept codeableConcept = new CodeableConcept();
		codeableConcept.setText(theMaritalStatus);

		String maritalCode = getMaritalCodeFromString(theMaritalStatus);
		codeableConcept.getCodingFirstRep().setCode(maritalCode);

		this.maritalStatus = codeableConcept;
	}

	// 보호자의 인적 사항 및 연락처 등을 관리
	public PHRPatient setContact(Patient.ContactComponent theContactComponent) {
		// Replaces all contacts with the given one, and the guardian getters read only that first
		// contact.
		List<ContactComponent> contactComponentList = new ArrayList<>();
		contactComponentList.add(theContactComponent);
		setContact(contactComponentList);

		return this;
	}

	/**
	 * 결혼 상태 리스트에 따른 적용 가능한 String Code를 리턴
	 * 
	 * @ param theMaritalStatus 결혼상태
	 * @ return aString 해당 데이터에 매칭되는 코드
	 */
	protected String getMaritalCodeFromString(String theMaritalStatus) {
		String marital = theMaritalStatus;

		// Under KR the input is first translated to English, and only the two Korean list entries
		// survive. An English input such as Married becomes null here and yields no code.
		if (FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR) {
			marital = convertMaritalStatusFromKRtoENG(marital);
		}
		if (marital == null)
			return null;

		String code = null;
		// Matching ignores case: married gives M and Never Married gives S, while any other text
		// gives null.
		if (marital.equalsIgnoreCase("Annulled")) {
			code = "A";
		} else if (marital.equalsIgnoreCase("Divorced")) {
			code = "D";
		} else if (marital.equalsIgnoreCase("Interlocutory")) {
			code = "I";
		} else if (marital.equalsIgnoreCase("Legally Separated")) {
			code = "L";
		} else if (marital.equalsIgnoreCase("Married")) {
			code = "M";
		} else if (marital.equalsIgnoreCase("Polygamous")) {
			code = "P";
		} else if (marital.equalsIgnoreCase("Never Married")) {
			code = "S";
		} else if (marital.equalsIgnoreCase("Domestic partner")) {
			code = "T";
		} else if (marital.equalsIgnoreCase("unmarried")) {
			code = "U";
		} else if (marital.equalsIgnoreCase("Widowed")) {
			code = "W";
		} else if (marital.equalsIgnoreCase("unknown")) {
			code = "UNK";
		} else {
			code = null;
		}

		return code;
	}

	/**
	 * Inverse of getMaritalCodeFromString. A null code gives null.
	 */
	protected String getMaritalDisplayFromCode(String theMaritalCode) {
		if (theMaritalCode == null)
			return null;
		String display = null;
		if (theMaritalCode.equalsIgnoreCase("A")) {
			display = "Annulled";
		} else if (theMaritalCode.equalsIgnoreCase("D")) {
			display = "Divorced";
		} else if (theMaritalCode.equalsIgnoreCase("I")) {
			display = "Interlocutory";
		} else if (theMaritalCode.equalsIgnoreCase("L")) {
			display = "Legally Separated";
		} else if (theMaritalCode.equalsIgnoreCase("M")) {
			display = "Married";
		} else if (theMaritalCode.equalsIgnoreCase("P")) {
			display = "Polygamous";
		} else if (theMaritalCode.equalsIgnoreCase("S")) {
			display = "Never Married";
		} else if (theMaritalCode.equalsIgnoreCase("T")) {
			display = "Domestic partner";
		} else if (theMaritalCode.equalsIgnoreCase("U")) {
			display = "unmarried";
		} else if (theMaritalCode.equalsIgnoreCase("W")) {
			display = "Widowed";
		} else if (theMaritalCode.equalsIgnoreCase("UNK")) {
			display = "unknown";
		} else {
			display = null;
		}

		// Under KR only Married and unmarried have Korean forms, so every other display, and a
		// null one, ends up null.
		if (FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR) {
			display = convertMaritalStatusFromENGtoKR(display);
		}

		return display;
	}

	/**
	 * 입력된 결혼여부 Code에 따른 String 형태의 결혼상태 index 전달
	 * 
	 * @ return int index
	 */
	public int getMaritalStatusIndexFromString() {
		// Maps the stored code back to a display in the current locale, then looks for it in
		// getMaritalStatusList. With no match the index stays 0, so code U gives 1 while D, UNK or
		// no code all give 0, the same as Married.
		String maritalString = getMaritalDisplayFromCode(getMaritalStatus().getCodingFirstRep().getCode());

		String[] maritalStatusList = getMaritalStatusList();
		int index = 0;

		for (int i = 0; i < maritalStatusList.length; i++) {
			if (maritalStatusList[i].equalsIgnoreCase(maritalString)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * 환자 연락처 확인 후 연락처 리턴
	 * 
	 * @ return number 연락처
	 */
	public String getMobilePhoneNumber() {
		String number = null;
		List<ContactPoint> telecomlist = getTelecom();

		if (telecomlist != null) {
			// Keeps the last entry whose system code is phone, regardless of its use or rank.
			for (int i = 0; i < telecomlist.size(); i++) {
				ContactPoint temp = telecomlist.get(i);

				if (temp.getSystem() != null && temp.getSystem().toCode().equals("phone"))
					number = temp.getValue();
			}
		}

		return number;
	}

	/**
	 * 환자 email 정보 확인 후 전달
	 * 
	 * @ return email String 타입의 환자 email
	 */
	public String getEmail() {
		String email = null;
		List<ContactPoint> telecomlist = getTelecom();

		if (telecomlist != null) {
			// Same scan as getMobilePhoneNumber but for system email, and the last match wins.
			for (int i = 0; i < telecomlist.size(); i++) {
				ContactPoint temp = telecomlist.get(i);

				if (temp.getSystem() != null && temp.getSystem().toCode().equals("email"))
					email = temp.getValue();
			}
		}

		return email;
	}

	/**
	 * 보호자 family name 전달
	 * 
	 * @ return String 보호자 family name
	 */
	public String getGuardianFamilyName() {
		return getContactFirstRep().getName().getFamily();
	}

	/**
	 * 보호자 이름 전달
	 * 
	 * @ return String 보호자 이름
	 */
	public String getGuardianGivenName() {
		return getContactFirstRep().getName().getGivenAsSingleString();
	}

	/**
	 * 보호자 휴대전화 번호 전달
	 */
	public String getGuardianPhoneNumber() {
		// Only the first contact's telecom list is searched.
		List<ContactPoint> telecomlist = getContactFirstRep().getTelecom();
		String number = null;
		for (int i = 0; i < telecomlist.size(); i++) {
			// Needs system phone and use mobile, both compared by display name ignoring case; an
			// entry with no use is passed over. The last match wins.
			if (telecomlist.get(i).getSystem() != null
					&& telecomlist.get(i).getSystem().getDisplay().equalsIgnoreCase("phone")
					&& telecomlist.get(i).getUse() != null
					&& telecomlist.get(i).getUse().getDisplay().equalsIgnoreCase("mobile"))
				number = telecomlist.get(i).getValue();
		}

		return number;
	}

	/**
	 * Takes the text after the first Patient/ up to the next slash, so Patient/42/_history/3 gives
	 * 42. A reference without Patient/ makes the [1] index throw ArrayIndexOutOfBoundsException.
	 */
	protected String getIdNumber(String theRef) {
		String idNumber = theRef.split("Patient/")[1];
		idNumber = idNumber.split("/")[0];

		return idNumber;
	}

	/**
	 * 언어별 결혼상태 리스트 전달
	 * 
	 * @ return String[] 설정된 언어별 결혼 상태 String Array
	 */
	public static String[] getMaritalStatusList() {
		// Both locales list married then unmarried, so index 0 and 1 mean the same state in either
		// locale.
		if (FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR)
			return new String[] { "결혼", "미혼" };
		else
			return new String[] { "Married", "unmarried" };
	}

	/**
	 * Unmatched text gives null. A null input throws inside the try, the stack trace is printed
	 * and null is returned.
	 */
	protected static String convertMaritalStatusFromKRtoENG(String maritalStatus) {
		String returnValue = null;

		try {
			if (maritalStatus.equalsIgnoreCase("결혼"))
				returnValue = "Married";
			else if (maritalStatus.equalsIgnoreCase("미혼"))
				returnValue = "unmarried";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	/**
	 * Mirror of the KR-to-English helper: only Married and unmarried map, ignoring case, and
	 * anything else or null gives null.
	 */
	protected static String convertMaritalStatusFromENGtoKR(String maritalStatus) {
		String returnValue = null;

		try {
			if (maritalStatus.equalsIgnoreCase("Married"))
				returnValue = "결혼";
			else if (maritalStatus.equalsIgnoreCase("unmarried"))
				returnValue = "미혼";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
}
