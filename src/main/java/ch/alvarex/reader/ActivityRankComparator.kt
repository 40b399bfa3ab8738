/*
 * Sorts ActivityInfo entries by the rank that the supplied function gives each activity's name,
 * with the lowest rank first.
 */
package ch.alvarex.reader

import android.content.pm.ActivityInfo

class ActivityRankComparator(private val rank: (String) -> Int) :
	Comparator<ActivityInfo> {

	/**
	 * If two activities have the same rank, this returns 0.
	 */
	override fun compare(
		o1: ActivityInfo,
		o2: ActivityInfo
	) = compareValues(
		rank(o1.name),
		rank(o2.name)
	)
}
