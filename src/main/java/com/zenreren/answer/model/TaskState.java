/*
 * Lists the states a task can be in, with no behaviour attached.
 */
package com.zenreren.answer.model;

public enum TaskState {
     TRAINING,
     SUBMITING,
     LOOKING,
     ORIGINAL,
     MUTEVALUATE,
}
