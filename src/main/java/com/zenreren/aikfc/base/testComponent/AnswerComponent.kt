package com.zenreren.aikfc.base.testComponent

/**
 * <pre>
 *     @name : 答案组件
 *     @des  : 答案组件
 * </pre>
 */
class AnswerComponent {

}
