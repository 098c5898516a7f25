/*
 * Holds the form state for an NHIS simple-auth request screen. This includes the chosen auth type,
 * the name, birth date and phone prefilled from PHROAuth2's user info, and four term checkboxes
 * with an all-agree flag. It also exposes click events for the view to observe. Each public
 * read-only LiveData wraps a private mutable one, so only this class's methods change it. getKey
 * fills the three client fields asynchronously. The valid* checks call the getInputted* getters,
 * which strip spaces and write the result back into the fields.
 */
package com.cyridex.redwood.sdk.nhis.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.model.PhrSdkError;
import com.cyridex.redwood.sdk.common.ui.MutableSingleLiveData;
import com.cyridex.redwood.sdk.common.ui.SingleLiveData;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class NhisViewModel extends ViewModel {

    /**
     * These stay empty until getKey's decrypted text splits into at least three parts, so callers
     * that read them earlier get empty strings.
     */
    public String nhisClientId                  = "";
    public String nhisClientSecret              = "";
    public String nhisPublicKey                 = "";

    /**
     * Receives the localized message of an error from either of getKey's two fetches.
     */
    private final MutableLiveData<String>       _alert_msg            = new MutableLiveData<>();
    public final LiveData<String>               alert_msg             = _alert_msg;

    /**
     * Holds no value until one of the type click handlers runs, so validAuthType is false at
     * first. The codes 5, 6 and 1 are the same ones the three flags below test.
     */
    private final MutableLiveData<Integer>      _selected_auth_type   = new MutableLiveData<>();
    public final LiveData<Integer>              selected_auth_type    = _selected_auth_type;
    public final LiveData<Boolean>              is_pass_type_selected = Transformations.map(selected_auth_type, type -> type == 5);
    public final LiveData<Boolean>              is_naver_type_selected= Transformations.map(selected_auth_type, type -> type == 6);
    public final LiveData<Boolean>              is_kakao_type_selected= Transformations.map(selected_auth_type, type -> type == 1);
    /**
     * Prefilled once, when the view model is built, from PHROAuth2's user info. A missing user or
     * missing name gives an empty string.
     */
    public final MutableLiveData<String>        _str_name = new MutableLiveData<>((PHROAuth2.getUserInfo() != null && PHROAuth2.getUserInfo().userName != null) ? (PHROAuth2.getUserInfo().userName) : "");
    public final LiveData<String>               str_name  = _str_name;
    /**
     * Formatted as yyyyMMdd, the eight-digit form validBirthday expects; for example, 3 March 1990
     * becomes "19900303".
     */
    public final MutableLiveData<String>        _str_birth = new MutableLiveData<>((PHROAuth2.getUserInfo() != null && PHROAuth2.getUserInfo().birthday != null) ? (new SimpleDateFormat("yyyyMMdd").format(PHROAuth2.getUserInfo().birthday)) : "");
    public final LiveData<String>               str_birth = _str_birth;
    // Phone number without its leading three characters
    public final MutableLiveData<String>        _str_phone = new MutableLiveData<>((PHROAuth2.getUserInfo() != null && PHROAuth2.getUserInfo().mobilePhone != null && PHROAuth2.getUserInfo().mobilePhone.length() >= 3) ? PHROAuth2.getUserInfo().mobilePhone.substring(3) : "");
    /**
     * With a stored mobile number "01012345678", the phone field starts as "12345678", which
     * validPhone accepts as eight digits.
     */
    public final LiveData<String>               str_phone = _str_phone;
    /**
     * Each flag is true while its field holds text. The clear handlers below set the field to
     * empty, which turns the flag false.
     */
    public final LiveData<Boolean>              is_visible_clear_name = Transformations.map(str_name, value -> (value != null && !value.isEmpty()));
    public final LiveData<Boolean>              is_visible_clear_birth = Transformations.map(str_birth, value -> (value != null && !value.isEmpty()));
    public final LiveData<Boolean>              is_visible_clear_phone_number = Transformations.map(str_phone, value -> (value != null && !value.isEmpty()));
    /**
     * All four terms start false, so the toggles and isAllTermsChecked can unbox them. Every
     * handler that changes them also resets is_all_terms_agree to their conjunction.
     */
    private final MutableLiveData<Boolean>      _is_terms_agree_1 = new MutableLiveData<>(false);
    public final LiveData<Boolean>              is_terms_agree_1  = _is_terms_agree_1;
    private final MutableLiveData<Boolean>      _is_terms_agree_2 = new MutableLiveData<>(false);
    public final LiveData<Boolean>              is_terms_agree_2  = _is_terms_agree_2;
    private final MutableLiveData<Boolean>      _is_terms_agree_3 = new MutableLiveData<>(false);
    public final LiveData<Boolean>              is_terms_agree_3  = _is_terms_agree_3;
    private final MutableLiveData<Boolean>      _is_terms_agree_4 = new MutableLiveData<>(false);
    public final LiveData<Boolean>              is_terms_agree_4  = _is_terms_agree_4;
    private final MutableLiveData<Boolean>      _is_all_terms_agree = new MutableLiveData<>(false);
    public final LiveData<Boolean>              is_all_terms_agree  = _is_all_terms_agree;
    /**
     * Each detail or request click sets true on its event so the observing view can react; the
     * value itself carries no data.
     */
    private final MutableSingleLiveData<Boolean> _term1_detail_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean>        term1_detail_click_event   = _term1_detail_click_event;
    private final MutableSingleLiveData<Boolean> _term2_detail_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean>        term2_detail_click_event   = _term2_detail_click_event;
    private final MutableSingleLiveData<Boolean> _term3_detail_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean>        term3_detail_click_event   = _term3_detail_click_event;
    private final MutableSingleLiveData<Boolean> _term4_detail_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean>        term4_detail_click_event   = _term4_detail_click_event;
    private final MutableSingleLiveData<Boolean> _auth_request_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean>        auth_request_click_event   = _auth_request_click_event;

    private void setAlertMessage(String str) {
        _alert_msg.setValue(str);
    }

    /**
     * Fetches the NHIS secret and key, decrypts the key and splits it
     * into client id, client secret and public key ("id|secret|publicKey").
     */
    public void getKey() {
        // The key is requested only after the secret arrives, because decryption needs the
        // secret's key and IV codes.
        NhisOpenApiClient nhisOpenApiClient = NhisOpenApiClient.getInstance();
        nhisOpenApiClient.getNhisSecret((nhisSecret, e1) -> {
            if (nhisSecret != null) {
                nhisOpenApiClient.getNhisKey((nhisKey, e2) -> {
                    if (nhisKey != null) {
                        String decryptedString = PHRUtils.decryptAES256(nhisKey.encryptCodeFConfig, nhisSecret.keyCodeFConfig, nhisSecret.ivCodeFConfig);

                        // A null or empty decryption result leaves the three client fields
                        // unchanged and raises no alert.
                        if (decryptedString == null || decryptedString.isEmpty()) return ;
                        // The pipe is escaped because split takes a regular expression; an
                        // unescaped pipe would split between every character.
                        String[] array = decryptedString.split("\\|");
                        // Fewer than three parts leaves the fields as they were, and parts after
                        // the third are ignored; for example, "a|b|c|d" sets a, b and c.
                        if (array.length > 2) {
                            nhisClientId = array[0];
                            nhisClientSecret = array[1];
                            nhisPublicKey = array[2];
                        }
                    } else {
                        // A PhrSdkError also carries a code, so that is logged too. Either way the
                        // user sees the localized message through alert_msg.
                        if (e2 instanceof PhrSdkError) Log.d("nhisViewModel", e2 + "\terror code = " + ((PhrSdkError) e2).code);
                        else Log.d("nhisViewModel", e2.toString());
                        setAlertMessage(e2.getLocalizedMessage());
                    }
                });
            } else {
                // A failed secret fetch is handled the same way, and the key is then never
                // requested.
                if (e1 instanceof PhrSdkError) Log.d("nhisViewModel", e1 + "\terror code = " + ((PhrSdkError) e1).code);
                else Log.d("nhisViewModel", e1.toString());
                setAlertMessage(e1.getLocalizedMessage());
            }
        });
    }

    /**
     * Each type click stores its code, after which exactly one of the three type flags is true.
     */
    public void onPassTypeClick() {
        _selected_auth_type.setValue(5);
    }
    public void onNaverTypeClick() { _selected_auth_type.setValue(6); }
    public void onKakaoTypeClick() { _selected_auth_type.setValue(1); }

    public enum Status {
        NONE,
        SUCCESS,
        LOAD_FAIL,
        SAVE_FAIL
    }

    /**
     * Clearing sets an empty string rather than null, so the clear-button flags turn false and the
     * valid* checks fail on isEmpty.
     */
    public void onClearNameClick() { _str_name.setValue(""); }
    public void onClearBirthClick() { _str_birth.setValue(""); }
    public void onClearPhoneNumberClick() {_str_phone.setValue(""); }

    /**
     * Flips the single term, then recomputes the all-agree flag. For example, with terms 1 to 3
     * checked, checking term 4 makes is_all_terms_agree true, and unchecking any one term makes it
     * false again.
     */
    public void onTerms1AgreeClick() {
        _is_terms_agree_1.setValue(!is_terms_agree_1.getValue());
        _is_all_terms_agree.setValue(isAllTermsChecked());
    }
    public void onTerms2AgreeClick() {
        _is_terms_agree_2.setValue(!is_terms_agree_2.getValue());
        _is_all_terms_agree.setValue(isAllTermsChecked());
    }
    public void onTerms3AgreeClick() {
        _is_terms_agree_3.setValue(!is_terms_agree_3.getValue());
        _is_all_terms_agree.setValue(isAllTermsChecked());
    }
    public void onTerms4AgreeClick() {
        _is_terms_agree_4.setValue(!is_terms_agree_4.getValue());
        _is_all_terms_agree.setValue(isAllTermsChecked());
    }

    public void onTerms1DetailClick() {
        _term1_detail_click_event.setValue(true);
    }
    public void onTerms2DetailClick() { _term2_detail_click_event.setValue(true); }
    public void onTerms3DetailClick() { _term3_detail_click_event.setValue(true); }
    public void onTerms4DetailClick() { _term4_detail_click_event.setValue(true); }

    /**
     * Works as a toggle over all four terms: when every term is checked it clears them all,
     * otherwise it checks them all. So with only term 2 checked, one click checks all four.
     */
    public void onAllTermsAgrereClick() {
        if(isAllTermsChecked()) {
            _is_terms_agree_1.setValue(false);
            _is_terms_agree_2.setValue(false);
            _is_terms_agree_3.setValue(false);
            _is_terms_agree_4.setValue(false);
            _is_all_terms_agree.setValue(false);
        } else {
            _is_terms_agree_1.setValue(true);
            _is_terms_agree_2.setValue(true);
            _is_terms_agree_3.setValue(true);
            _is_terms_agree_4.setValue(true);
            _is_all_terms_agree.setValue(true);
        }
    }
    /**
     * Stops at the first unchecked term.
     */
    public boolean isAllTermsChecked() {
        return is_terms_agree_1.getValue() &&
                is_terms_agree_2.getValue() &&
                is_terms_agree_3.getValue() &&
                is_terms_agree_4.getValue();
    }

    public boolean validAuthType() {
        return (getSelectedAuthType() != null);
    }

    /**
     * Pattern.matches must match the whole string, so the name must be 2 to 20 characters, each an
     * ASCII letter or one from the listed Unicode range. Digits or symbols fail. Spaces were
     * already removed by getInputtedName, so "Ab Cd" is checked as "AbCd".
     */
    public boolean validName() {
        String name = getInputtedName();
        return name != null && !name.isEmpty() &&
                Pattern.matches("^[\uac00-\ud7a3a-zA-Z]{2,20}$", name);
    }

    /**
     * Expects exactly eight digits: year 1900 to 2099, month 01 to 12 and day 01 to 31. For
     * example, "19900303" passes and "19901303" fails on month 13.
     */
    public boolean validBirthday() {
        String birthday = getInputtedBirthday();
        return birthday != null && !birthday.isEmpty() &&
                Pattern.matches("(19|20)\\d{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])", birthday);
    }

    /**
     * Accepts seven or eight digits, read as three or four digits followed by four. For example,
     * "1234567" and "12345678" pass, while "123456" fails.
     */
    public boolean validPhone() {
        String phone = getInputtedPhone();
        return phone != null && !phone.isEmpty() &&
                Pattern.matches("^\\d{3,4}\\d{4}$", phone);
    }

    /**
     * Null until a type click handler has run.
     */
    public Integer getSelectedAuthType() {
        return selected_auth_type.getValue();
    }

    /**
     * Removes only plain spaces, not other whitespace, and stores the result back. Calling a
     * valid* check therefore also updates the visible field.
     */
    public String getInputtedName() {
        String name = str_name.getValue();
        if(name != null) {
            name = name.replaceAll(" ", "");
            _str_name.setValue(name);
        }
        return name;
    }

    /**
     * Uses the same space removal and write-back as getInputtedName.
     */
    public String getInputtedBirthday() {
        String birthday = str_birth.getValue();
        if(birthday != null) {
            birthday = birthday.replaceAll(" ", "");
            _str_birth.setValue(birthday);
        }
        return birthday;
    }

    public String getInputtedPhone() {
        String phone = str_phone.getValue();
        if(phone != null) {
            phone = phone.replaceAll(" ", "");
            _str_phone.setValue(phone);
        }
        return phone;
    }

    /**
     * Only fires the event; no valid* check runs here.
     */
    public void onAuthRequestClick() {
        _auth_request_click_event.setValue(true);
    }
}
