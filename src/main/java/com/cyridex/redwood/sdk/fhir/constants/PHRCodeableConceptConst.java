/*
 * Defines fixed coded concepts, each pairing a PHRCodingConst entry with a display text and
 * turning the two into one FHIR CodeableConcept when the enum class loads. Callers take that
 * prebuilt concept through getCodeableConcept to place in resources, and use anyMatch to test
 * incoming codings against the same PHRCodingConst.
 */
package com.cyridex.redwood.sdk.fhir.constants;

import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;

public enum PHRCodeableConceptConst {

	/*------------------------- 일자수기입력 ------------------------*/
	samsungHealth(PHRCodingConst.samsungHealth, ""),
	googleFit(PHRCodingConst.googleFit, ""),
	appleHealth(PHRCodingConst.appleHealth, ""),
	nhis(PHRCodingConst.nhis, ""),
	myApp(PHRCodingConst.myApp, ""),
	/*------------------------- 일일걸음수 ------------------------*/
	step(PHRCodingConst.step, "걸음"),
	/*--------------------------- 식사 --------------------------*/
	meal(PHRCodingConst.meal, "식사"),
	/*--------------------------- 측정치정보 --------------------------*/
	height(PHRCodingConst.height, "키"),
	weight(PHRCodingConst.weight, "체중"),
	bodyMassIndex(PHRCodingConst.bodyMassIndex, "체질량지수"),
	triglyceride(PHRCodingConst.triglyceride, "중성지방"),
	heartRate(PHRCodingConst.heartRate, "심박수"),
	bodyComposition(PHRCodingConst.bodyComposition, "체성분"),
	hipCircumference(PHRCodingConst.hipCircumference, "엉덩이둘레"),
	waistCircumference(PHRCodingConst.waistCircumference, "허리둘레"),
	bloodGlucose(PHRCodingConst.bloodGlucose, "혈당"),
	bloodPressure(PHRCodingConst.bloodPressure, "혈압"),
	visualAcuity(PHRCodingConst.visualAcuity, "시력"),
	auditoryAcuity(PHRCodingConst.auditoryAcuity, "청력(좌/우)"),
	urineProteins(PHRCodingConst.urineProteins, "요단백"),
	hemoglobin(PHRCodingConst.hemoglobin, "혈색소"),
	totalCholesterolQuantification(PHRCodingConst.totalCholesterolQuantification, "총콜레스테롤"),
	hdlCholesterol(PHRCodingConst.hdlCholesterol, "HDL콜레스테롤"),
	ldlCholesterol(PHRCodingConst.ldlCholesterol, "LDL콜레스테롤"),
	creatinine(PHRCodingConst.creatinine, "혈청크레아티닌"),
	gfr(PHRCodingConst.gfr, "신사구체여과율"),
	ast(PHRCodingConst.ast, "AST(SGOT)"),
	alt(PHRCodingConst.alt, "ALT(SGPT)"),
	rGtp(PHRCodingConst.rGtp, "감마지티피(γ-GTP)"),
	/*--------------------------- 요약정보 --------------------------*/
	thoracicDisease(PHRCodingConst.thoracicDisease, "흉부질환"),
	osteoporosis(PHRCodingConst.osteoporosis, "골다공증"),
	healthExaminationResult(PHRCodingConst.healthExaminationResult, "건강검진판정 결과"),
	/*-------------------------삼성 헬스-----------------------------*/
	stepCount(PHRCodingConst.stepCount, "걸음수"),									
	waterIntake(PHRCodingConst.waterIntake, "물"),
	/**
	 * Shares its display text with heartRate; only the coding tells the two apart.
	 */
	heartRateValue(PHRCodingConst.heartRateValue, "심박수"),								
	percentageBodyFat(PHRCodingConst.percentageBodyFat, "체지방률"),				
	bloodSugarLevel(PHRCodingConst.bloodSugarLevel, "혈당치"),
	testType(PHRCodingConst.testType, "검사 유형"),
	measurementTime(PHRCodingConst.measurementTime, "측정시간"),
	sbp(PHRCodingConst.sbp, "혈압(수축기)"),
	dbp(PHRCodingConst.dbp, "혈압(이완기)"),				
	leftVisualAcuity(PHRCodingConst.leftVisualAcuity, "좌측시력"),								
	rightVisualAcuity(PHRCodingConst.rightVisualAcuity, "우측시력"),
	asleep(PHRCodingConst.asleep, "취침시간"),							
	awake(PHRCodingConst.awake, "기상시간"),
	/**
	 * Dispensing and DiagnosticReport keep their capitalized names, so code that resolves
	 * constants with valueOf must match that case.
	 */
	Dispensing(PHRCodingConst.Dispensing, "처방조제"),								
	outpatientClinic(PHRCodingConst.outpatientClinic, "외래진료"),
	DiagnosticReport(PHRCodingConst.DiagnosticReport, "건강검진");

	/**
	 * Kept so that anyMatch can delegate; the built concept is not consulted for matching.
	 */
	private PHRCodingConst phrCodingConst;
	/**
	 * Built once per constant and returned as the same mutable instance on every call, so a caller
	 * that edits it changes it for every later user.
	 */
	private CodeableConcept codeableConcept;
	
	/**
	 * Runs once per constant; the coding list from the PHRCodingConst is set on the concept, and
	 * the second argument becomes its text.
	 */
	PHRCodeableConceptConst(PHRCodingConst codingConst, String text) {
    	this.phrCodingConst = codingConst;
		CodeableConcept codeableConcept = new CodeableConcept();
		codeableConcept.setCoding(codingConst.getCodingList());
		codeableConcept.setText(text);
		this.codeableConcept = codeableConcept;
    }
	
	public CodeableConcept getCodeableConcept() {
		return codeableConcept;
	}
	
	/**
	 * Delegates to the stored PHRCodingConst; neither the display text nor the built concept takes
	 * part.
	 */
	public boolean anyMatch(List<Coding> coding) {
		return this.phrCodingConst.anyMatch(coding);
	}

}
