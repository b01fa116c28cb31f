/*
 * Names the two chart kinds available: line graph or bar chart.
 */
package com.zenreren.answer.widget

enum class LineType {
    //折线图、柱状图
    LINE_GRAPH, BAR_CHART
}
