/*
 * A named ArrayList of RegionBeanItem, so a province array has one type.
 */
package com.zenreren.aikfc.beans

class RegionBean : ArrayList<RegionBeanItem>()
