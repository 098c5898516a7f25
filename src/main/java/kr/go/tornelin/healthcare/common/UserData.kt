/*
 * UserData keeps the signed-in user's profile, counters and push settings in one process-wide
 * object, backed by a single JSON string in AppPreference. Every property getter first calls
 * setVariableFromPreference, which copies the stored JSON into the fields when isSaveUserData is
 * still null. setUserInfo updates the fields directly and then merges the same arguments into the
 * stored JSON through savePreference and savePreferenceExecute, a read-modify-write of that one
 * preference entry. It also keeps a keyed map of open activities.
 */
package kr.go.tornelin.healthcare.common

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.extension.extractNumber

object UserData{

    //데이터 초기화
    fun setVariableFromPreference(){
        // The only guard is isSaveUserData, so while it stays null (nothing stored yet, or stored
        // JSON without that key) every getter call re-reads and re-parses the preference string.
        if(isSaveUserData == null){
            val strUserData = AppPreference.getString(USER_DATA_JSON_STRING,"")
            // An empty string, the default when nothing was saved, leaves every field at its
            // initial value.
            if(strUserData.isNotEmpty()) {
                val userJo = Gson().fromJson(strUserData, JsonObject::class.java)

                // Each key is optional: a missing key leaves its field unchanged. Only assignments
                // happen here, never reads of the properties, so the getters can call this method
                // without recursing.
                userJo.get("isSaveUserData")?.let {
                    isSaveUserData = it.asBoolean
                }
                userJo.get("id")?.asString?.let {
                    mId = it
                }
                userJo.get("token")?.asString?.let {
                    mToken = it
                }
                userJo.get("name")?.asString?.let {
                    mName = it
                }
                userJo.get("nickName")?.asString?.let {
                    mNickName = it
                }
                userJo.get("gender")?.asString?.let {
                    mGender = it
                }
                // savePreference stores weight, weightGoal and height as JSON numbers; asString
                // turns them back into text, e.g. a stored 70.5 becomes "70.5", matching what
                // setUserInfo puts in the field.
                userJo.get("weight")?.asString?.let {
                    mWeight = it
                }
                userJo.get("weightGoal")?.asString?.let {
                    mWeightGoal = it
                }
                userJo.get("height")?.asString?.let {
                    mHeight = it
                }
                userJo.get("birth")?.asString?.let {
                    mBirth = it
                }
                userJo.get("createdAt")?.asString?.let {
                    mCreatedAt = it
                }
                userJo.get("pushRecv")?.let {
                    mPushRecv = it.asBoolean
                }
                // None of the methods here writes the step, water, pee or snsCondition keys; these
                // fields are filled only if the stored JSON already contains them.
                userJo.get("step")?.let {
                    mStep = it.asInt
                }
                userJo.get("water")?.let {
                    mWater = it.asInt
                }
                userJo.get("pee")?.let {
                    mPee = it.asInt
                }
                userJo.get("snsCondition")?.let {
                    mSnsCondition = it.asInt
                }
                userJo.get("activeFactor")?.asString?.let{
                    mActiveFactor = it
                }
                userJo.get("invitedUrl")?.asString?.let{
                    mInvitedUrl = it
                }
                userJo.get("shopUrl")?.asString?.let{
                    mShopUrl = it
                }
                userJo.get("chargePointWhether")?.let{
                    mChargePointWhether = it.asBoolean
                }
                userJo.get("invitedCode")?.asString?.let{
                    mInvitedCode = it
                }
                userJo.get("pushRecvTime")?.asString?.let{
                    pushRecvTime = it
                }
                userJo.get("pushNightly")?.let{
                    pushNightly = it.asInt
                }
                // Assignment goes through the phone setter, so the loaded value is reduced by
                // extractNumber even if the stored string was not.
                userJo.get("phone")?.asString?.let{
                    phone = it
                }
            }
        }
    }

    /**
     * Each getter below triggers setVariableFromPreference before returning, so reading any one
     * property is enough to load all of them from storage.
     */
    var mId : String? = null
        get() {
            setVariableFromPreference()
            return field
        }
    var mToken: String? = null
        get() {
            setVariableFromPreference()
            return field
        }
    var mName: String? = null // 이름
        get() {
            setVariableFromPreference()
            return field
        }
    var mNickName: String? = null // 닉네임
        get() {
            setVariableFromPreference()
            return field
        }
    var mGender: String? = null // 성별
        get() {
            setVariableFromPreference()
            return field
        }
    var mWeight: String? = null // 몸무게
        get() {
            setVariableFromPreference()
            return field
        }
    var mWeightGoal: String? = null // 목표 몸무게
        get() {
            setVariableFromPreference()
            return field
        }
    var mHeight: String? = null // 키
        get() {
            setVariableFromPreference()
            return field
        }
    var mBirth: String? = null // 생년월일
        get() {
            setVariableFromPreference()
            return field
        }
    var mCreatedAt: String? = null // 가입일자
        get() {
            setVariableFromPreference()
            return field
        }
    var mPushRecv: Boolean? = false // 푸시 알림/수신 설정
        get() {
            setVariableFromPreference()
            return field
        }
    var mStep: Int? = 0 //현재수치
        get() {
            setVariableFromPreference()
            return field
        }
    var mWater: Int? = 0 //물섭취량
        get() {
            setVariableFromPreference()
            return field
        }
    var mPee: Int? = 0 //배뇨
        get() {
            setVariableFromPreference()
            return field
        }
    var mSnsCondition: Int? = 0 //상태기록
        get() {
            setVariableFromPreference()
            return field
        }
    var mActiveFactor: String? = null //어떤 요인으로 알게 되었는지
        get() {
            setVariableFromPreference()
            return field
        }
    var mInvitedUrl: String? = null //초대장
        get() {
            setVariableFromPreference()
            return field
        }
    var mShopUrl: String? = null //스토어 주소
        get() {
            setVariableFromPreference()
            return field
        }
    /**
     * setUserInfo resets this to false on every call, and it is never written to storage.
     */
    var mChargePointWhether: Boolean = false //포인트 지급여부
        get() {
            setVariableFromPreference()
            return field
        }
    var mInvitedCode: String = "" //초대코드
        get() {
            setVariableFromPreference()
            return field
        }
    var pushRecvTime: String = "" //푸시 발송시각
        get() {
            setVariableFromPreference()
            return field
        }

    var pushNightly: Int? = null // 야간 마케팅 푸쉬 발송 여부
        get(){
            setVariableFromPreference()
            return field
        }

    /**
     * Non-nullable with an empty default, unlike most fields, so callers never see null here.
     */
    var phone: String = "" // 전화번호 (숫자만 저장)
        get() {
            setVariableFromPreference()
            return field
        }
        set(value) {
            // Only the result of extractNumber is kept, so a value such as "010-1234-5678" is
            // stored in the field in its extracted form.
            field = value.extractNumber()
        }

    /**
     * Becomes non-null only when loaded JSON carries "isSaveUserData"; savePreferenceExecute
     * always writes that key, so after one save the next fresh load sets it.
     */
    private var isSaveUserData : Boolean? = null
    private const val USER_DATA_JSON_STRING = "USER_DATA_JSON_STRING"

    /**
     * Activities are held by caller-chosen keys; putting an existing key replaces the earlier
     * activity, and each entry stays referenced until removeActivity is called with its key.
     */
    var mActivities: MutableMap<String,AppCompatActivity>? = mutableMapOf<String,AppCompatActivity>()

    fun addActivity(strKey :String ,activity: AppCompatActivity){
        mActivities?.put(strKey,activity)
    }

    fun removeActivity(strKey:String){
        mActivities?.remove(strKey)
    }

    /**
     * A null argument leaves both the field and its stored key unchanged, so callers can update
     * just a few values, e.g. setUserInfo(weight = 70.0) sets mWeight to "70.0" and touches
     * nothing else except mChargePointWhether.
     */
    fun setUserInfo(
        accessToken: String? = null,
        id: String? = null,
        name: String? = null,
        nickname: String? = null,
        gender: String? = null,
        weight: Double? = null,
        weightGoal: Double? = null,
        height: Double? = null,
        birth: String? = null,
        createdAt: String? = null,
        pushReceive: Boolean? = null,
        code: String? = null,
        pushReceiveTime : String? = null,
        phoneNumber: String? = null
    ) {
        accessToken?.let { mToken = it }
        id?.let { mId = it }
        name?.let { mName = it }
        nickname?.let { mNickName = it }
        gender?.let { mGender = it }
        weight?.let { mWeight = it.toString() }
        weightGoal?.let { mWeightGoal = it.toString() }
        height?.let { mHeight = it.toString() }
        birth?.let { mBirth = it }
        createdAt?.let { mCreatedAt = it }
        pushReceive?.let { mPushRecv = it }
        // Runs even when no other argument is given.
        mChargePointWhether = false
        code?.let {mInvitedCode = it }
        pushReceiveTime?.let{ pushRecvTime = it }
        phoneNumber?.let { phone = it }

        // The raw arguments are stored, not the fields, so the saved phone is the unfiltered
        // input; it is reduced to the extracted number again only when reloaded through the
        // setter.
        savePreference(
            id,
            accessToken,
            name,
            nickname,
            gender,
            weight,
            weightGoal,
            height,
            birth,
            createdAt,
            pushReceive,
            code,
            pushReceiveTime,
            phoneNumber)
    }

    private fun savePreference(
        id: String? = null,
        accessToken: String? = null,
        name: String? = null,
        nickname: String? = null,
        gender: String? = null,
        weight: Double? = null,
        weightGoal: Double? = null,
        height: Double? = null,
        birth: String? = null,
        createdAt: String? = null,
        pushReceive: Boolean? = null,
        code: String? = null,
        pushReceiveTime : String? = null,
        phoneNumber: String? = null
    ) {
        // Each non-null argument overwrites its key in the stored object; keys for null arguments
        // keep whatever was saved before.
        savePreferenceExecute { jo ->
            id?.let { jo.addProperty("id", it) }
            accessToken?.let { jo.addProperty("token", it) }
            name?.let { jo.addProperty("name", it) }
            nickname?.let { jo.addProperty("nickName", it) }
            gender?.let { jo.addProperty("gender", it) }
            // Doubles are added as JSON numbers, which setVariableFromPreference reads back with
            // asString.
            weight?.let { jo.addProperty("weight", it) }
            weightGoal?.let { jo.addProperty("weightGoal", it) }
            height?.let { jo.addProperty("height", it) }
            birth?.let { jo.addProperty("birth", it) }
            createdAt?.let { jo.addProperty("createdAt", it) }
            pushReceive?.let { jo.addProperty("pushRecv", it) }
            code?.let { jo.addProperty("invitedCode",it) }
            pushReceiveTime?.let{ jo.addProperty("pushRecvTime",it) }
            phoneNumber?.let{ jo.addProperty("phone", it)}
        }
    }

    /**
     * Loads the current JSON (or starts an empty object), lets the caller modify it, then writes
     * the whole object back, so keys the caller does not touch survive.
     */
    private fun savePreferenceExecute(function: (JsonObject) -> Unit) {
        val strUserData = AppPreference.getString(USER_DATA_JSON_STRING,"")
        val userJo  =  if(strUserData.isNotEmpty()){
            Gson().fromJson(strUserData, JsonObject::class.java)
        }else{
            JsonObject()
        }
        function(userJo)
        // Marks the stored data as saved so the next fresh load sets the isSaveUserData guard and
        // stops re-reading.
        userJo.addProperty("isSaveUserData",true)
        val saveDataStr = Gson().toJson(userJo)
        // apply() commits the edit in memory at once and writes to disk in the background; the
        // in-memory fields were already updated by setUserInfo.
        AppPreference.edit().putString(USER_DATA_JSON_STRING, saveDataStr).apply()
    }
}
