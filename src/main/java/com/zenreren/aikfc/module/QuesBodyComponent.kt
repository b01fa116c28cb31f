/*
 * Holds a QuestionBodyBean in a private read-only field and declares no other members.
 */
package com.zenreren.aikfc.module

class QuesBodyComponent(private val bean: QuestionBodyBean) {

}
