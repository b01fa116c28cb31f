/*
 * Converts between item sort-index strings and positions in a favourite's `quesDetail.childList`
 * and each child's `itemList`. Some methods use a flat position that counts every item of every
 * child in order. Others use a child index or an item index within one child. The lookups match in
 * different ways: exact equality, substring containment, or a prefix that must not be followed by
 * a digit. Each method returns at the first match in list order.
 */
package com.zenreren.aikfc.testreview.quesFavourite

import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail

object FavDetailIndexHelp {

    /**
     * Returns the flat position of the exact match. Example: with children of 2 and 3 items, a
     * match on the second item of the second child returns 3. With no match it returns the total
     * item count minus one, or -1 when there are no items.
     */
    fun ItemSortIndex_return_VpIndex(singleFavouriteDetail: SingleFavouriteDetail, itemSortIndex: String): Int {
        var i = -1
        singleFavouriteDetail.quesDetail.childList.forEach { tempChildFav ->
            tempChildFav.itemList.forEach { tempItemFav ->
                i++
                if (tempItemFav.itemSortIndex == itemSortIndex) {
                    return i
                }
            }
        }
        return i
    }

    /**
     * Uses substring matching, so "1" also matches "12". It returns 0 when nothing matches, which
     * looks the same as a match in the first child.
     */
    fun ItemSortIndex_return_IndexA(singleFavouriteDetail: SingleFavouriteDetail, itemSortIndex: String): Int {
        singleFavouriteDetail.quesDetail.childList.forEachIndexed { childIndex, tempChildFav ->
            tempChildFav.itemList.forEach { tempItemFav ->
                if (tempItemFav.itemSortIndex.contains(itemSortIndex)) {
                    return childIndex
                }
            }
        }
        return 0
    }

    /**
     * Returns the matching item's index inside its own child, with the same substring matching as
     * above. It returns 0 when nothing matches.
     */
    fun ItemSortIndex_return_IndexB(singleFavouriteDetail: SingleFavouriteDetail, itemSortIndex: String): Int {
        singleFavouriteDetail.quesDetail.childList.forEach { tempChildFav ->
            tempChildFav.itemList.forEachIndexed { itemIndex, tempItemFav ->
                if (tempItemFav.itemSortIndex.contains(itemSortIndex)) {
                    return itemIndex
                }
            }
        }
        return 0
    }

    /**
     * Inverse of the flat lookup above: it walks items in the same order and returns the sort
     * index at position `childVpIndex`. It returns "" for a negative or too-large position.
     */
    fun ChildVpIndex_return_ItemSortIndex(singleFavouriteDetail: SingleFavouriteDetail, childVpIndex: Int): String {
        var i = -1
        singleFavouriteDetail.quesDetail.childList.forEach { tempChildFav ->
            tempChildFav.itemList.forEach { tempItemFav ->
                i++
                if (i == childVpIndex) {
                    return tempItemFav.itemSortIndex
                }
            }
        }
        return ""
    }


    // Index of the matching item within its own child; the counter restarts for every child
    fun SortIndex_return_ScorllPosition(singleFavouriteDetail: SingleFavouriteDetail, sortIndex: String): Int {
        var i = -1
        singleFavouriteDetail.quesDetail.childList.forEach { tempChildFav ->
            i = -1
            tempChildFav.itemList.forEach { tempItemFav ->
                i++
                if (tempItemFav.sortIndex == sortIndex) {
                    return i
                }
            }
        }
        // With no match, `i` ends as the last child's item count minus one, or -1 when there are
        // no children.
        return i
    }

    // Counts children, not items: returns the index of the child holding the match
    fun SortIndex_return_ChildVpIndex(singleFavouriteDetail: SingleFavouriteDetail, itemSortIndex: String): Int {
        var i = -1
        singleFavouriteDetail.quesDetail.childList.forEach { tempChildFav ->
            i++
            tempChildFav.itemList.forEach { tempItemFav ->
                val itemSortIndex2 = tempItemFav.itemSortIndex
                // The match is a prefix whose next character is not a digit, so "1" matches "1" or
                // "1-2" but not "12".
                if (itemSortIndex2.startsWith(itemSortIndex) &&
                    (itemSortIndex2.length == itemSortIndex.length || !itemSortIndex2[itemSortIndex.length].isDigit())
                ) {
                    return i
                }
            }
        }
        // With no match, it returns the number of children minus one.
        return i
    }
}
