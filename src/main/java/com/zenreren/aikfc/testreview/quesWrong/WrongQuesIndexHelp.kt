/*
 * Maps between positions in a wrong question's nested child and item lists and the items'
 * sort-index strings. Each helper walks quesFromTK.childList in order and, inside each child, its
 * itemList. Some keep a running counter that flattens all items into one sequence: childVpIndex
 * and vpIndex are positions in that sequence. IndexA and IndexB give the child position and the
 * item position directly. Every walk stops at the first match, so duplicate sort indexes resolve
 * to the earliest item, and children with an empty itemList add nothing to the count.
 */
package com.zenreren.aikfc.testreview.quesWrong

import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail

object WrongQuesIndexHelp {

    /**
     * 获取itemSortIndex所在的ChildVpIndex
     * @param wrongQuesDetail
     * @param itemSortIndex
     * @return
     */
    fun SortIndex_return_ChildVpIndex(wrongQuesDetail: WrongQuesDetail, itemSortIndex:String):Int{
        // Starts at -1 so the first item visited gets flattened position 0. For example, children
        // with 2 and 3 items give child 1, item 0 the position 2.
        var index = -1
        if (wrongQuesDetail.quesFromTK.childList.size>0){
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild){
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem>0){
                    for (j in 0 until sizeItem){
                        index++
                        if (wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex.contains(itemSortIndex)){
                            // Matching is a substring test, so a query that is only part of a
                            // longer itemSortIndex also matches, and the first hit in walk order
                            // wins.
                            return index
                        }
                    }
                }
            }
        }
        return index
    }

    fun SortIndex_return_ScorllPosition(wrongQuesDetail: WrongQuesDetail, sortIndex:String):Int{
        // Compares sortIndex, not itemSortIndex, by exact equality and returns the item's position
        // inside its own child. For example, with children of 2 and 3 items, a match at child 1,
        // item 1 yields 1, not 3.
        var index = -1
        if (wrongQuesDetail.quesFromTK.childList.size>0) {
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild) {
                // the position is counted within each child
                index = -1
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem > 0) {
                    for (j in 0 until sizeItem) {
                        index++
                        if (wrongQuesDetail.quesFromTK.childList[i].itemList[j].sortIndex == sortIndex){
                            return index
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * 根据索引获取item总表的SortIndex
     * @param wrongQuesDetail
     * @param childVpIndex
     * @return
     */
    fun ChildVpIndex_return_ItemSortIndex(wrongQuesDetail: WrongQuesDetail,childVpIndex:Int):String{
        // Reverses SortIndex_return_ChildVpIndex using the same -1-based flattened counter and
        // returns the itemSortIndex found at position childVpIndex. An empty string comes back
        // when childVpIndex is negative or not less than the total item count.
        var sortIndex = ""
        if (wrongQuesDetail.quesFromTK.childList.size>0) {
            var index = -1
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild) {
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem > 0) {
                    for (j in 0 until sizeItem) {
                        index++
                        if (index == childVpIndex){
                            sortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex
                            return sortIndex
                        }
                    }
                }
            }
        }
        return sortIndex
    }

    /**
     * 获取itemSortIndex所在for循环的childIndex
     * @param wrongQuesDetail
     * @param itemSortIndex
     * @return
     */
    fun ItemSortIndex_return_IndexA(wrongQuesDetail: WrongQuesDetail,itemSortIndex:String):Int{
        // Gives the child position i of the first item whose itemSortIndex contains the query. The
        // result is 0 both for a match in child 0 and when nothing matches or childList is empty,
        // so 0 alone does not locate the item.
        var index = 0
        if (wrongQuesDetail.quesFromTK.childList.size>0) {
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild) {
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem > 0) {
                    for (j in 0 until sizeItem) {
                        if (wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex.contains(itemSortIndex)){
                            index = i
                            return index
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * 获取itemSortIndex所在for循环的itemIndex
     * @param wrongQuesDetail
     * @param itemSortIndex
     * @return
     */
    fun ItemSortIndex_return_IndexB(wrongQuesDetail: WrongQuesDetail,itemSortIndex:String):Int{
        // Uses the same walk and substring test as ItemSortIndex_return_IndexA but returns the
        // item position j within that child, again defaulting to 0. Used together, the two address
        // childList[a].itemList[b]; for example, with children of 2 and 3 items, a match at the
        // fourth item gives a=1 and b=1.
        var index = 0
        if (wrongQuesDetail.quesFromTK.childList.size>0) {
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild) {
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem > 0) {
                    for (j in 0 until sizeItem) {
                        if (wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex.contains(itemSortIndex)){
                            index = j
                            return index
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * 获取item总表的ItemIndex
     * @param wrongQuesDetail
     * @param itemSortIndex
     * @return
     */
    fun ItemSortIndex_return_VpIndex(wrongQuesDetail: WrongQuesDetail, itemSortIndex:String):Int{
        // Works like SortIndex_return_ChildVpIndex, but requires an itemSortIndex exactly equal to
        // the query instead of a substring, and returns the match's flattened position.
        var index = -1
        var vpIndex = -1
        if (wrongQuesDetail.quesFromTK.childList.size>0){
            val sizeChild = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until sizeChild){
                val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (sizeItem>0){
                    for (j in 0 until sizeItem){
                        index++
                        if (wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex == itemSortIndex){
                            vpIndex = index
                            return vpIndex
                        }
                    }
                }
            }
        }
        return index
    }
}
