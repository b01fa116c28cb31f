/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.zenreren.answer.model.eventBean;

public class CompleteCurrentAnsPointEventBean {

}
