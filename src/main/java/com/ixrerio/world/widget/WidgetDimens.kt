package com.ixrerio.world.widget

import androidx.compose.ui.unit.dp
import app.ui.Room
import com.ixrerio.world.R

/** Inner padding of the widget card. */
internal val CardPadding = 12.dp

/** Side of the room mark in the widget head. */
internal val RoomIconSize = 14.dp

/** Height of the freshness rule. */
internal val RuleHeight = 3.dp

/** The drawable of a room's mark on the widget (a plain placeholder for every room). */
internal fun roomIcon(room: Room, onWidget: Boolean): Int = R.drawable.ic_room_mark
