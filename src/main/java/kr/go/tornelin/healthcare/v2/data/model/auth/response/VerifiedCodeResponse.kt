/*
 * Holds the code-verification reply and maps it to VerifiedCodeOutput.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.user.response.VerifiedCodeOutput

data class VerifiedCodeResponse(
@SerializedName("encryptedAuthInfo") val encryptedAuthInfo:String? = null,
@SerializedName("alreadyJoined") val alreadyJoined:Boolean? = false
){
    /**
     * A null encryptedAuthInfo becomes an empty string and a null alreadyJoined becomes false, so
     * the output carries no nulls.
     */
    fun toVerifiedCode():VerifiedCodeOutput {
        return VerifiedCodeOutput(
            encryptedAuthInfo = this.encryptedAuthInfo ?: "",
            alreadyJoined = this.alreadyJoined ?: false
        )
    }
}
