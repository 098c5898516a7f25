/*
 * Gson model for a health checkup response, filled by parsing the server's JSON. The top level
 * carries two-way continuation fields next to three result lists: preview rows, detailed results
 * with nested infant checkup and infant dental records, and reference rows. Every measurement
 * stays a String exactly as sent, and nothing here parses or checks it. A key missing from the
 * JSON leaves its field at the Java default: null for String, List and Boolean, and 0 for int and
 * long.
 */
package com.cyridex.redwood.sdk.nhis.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 설명 : 국가건강보험공단으로부터 건강검진정보 데이터를 얻어오기 위한 클래스
 */

public class NhisHealthCheckUpData {
    @SerializedName("method")
    public String method;

    /**
     * jti, jobIndex, threadIndex and twoWayTimestamp use the same JSON keys as CfTwoWayInfo. Their
     * values can therefore be copied into one field by field and passed to
     * CfTwoWayInput.setTwoWayInfo for the next step.
     */
    @SerializedName("jti")
    public String jti;

    /**
     * These are primitives, so a missing key leaves 0, and a sent 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("jobIndex")
    public int jobIndex;

    @SerializedName("threadIndex")
    public int threadIndex;

    /**
     * Declared as long. An int would overflow for any timestamp above 2147483647.
     */
    @SerializedName("twoWayTimestamp")
    public long twoWayTimestamp;

    /**
     * Boxed Boolean: a missing key leaves null, which differs from false. Unboxing it directly, as
     * in if (continue2Way), throws NullPointerException, so compare it with Boolean.TRUE.
     */
    @SerializedName("continue2Way")
    public Boolean continue2Way;

    /**
     * Null when the response has no extraInfo key. Otherwise Gson builds a CfNhisExtraInfo from
     * the nested object.
     */
    @SerializedName("extraInfo")
    public CfNhisExtraInfo extraInfo;

    @SerializedName("resCheckupTarget")
    public String resCheckupTarget;

    /**
     * Each list is null, not empty, when its key is absent, so check for null before iterating. An
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("resPreviewList")
    public List<ResPreview> resPreviewList;

    /**
     * Each detailed result can carry its own infant checkup and infant dental sub-lists besides
     * its general fields.
     */
    @SerializedName("resResultList")
    public List<ResResult> resResultList;

    /**
     * Reference rows use the same 21 measurement keys as ResPreview. They have resType in place of
     * the date, year, judgement and place fields.
     */
    @SerializedName("resReferenceList")
    public List<ResReference> resReferenceList;

    public NhisHealthCheckUpData() {
    }

    /**
     * Non-static inner class: building one in Java code needs an enclosing instance, as in
     * outer.new ResResult().
     */
    public class ResResult {
        @SerializedName("resCheckupType")
        public String resCheckupType;

        @SerializedName("resCheckupDate")
        public String resCheckupDate;

        @SerializedName("resOrganizationName")
        public String resOrganizationName;

        @SerializedName("resType")
        public String resType;

        /**
         * Gson matches keys case-sensitively, so the annotation string must match the server's key
         * letter for letter, as with resUserIdentiyNo and resFastingBloodSuger. The Java field
         * name can change, but the string cannot.
         */
        @SerializedName("resOriGinalData")
        public String resOriGinalData;

        @SerializedName("resOpinion")
        public String resOpinion;

        @SerializedName("resCheckupYear")
        public String resCheckupYear;

        /**
         * Both infant lists sit inside each result entry, so one ResResult can hold several
         * checkup and dental records at once.
         */
        @SerializedName("resInfantsCheckupList")
        public List<ResInfantsCheckup> resInfantsCheckupList;

        @SerializedName("resInfantsDentalList")
        public List<ResInfantsDental> resInfantsDentalList;

        /**
         * A single string, not a list, unlike the two infant fields above.
         */
        @SerializedName("resQuestionInfo")
        public String resQuestionInfo;

        public ResResult() {
        }

        /**
         * Dental record: its scalar fields are strings copied as received, while resGuideList and
         * resActionList nest key/value rows.
         */
        public class ResInfantsDental {
            @SerializedName("resSanatoriumSymbol")
            public String resSanatoriumSymbol;

            @SerializedName("resDocTitle")
            public String resDocTitle;

            @SerializedName("resLicenseNo")
            public String resLicenseNo;

            @SerializedName("resDoctorNm")
            public String resDoctorNm;

            @SerializedName("resUserIdentiyNo")
            public String resUserIdentiyNo;

            @SerializedName("resUserNm")
            public String resUserNm;

            @SerializedName("resDentalConditions")
            public String resDentalConditions;

            @SerializedName("resSyntheticJudgment")
            public String resSyntheticJudgment;

            @SerializedName("resOccurRiskCaries")
            public String resOccurRiskCaries;

            @SerializedName("resApproximateCaries")
            public String resApproximateCaries;

            @SerializedName("resResultAnalysis")
            public String resResultAnalysis;

            @SerializedName("resRestoredTooth")
            public String resRestoredTooth;

            /**
             * The three habit answers arrive under three separate numbered keys rather than as a
             * list. A fourth answer would need another field and annotation.
             */
            @SerializedName("resOralCareHabit1")
            public String resOralCareHabit1;

            @SerializedName("resDentalCaries")
            public String resDentalCaries;

            @SerializedName("resOralCareHabit2")
            public String resOralCareHabit2;

            @SerializedName("resDentalPlaque")
            public String resDentalPlaque;

            @SerializedName("resOralCareHabit3")
            public String resOralCareHabit3;

            @SerializedName("resOralHygieneTest")
            public String resOralHygieneTest;

            @SerializedName("resUsePurpose")
            public String resUsePurpose;

            @SerializedName("resDentalHistory")
            public String resDentalHistory;

            /**
             * Null when the key is absent; each element is a ResGuide row.
             */
            @SerializedName("resGuideList")
            public List<ResGuide> resGuideList;

            @SerializedName("resOralHealthCare")
            public String resOralHealthCare;

            @SerializedName("resEtcOpinion")
            public String resEtcOpinion;

            @SerializedName("resActionList")
            public List<ResAction> resActionList;

            public ResInfantsDental() {
            }

            /**
             * Has the same resItemKey1/resItemValue1 pair as ResAction, plus resNote. The two row
             * types differ only by that note.
             */
            public class ResGuide {
                @SerializedName("resItemKey1")
                public String resItemKey1;

                @SerializedName("resItemValue1")
                public String resItemValue1;

                @SerializedName("resNote")
                public String resNote;

                public ResGuide() {
                }

            }

            /**
             * Has no resNote field, so Gson by default ignores a resNote key that arrives in an
             * action row.
             */
            public class ResAction {
                @SerializedName("resItemKey1")
                public String resItemKey1;

                @SerializedName("resItemValue1")
                public String resItemValue1;

                public ResAction() {
                }
            }
        }


        /**
         * Infant checkup record. Physical exam rows, optional physical exam items and health
         * education items arrive as three separate lists.
         */
        public class ResInfantsCheckup {
            @SerializedName("resSanatoriumSymbol")
            public String resSanatoriumSymbol;
            @SerializedName("resIssueNo")
            public String resIssueNo;
            @SerializedName("resDocTitle")
            public String resDocTitle;
            @SerializedName("resLicenseNo")
            public String resLicenseNo;
            @SerializedName("resDoctorNm")
            public String resDoctorNm;
            @SerializedName("resUserIdentiyNo")
            public String resUserIdentiyNo;
            @SerializedName("resUserNm")
            public String resUserNm;
            @SerializedName("resType2")
            public String resType2;
            @SerializedName("resSightLeft")
            public String resSightLeft;
            @SerializedName("resSightRight")
            public String resSightRight;
            @SerializedName("resSightQuestion")
            public String resSightQuestion;
            @SerializedName("resHearingQuestion")
            public String resHearingQuestion;
            @SerializedName("resEyeChart")
            public String resEyeChart;
            @SerializedName("resSyntheticJudgment")
            public String resSyntheticJudgment;
            @SerializedName("resVisualAcuityTest")
            public String resVisualAcuityTest;
            @SerializedName("resDevAssemblyResult")
            public String resDevAssemblyResult;
            @SerializedName("resDevAssemblyNm")
            public String resDevAssemblyNm;

            /**
             * A missing key leaves any of these three lists null, just like the top-level lists.
             */
            @SerializedName("resPhysicalExamOpList")
            public List<ResPhysicalExamOp> resPhysicalExamOpList;

            @SerializedName("resPhysicalExamList")
            public List<ResPhysicalExam> resPhysicalExamList;

            @SerializedName("resHealthEduList")
            public List<ResHealthEdu> resHealthEduList;

            public ResInfantsCheckup() {
            }


            /**
             * Full exam row holding the item, its result, reference text and a judgement, all
             * strings. Comparing a result with its reference means the caller must parse both
             * first.
             */
            public class ResPhysicalExam {
                @SerializedName("resInspectionItem")
                public String resInspectionItem;
                @SerializedName("resInspectionResult")
                public String resInspectionResult;

                @SerializedName("resReference")
                public String resReference;

                @SerializedName("resJudgement")
                public String resJudgement;

                public ResPhysicalExam() {
                }


            }

            /**
             * Item/result pair with the same two keys as ResHealthEdu. Keeping separate types lets
             * the two lists stay distinct in Java.
             */
            public class ResPhysicalExamOp {
                @SerializedName("resInspectionItem")
                public String resInspectionItem;
                @SerializedName("resInspectionResult")
                public String resInspectionResult;

                public ResPhysicalExamOp() {
                }
            }

            /**
             * Same two keys as ResPhysicalExamOp and filled the same way.
             */
            public class ResHealthEdu {
                @SerializedName("resInspectionItem")
                public String resInspectionItem;
                @SerializedName("resInspectionResult")
                public String resInspectionResult;

                public ResHealthEdu() {
                }
            }
        }

    }

    /**
     * Summary row per checkup. All 21 measurement values, such as resBMI or resBloodPressure, are
     * kept as raw strings, so callers parse any number they need and must handle text that is not
     * numeric.
     */
    public class ResPreview {
        @SerializedName("resCheckupDate")
        public String resCheckupDate;

        @SerializedName("resCheckupYear")
        public String resCheckupYear;

        @SerializedName("resHeight")
        public String resHeight;

        @SerializedName("resWeight")
        public String resWeight;

        @SerializedName("resWaist")
        public String resWaist;

        @SerializedName("resBMI")
        public String resBMI;

        @SerializedName("resBloodPressure")
        public String resBloodPressure;

        @SerializedName("resAST")
        public String resAST;

        @SerializedName("resALT")
        public String resALT;

        /**
         * The key is kept exactly as the server spells it and cased, in the same way in
         * ResReference below.
         */
        @SerializedName("resyGPT")
        public String resyGPT;

        @SerializedName("resHemoglobin")
        public String resHemoglobin;

        @SerializedName("resFastingBloodSuger")
        public String resFastingBloodSuger;

        @SerializedName("resTotalCholesterol")
        public String resTotalCholesterol;

        @SerializedName("resHDLCholesterol")
        public String resHDLCholesterol;

        @SerializedName("resLDLCholesterol")
        public String resLDLCholesterol;

        @SerializedName("resTriglyceride")
        public String resTriglyceride;

        @SerializedName("resSerumCreatinine")
        public String resSerumCreatinine;

        @SerializedName("resUrinaryProtein")
        public String resUrinaryProtein;

        @SerializedName("resGFR")
        public String resGFR;

        @SerializedName("resSight")
        public String resSight;

        @SerializedName("resHearing")
        public String resHearing;

        @SerializedName("resTBChestDisease")
        public String resTBChestDisease;

        @SerializedName("resOsteoporosis")
        public String resOsteoporosis;

        /**
         * resJudgement and resCheckupPlace exist only in this class, not in ResReference.
         */
        @SerializedName("resJudgement")
        public String resJudgement;

        @SerializedName("resCheckupPlace")
        public String resCheckupPlace;

        public ResPreview() {
        }
    }

    /**
     * Mirrors ResPreview's measurement fields key for key, so a preview row and a reference row
     * can be matched field by field by name.
     */
    public class ResReference {
        /**
         * Independent of ResResult's resType even though both use the same JSON key, since each
         * belongs to a different object in the response.
         */
        @SerializedName("resType")
        public String resType;

        @SerializedName("resHeight")
        public String resHeight;

        @SerializedName("resWeight")
        public String resWeight;

        @SerializedName("resWaist")
        public String resWaist;

        @SerializedName("resBMI")
        public String resBMI;

        @SerializedName("resBloodPressure")
        public String resBloodPressure;

        @SerializedName("resAST")
        public String resAST;

        @SerializedName("resALT")
        public String resALT;

        @SerializedName("resyGPT")
        public String resyGPT;

        @SerializedName("resHemoglobin")
        public String resHemoglobin;

        @SerializedName("resFastingBloodSuger")
        public String resFastingBloodSuger;

        @SerializedName("resTotalCholesterol")
        public String resTotalCholesterol;

        @SerializedName("resHDLCholesterol")
        public String resHDLCholesterol;

        @SerializedName("resLDLCholesterol")
        public String resLDLCholesterol;

        @SerializedName("resTriglyceride")
        public String resTriglyceride;

        @SerializedName("resSerumCreatinine")
        public String resSerumCreatinine;

        @SerializedName("resUrinaryProtein")
        public String resUrinaryProtein;

        @SerializedName("resGFR")
        public String resGFR;

        @SerializedName("resSight")
        public String resSight;

        @SerializedName("resHearing")
        public String resHearing;

        @SerializedName("resTBChestDisease")
        public String resTBChestDisease;

        @SerializedName("resOsteoporosis")
        public String resOsteoporosis;

        public ResReference() {
        }
    }

}
