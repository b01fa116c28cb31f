/*
 * A named ArrayList of course class items, adding no members of its own.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import java.util.ArrayList

class CourseClassDetail : ArrayList<CourseClassDetailItem>()
