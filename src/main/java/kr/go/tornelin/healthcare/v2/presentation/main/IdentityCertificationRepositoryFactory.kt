/*
 * Acts as a singleton factory function that builds a new identity certification repository on each
 * invocation, passing it whatever the network module's getRetrofit returns.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl

internal object IdentityCertificationRepositoryFactory :
    () -> IdentityCertificationRepositoryImpl {
    override fun invoke(): IdentityCertificationRepositoryImpl {
        return IdentityCertificationRepositoryImpl(
            NetworkModule.getRetrofit()
        )
    }
}
