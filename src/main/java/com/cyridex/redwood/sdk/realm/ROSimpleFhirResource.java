/*
 * Realm-persisted record of one measurement session. It holds when the session was issued, the
 * method and device that produced it, its start and end times as strings, and a list of embedded
 * ROMeasureData readings. It also keeps an embedded ROLegacyInfo, free-form JSON in customData, a
 * list of ROExtDataValue entries, a memo and an upload flag. Getters return the two lists typed as
 * List, while setters take RealmList because Realm persists only RealmList fields.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.List;

public class ROSimpleFhirResource extends RealmObject{
    private String unqid;           //생성넘버
    private Date issueddate;     //검사수행일

    /**
     * The primary key is identifier, not unqid, so two records with the same identifier cannot
     * coexist. Saving a second one through insert-or-update replaces the first.
     */
    @PrimaryKey
    @Required
    private String identifier;      //SO Enum 검사명

    private String method;          //검사명
    private String modelName;       //측정기기명
    /**
     * Embedded object: setting a new one, or deleting this record, also deletes the old
     * ROLegacyInfo.
     */
    private ROLegacyInfo legacyInfo; //LegacyInfo 측정 값의 ORG 데이터

    /**
     * Start and end are plain strings, unlike issueddate, so their format is set by whoever writes
     * them, and Realm cannot sort or range-query them as dates.
     */
    private String measureStartDt;//측정 시작 일자
    private String measureEndDt; //측정 종료 일자
    private RealmList<ROMeasureData> measureList; //측정 데이터
    private String measureKey; //측정 데이터의 IDENTIFY키값

    private String customData;//JSON형태의 키 값으로 임의의 KEY에 데이터를 넣기 위함.
    private RealmList<ROExtDataValue> extDataList; //추가정보 리스트
    private String memo; //메모 데이터
    /**
     * Also set to false in the constructor, so every newly built record starts as not yet
     * uploaded.
     */
    private boolean isUpload; //업로드 여부

    public ROSimpleFhirResource() {
        this.isUpload = false;
    }

    public String getUnqid() {
        return unqid;
    }

    public void setUnqid(String unqid) {
        this.unqid = unqid;
    }

    public Date getIssueddate() {
        return issueddate;
    }

    public void setIssueddate(Date issueddate) {
        this.issueddate = issueddate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMeasureStartDt() {
        return measureStartDt;
    }

    public void setMeasureStartDt(String measureStartDt) {
        this.measureStartDt = measureStartDt;
    }

    public String getMeasureEndDt() {
        return measureEndDt;
    }

    public void setMeasureEndDt(String measureEndDt) {
        this.measureEndDt = measureEndDt;
    }

    public String getMeasureKey() {
        return measureKey;
    }

    public void setMeasureKey(String measureKey) {
        this.measureKey = measureKey;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public List<ROExtDataValue> getExtDataList() {
        return extDataList;
    }

    public void setExtDataList(RealmList<ROExtDataValue> extDataList) {
        this.extDataList = extDataList;
    }

    public ROLegacyInfo getLegacyInfo() {
        return legacyInfo;
    }

    public void setLegacyInfo(ROLegacyInfo legacyInfo) {
        this.legacyInfo = legacyInfo;
    }

    public List<ROMeasureData> getMeasureList() {
        return measureList;
    }

    public void setMeasureList(RealmList<ROMeasureData> measureList) {
        this.measureList = measureList;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
