package kr.go.tornelin.healthcare.v2.data.model.record.response

/**
 *  서버에 업로드해야 할 사진의 List Response
 */
data class ResponseNoonBodyArrayImageData(
    val code : Int?,
    val result: Result?
) {
    /**
     *  업로드할 파일 경로 & 파일 이름
     */
    data class Result(
        val filename: List<String>,
        val uploadPath: List<String>
    )
}
