package com.zenreren.aikfc.base.bean

/**
 * equals and hashCode cover all eight properties, so two instances differing only in text are
 * unequal.
 */
data class SkillConclusion(val KY: Int, val NoneText: String, val OtherText: String, val TL: Int, val XZ: Int, val YD: Int, val ZH: Int, val ZHText: String) {
}
