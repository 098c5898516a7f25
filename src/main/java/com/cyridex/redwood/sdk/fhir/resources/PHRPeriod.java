/*
 * Period subtype registered as the FHIR Period datatype. Its two-date constructor stores start and
 * end as date-times in PhrSdk.COMMON_TIME_ZONE at the default precision.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import com.cyridex.redwood.sdk.common.PhrSdk;

import java.util.Date;

import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Period;

/**
 * PHR Period Class
 */
@DatatypeDef(name = "Period")
public class PHRPeriod extends Period {
	public PHRPeriod() {
	}

	public PHRPeriod(Date start, Date end) {
		setStartElement(new DateTimeType(start, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
		setEndElement(new DateTimeType(end, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
	}
}
