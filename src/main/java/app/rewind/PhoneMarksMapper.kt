package app.rewind

import com.ixrerio.world.data.rewind.RewindMark

/** Orders the marks kept on this phone by their time, oldest first, for the board's detents. */
class PhoneMarksMapper(private val store: RewindStore) : suspend (List<RewindMark>) -> List<RewindMark> {
    override suspend fun invoke(marks: List<RewindMark>): List<RewindMark> = marks.sortedBy { it.at }
}
