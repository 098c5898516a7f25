/*
 * Lists named integer codes for kinds of exercise, from walking and team sports to gym moves,
 * water sports and winter sports. Each one is a compile-time Int constant, so it can be used
 * directly in when branches or compared with an integer type field without any lookup table.
 */
package kr.go.tornelin.healthcare.ble.shealth

/**
 * Codes are grouped by their leading digits but are not listed in numeric order. For example, the
 * gym moves all fall between 10001 and 10027 yet appear shuffled. No two constants share a value,
 * so mapping a value back to a name is unambiguous.
 */
object SHExercise {

    /**
     * Zero is the only code here outside the four- and five-digit ranges used below.
     */
    const val Other = 0
    const val Walking = 1001
    const val Running = 1002
    const val TrackRunning = 1007
    const val Baseball = 2001
    const val Softball = 2002
    const val Cricket = 2003
    const val AmericanFootball = 4006
    const val Rugby = 4002
    const val Football = 4004
    const val Handball = 4005
    const val Basketball = 4003
    const val Hockey = 4001
    const val Volleyball = 5001
    const val BeachVolleyball = 5002
    const val Squash = 6001
    const val Badminton = 6003
    const val Racquetball = 6005
    const val Tennis = 6002
    const val TableTennis = 6004
    const val Boxing = 7002
    const val Taekwondo = 7003
    const val Ballet = 8001
    const val Dancing = 8002
    const val BallroomDance = 8003
    const val Pilates = 9001
    const val Yoga = 9002
    const val Stretching = 10001
    const val JumpRope = 10002
    const val HulaHooping = 10003
    const val PushUp = 10004
    const val PullUp = 10005
    const val SitUp = 10006
    const val MountainClimb = 10008
    const val Burpee = 10010
    const val Crunches = 10023
    const val BackExtensions = 10017
    const val LegRaises = 10024
    const val BenchPress = 10011
    const val Lunges = 10013
    const val ArmCurls = 10026
    const val LegPresses = 10014
    const val CircuitTraining = 10007
    const val ShoulderPresses = 10020
    const val DeadLifts = 10019
    const val Squats = 10012
    const val LateralRaises = 10022
    const val LatPullDowns = 10018
    const val ArmExtensions = 10027
    const val Plank = 10025
    const val JumpingJack = 10009
    const val FrontRaises = 10021
    const val LegExtension = 10015
    const val LegCurls = 10016
    /**
     * Skiing (16002) and AlpineSkiing (16008) are distinct codes, as are IceSkating (16004) and
     * IceDancing (16003), so matching one never matches the other.
     */
    const val Skiing = 16002
    const val IceSkating = 16004
    const val IceHockey = 16006
    const val AlpineSkiing = 16008
    const val Snowboarding = 16007
    const val Snowshoeing = 16009
    const val IceDancing = 16003
    const val Golf = 3001
    const val Bowling = 3003
    const val Billiards = 3002
    const val Aerobics = 12001
    const val Sailing = 14004
    const val Yachting = 14012
    const val WaterSkiing = 14013
    const val Kayaking = 14007
    const val Rafting = 14009
    /**
     * RowingMachineGeneral (14010) and RowingMachine (15004) sit in different groups, so code that
     * checks one must also check the other to cover both.
     */
    const val RowingMachineGeneral = 14010
    const val Snorkeling = 14006
    const val ScubaDiving = 14005
    const val Swimming = 14001
    const val Windsurfing = 14011
    const val KiteSurfing = 14008
    const val Canoeing = 14003
    const val Aquarobics = 14002
    const val StepMachine = 15001
    const val Treadmill = 15005
    const val WeightMachine = 15002
    const val Elliptical = 15006
    const val ExerciseBike = 15003
    const val RowingMachine = 15004
    const val HorsebackRiding = 11005
    const val Archery = 11004
    const val InlineSkating = 11001
    const val PistolShooting = 11003
    const val Hiking = 13001
    const val RockClimb = 13002
    const val Backpacking = 13003
    const val MountainBiking = 13004
    const val Orienteering = 13005
    const val FlyingDisc = 11008
    const val Cycling = 11007
    const val RollerSkating = 11009
    const val HangGliding = 11002

}
