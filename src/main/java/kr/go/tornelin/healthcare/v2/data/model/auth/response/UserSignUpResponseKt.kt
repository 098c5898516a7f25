/*
 * Converts the nullable sign-up reply into non-null domain output, replacing each missing value
 * with an empty string, 0.0 or false. JvmName sets the class name Java sees for these top-level
 * functions.
 */
@file:JvmName("UserSignUpResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignUpOutput

fun UserSignUpResponse.toUserSignUpOutput() : UserSignUpOutput {
    // When user is null, the fallback passes seventeen values by position, so it depends on the
    // parameter order of UserSignUpOutput.User.
    return UserSignUpOutput(
        accessToken= this.accessToken ?: "",
        user=this.user?.toDomain() ?: UserSignUpOutput.User(
            "", "", "", "", "", 0.0, "", "", "", "", "", "", "", false, "", 0.0, 0.0
        )
    )
}

/**
 * telNo becomes phoneNumber here. A null pushReceive becomes false, so domain code cannot tell an
 * absent value from false.
 */
fun UserSignUpResponse.User.toDomain() : UserSignUpOutput.User {
    return UserSignUpOutput.User(
        authType= this.authType ?: "",
        birth= this.birth ?: "",
        code= this.code ?: "",
        createdAt= this.createdAt ?: "",
        gender= this.gender ?: "",
        height= this.height ?: 0.0,
        id= this.id ?: "",
        name= this.name ?: "",
        nickname= this.nickname ?: "",
        os= this.os ?: "",
        phoneNumber= this.telNo ?: "",
        profileUrl= this.profileUrl ?: "",
        pushId= this.pushId ?: "",
        pushReceive= this.pushReceive ?: false,
        pushReceiveTime= this.pushReceiveTime ?: "",
        weight= this.weight ?: 0.0,
        weightGoal= this.weightGoal ?: 0.0
    )
}
