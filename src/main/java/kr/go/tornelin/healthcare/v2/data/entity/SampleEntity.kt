/*
 * A Room table row holding an id primary key and a name.
 */
package kr.go.tornelin.healthcare.v2.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SampleEntity(
    @PrimaryKey val id: Int,
    val name: String
)
