package kr.go.tornelin.healthcare.v2.presentation.home

internal class HomeFragmentCollectState4 : suspend (Int) -> Unit {
    /**
     * Receives each emitted Int and does nothing with it.
     */
    override suspend fun invoke(state: Int) {
        // empty lambda body
    }
}
