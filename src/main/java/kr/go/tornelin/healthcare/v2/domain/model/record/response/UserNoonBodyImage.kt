package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 *  몸상태 / 몸사진 등록 시 정보
 */
data class UserNoonBodyImage(
    val code: Int,          //  응답 코드
    val filename: String,   //  이미지 파일명
    val uploadPath: String  //  이미지 업로드 경로
)
