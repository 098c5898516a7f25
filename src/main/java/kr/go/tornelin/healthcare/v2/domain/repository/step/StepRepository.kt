package kr.go.tornelin.healthcare.v2.domain.repository.step

import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.model.step.PointPoliciesOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.PointReceivedOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.ReceivablePointOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.StepsAchievementOutput

/**
 * 만보기 도메인 레포지토리 인터페이스
 *
 * 만보기 관련한 데이터를 가져오고, 동기화하는 역할을 한다.
 */
interface StepRepository {

    /**
     * 저장된 만보기 데이터를 서버로 백업하는 기능
     *
     * @param stepCount 날짜 별 저장된 만보기 수치
     * @return Result<Unit> 성공/실패 관련한 Result 객체를 반환
     */
    suspend fun saveStepCount(stepCount: DailyStepsInput): Result<Unit>

    /**
     * 적립가능한 포인트 정보를 가져오는 기능
     *
     * @return Result<[ReceivablePointOutput]> 성공/실패 관련한 Result 객체와 포인트 정보를 반환
     */
    suspend fun getReceivablePoints(): Result<ReceivablePointOutput>

    /**
     * 만보기 포인트 정책을 조회하는 기능
     *
     * @return Result<[PointPoliciesOutput]> 성공/실패 관련한 Result 객체와 정책 정보를 반환
     */
    suspend fun getPointPolicy(): Result<PointPoliciesOutput>

    /**
     * 만보기 달성 정보를 가져오는 기능
     *
     * @return Result<[StepsAchievementOutput]> 성공/실패 관련한 Result 객체와 달성 정보를 반환
     */
    suspend fun getStepAchievements(): Result<List<StepsAchievementOutput>>

    /**
     * 포인트 적립 요청 기능
     *
     * @param stepCount 걸음 수
     * @param kcal 칼로리
     * @param minutes 운동 시간
     *
     * @return Result<[PointReceivedOutput]> 성공/실패 관련한 Result 객체와 적립 결과를 반환.
     */
    suspend fun payPoints(stepCount: Int, kcal: Double, minutes: Double): Result<PointReceivedOutput>
}
